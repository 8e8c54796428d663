/*
 * Makes a dialog's text black when it appears, by registering a show listener that walks the
 * window's view tree depth-first. This replaces any show listener already set on the dialog.
 */
package com.cylelor.adapp.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R

/**
 * 把弹框里的文字颜色调成黑色。
 *
 * 在弹框真正显示后，递归遍历其 DecorView，把里面的 TextView 统一设为黑色。
 */
object DialogStyler {
    /**
     * 让弹框显示时把文字统一设为黑色。
     * 必须在 dialog.show() 之前调用，setOnShowListener 才能在显示时拿到弹框视图。
     */
    fun darkDialogText(dialog: Dialog) {
        dialog.setOnShowListener {
            // If the window or decor view is null, nothing is recolored.
            dialog.window?.decorView?.let { recolor(ContextCompat.getColor(dialog.context, R.color.black), it) }
        }
    }

    /** 递归遍历 view 树，把所有 TextView 的文字颜色设为 color。 */
    private fun recolor(color: Int, view: View) {
        if (view is TextView) view.setTextColor(color)
        if (view is ViewGroup) {
            // Buttons are TextView subclasses, so they are recolored too.
            for (i in 0 until view.childCount) recolor(color, view.getChildAt(i))
        }
    }
}
