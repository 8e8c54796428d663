/*
 * A grid adapter that renders achievement states and restyles each card according to its unlocked
 * flag. submit replaces the whole list and redraws every item. Holders are recycled, so each
 * branch of the bind step sets the icon tints, lock visibility and text alphas again, because the
 * other branch may have changed them.
 */
package com.cylelor.adapp.ui.achievement

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.AchievementState
import com.cylelor.adapp.databinding.ItemAchievementBinding
import com.cylelor.adapp.util.PlanStyle

/**
 * 成就卡片 Grid 适配器。
 * 已解锁：彩色图标 + 绿色已解锁标签。
 * 未解锁：图标灰化 + 锁图标 + 进度文字。
 */
class AchievementAdapter :
    RecyclerView.Adapter<AchievementAdapter.VH>() {

    /**
     * The adapter owns this list, and submit copies elements into it, so later changes to the
     * caller's list do not change what is displayed.
     */
    private val items = mutableListOf<AchievementState>()

    /**
     * notifyDataSetChanged rebinds every item without diffing, and the lint warning about this is
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<AchievementState>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class VH(val b: ItemAchievementBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemAchievementBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val state = items[position]
        val b = holder.b
        val ctx = b.root.context

        // 图标
        b.ivIcon.setImageResource(state.achievement.icon)
        b.tvTitle.text = state.achievement.title
        b.tvDesc.text  = state.achievement.desc

        if (state.unlocked) {
            // ── 已解锁 ──────────────────────────────────────────────
            val colorIdx = state.achievement.colorIndex
            b.ivIcon.backgroundTintList =
                ColorStateList.valueOf(PlanStyle.softColorOf(colorIdx))
            b.ivIcon.imageTintList =
                ColorStateList.valueOf(PlanStyle.colorOf(colorIdx))
            b.ivLock.visibility = View.GONE
            // Unlocked titles are fully opaque, and descriptions are only slightly dimmed to 0.85.
            b.tvTitle.alpha = 1f
            b.tvDesc.alpha  = 0.85f

            // 进度显示已解锁状态
            b.tvProgress.text = ctx.getString(R.string.achieve_unlocked)
            b.tvProgress.setTextColor(ContextCompat.getColor(ctx, R.color.mint_deep))
            b.tvProgress.backgroundTintList = null
        } else {
            // ── 未解锁 ──────────────────────────────────────────────
            b.ivIcon.backgroundTintList =
                ColorStateList.valueOf(LOCKED_BG)
            b.ivIcon.imageTintList =
                ColorStateList.valueOf(LOCKED_FG)
            b.ivLock.visibility = View.VISIBLE
            b.ivLock.imageTintList = ColorStateList.valueOf(LOCKED_FG)
            // Title and description are dimmed to 0.55 to mark the card as locked.
            b.tvTitle.alpha = 0.55f
            b.tvDesc.alpha  = 0.55f

            // 进度显示
            b.tvProgress.text = state.progressText
            b.tvProgress.setTextColor(ContextCompat.getColor(ctx, R.color.text_hint))
        }
    }

    override fun getItemCount() = items.size

    private companion object {
        /**
         * These are ARGB literals with full alpha. They are Long values larger than Int, so toInt
         * gives the signed Int form that color APIs take.
         */
        @ColorInt const val LOCKED_BG = 0xFFF0F5F3.toInt()
        @ColorInt const val LOCKED_FG = 0xFFB8CCC6.toInt()
    }
}
