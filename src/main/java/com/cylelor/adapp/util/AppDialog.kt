/*
 * Builds and shows a styled AlertDialog from a chained configuration. Setters either store the
 * icon, danger flag, button texts, callbacks, dismissibility and width in fields, or write the
 * title, message and custom content straight into the inflated binding. show() then reads that
 * stored state to style the icon and buttons, creates and shows the dialog, and sizes its window,
 * so every setter has to be called before show(). The companion functions are preset chains for
 * alerts, plain confirmations, danger confirmations and option lists.
 */
package com.cylelor.adapp.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.DialogAppBinding
import com.cylelor.adapp.databinding.ItemDialogOptionBinding

/**
 * 全局统一弹窗。
 * 入口：AppDialog.alert / confirm / confirmDanger / choose。
 */
class AppDialog private constructor(private val context: Context) {

    /**
     * Inflated at construction with no parent. title(), message() and content() write into it at
     * once, while show() attaches its root as the dialog's view.
     */
    private val b = DialogAppBinding.inflate(LayoutInflater.from(context))
    private var iconRes = 0
    private var danger = false
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null
    private var dismissible = true
    /**
     * Fraction of the screen width given to the dialog window in applyWindow().
     */
    private var widthRatio = 0.86f

    /** 顶部图标（取 drawable）。0 表示不显示。 */
    fun icon(resId: Int) = apply { iconRes = resId }

    /** 危险操作：图标/确认按钮统一用危险色。 */
    fun danger(value: Boolean = true) = apply { danger = value }

    /**
     * The title view is hidden when the text is null, empty or only whitespace, so a missing title
     * takes no space.
     */
    fun title(text: CharSequence?) = apply {
        b.tvDialogTitle.text = text
        b.tvDialogTitle.isVisible = !text.isNullOrBlank()
    }

    fun message(text: CharSequence?) = apply {
        b.tvDialogMessage.text = text
        b.tvDialogMessage.isVisible = !text.isNullOrBlank()
    }

    /**
     * Only stores the text and callback. The button stays hidden in show() unless this is called,
     * and a null action means a click only dismisses.
     */
    fun positive(text: CharSequence, action: (() -> Unit)? = null) = apply {
        positiveText = text; onPositive = action
    }

    fun negative(text: CharSequence, action: (() -> Unit)? = null) = apply {
        negativeText = text; onNegative = action
    }

    fun dismissible(value: Boolean) = apply { dismissible = value }

    fun widthRatio(ratio: Float) = apply { widthRatio = ratio }

    /** 放自定义内容（选择项、表单等），替换中部容器原有内容。 */
    fun content(view: View) = apply {
        b.llDialogExtra.removeAllViews()
        b.llDialogExtra.addView(view)
        b.llDialogExtra.isVisible = true
    }

    /**
     * Runs the block with the cleared container as receiver, so addView calls inside it append to
     * the dialog's middle area.
     */
    fun content(build: LinearLayout.() -> Unit) = apply {
        b.llDialogExtra.removeAllViews()
        b.llDialogExtra.build()
        b.llDialogExtra.isVisible = true
    }

    /**
     * The dialog is created before the buttons are wired because their click listeners capture it
     * to dismiss it. The window is sized only after dialog.show().
     */
    fun show(): AlertDialog {
        val dialog = AlertDialog.Builder(context, R.style.Theme_QuanJia_Dialog)
            .setView(b.root)
            .setCancelable(dismissible)
            .create()

        // 图标
        if (iconRes == 0) {
            // With no icon, the title's top margin is set to zero so the hidden icon box leaves no
            // gap above it.
            b.iconBox.isVisible = false
            (b.tvDialogTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            b.iconBox.isVisible = true
            b.ivDialogIcon.setImageResource(iconRes)
            // The danger flag picks the danger colour pair for both the icon tint and the box
            // background; otherwise the primary pair is used.
            val tint = if (danger) R.color.danger else R.color.primary
            b.ivDialogIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, tint))
            b.iconBox.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, if (danger) R.color.danger_soft else R.color.primary_soft)
            )
        }

        // 按钮
        val pText = positiveText
        val nText = negativeText
        if (nText == null) {
            b.btnDialogNegative.isVisible = false
        } else {
            b.btnDialogNegative.isVisible = true
            b.btnDialogNegative.text = nText
            // Dismisses first and then runs the callback. onNegative is read from the field at
            // click time.
            b.btnDialogNegative.setOnClickListener {
                dialog.dismiss()
                onNegative?.invoke()
            }
        }
        if (pText == null) {
            b.btnDialogPositive.isVisible = false
        } else {
            b.btnDialogPositive.isVisible = true
            b.btnDialogPositive.text = pText
            // Only the danger case restyles the positive button; otherwise its background and text
            // colour from the layout are kept.
            if (danger) {
                b.btnDialogPositive.setBackgroundResource(R.drawable.bg_btn_danger)
                b.btnDialogPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            b.btnDialogPositive.setOnClickListener {
                dialog.dismiss()
                onPositive?.invoke()
            }
        }
        // 只有一个按钮时让它铺满
        if (nText == null || pText == null) {
            // When only one text is set, that button is stretched to full width. If both are null,
            // the negative button is chosen and made visible here, then the whole row is hidden
            // below.
            val anchor = if (pText != null) b.btnDialogPositive else b.btnDialogNegative
            anchor.isVisible = true
            (anchor.layoutParams as LinearLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // A weight of 0 with MATCH_PARENT stops the row's weight sharing from splitting
                // the width.
                weight = 0f
                marginStart = 0; marginEnd = 0
            }
        }
        if (pText == null && nText == null) b.llDialogButtons.isVisible = false

        // Outside touches follow the same flag as setCancelable, so dismissible(false) blocks both
        // back-key cancel and tap-outside closing.
        dialog.setCanceledOnTouchOutside(dismissible)
        dialog.show()
        applyWindow(dialog.window)
        return dialog
    }

    private fun applyWindow(window: Window?) {
        if (window == null) return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.5f)
        // For example, 1080 * 0.86 = 928.8 on a 1080-pixel-wide display, which toInt() truncates
        // to 928 pixels.
        val width = (context.resources.displayMetrics.widthPixels * widthRatio).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each preset builds a fresh AppDialog and returns the shown dialog so the caller can dismiss
     * it. alert() defaults to icon 0, which shows no icon.
     */
    companion object {
        /** 提示：标题 + 说明 + 单个"确定"（或自定义按钮）。 */
        fun alert(
            context: Context,
            title: CharSequence?,
            message: CharSequence? = null,
            icon: Int = 0,
            okText: CharSequence = context.getString(R.string.confirm),
            onOk: (() -> Unit)? = null
        ): AlertDialog =
            AppDialog(context)
                .icon(icon)
                .title(title)
                .message(message)
                .positive(okText, onOk)
                .show()

        /** 普通确认：取消 / 确定。 */
        fun confirm(
            context: Context,
            title: CharSequence?,
            message: CharSequence? = null,
            icon: Int = R.drawable.ic_check_circle,
            confirmText: CharSequence = context.getString(R.string.confirm),
            cancelText: CharSequence = context.getString(R.string.cancel),
            danger: Boolean = false,
            onConfirm: (() -> Unit)? = null
        ): AlertDialog =
            AppDialog(context)
                .icon(icon)
                .danger(danger)
                .title(title)
                .message(message)
                .negative(cancelText)
                .positive(confirmText, onConfirm)
                .show()

        /** 危险操作确认（删除等）：危险色确认按钮，不可点空白关闭。 */
        fun confirmDanger(
            context: Context,
            title: CharSequence?,
            message: CharSequence? = null,
            confirmText: CharSequence = context.getString(R.string.delete),
            icon: Int = R.drawable.ic_delete,
            onConfirm: (() -> Unit)? = null
        ): AlertDialog =
            AppDialog(context)
                .icon(icon)
                .danger()
                .dismissible(false)
                .title(title)
                .message(message)
                .negative(context.getString(R.string.cancel))
                .positive(confirmText, onConfirm)
                .show()

        /** 选择：取消 + 选项列表。 */
        fun choose(
            context: Context,
            title: CharSequence?,
            options: List<CharSequence>,
            message: CharSequence? = null,
            onPick: (Int) -> Unit
        ): AlertDialog {
            // Declared before the option views are built so their click listeners can capture it.
            // It is assigned once show() returns, and a tap dismisses the dialog and then calls
            // onPick.
            var dialog: AlertDialog? = null
            val ad = AppDialog(context)
                .title(title)
                .message(message)
                .negative(context.getString(R.string.cancel))
            val inflater = LayoutInflater.from(context)
            ad.content {
                // The index passed to onPick is the option's zero-based position in the list. An
                // empty list still makes the container visible but adds no rows, leaving only the
                // cancel button.
                options.forEachIndexed { index, text ->
                    val item = ItemDialogOptionBinding.inflate(inflater, this, false)
                    item.root.text = text
                    item.root.setOnClickListener {
                        dialog?.dismiss()
                        onPick(index)
                    }
                    // Each item is inflated with the container as parent for its layout params but
                    // not attached, so this call adds it exactly once, in list order.
                    addView(item.root)
                }
            }
            dialog = ad.show()
            return dialog
        }
    }
}
