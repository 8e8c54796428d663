/*
 * Maps any integer plan index to one of a fixed cycle of colors and applies it to views, so the
 * same index gives the same color on badges, buttons and text.
 */
package com.cylelor.adapp.util

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView

/**
 * 计划配色方案：按序号循环取固定区分色，
 * 一处定义、多处复用，避免硬编码颜色。
 *
 * - softColorOf(i)：低透明度底色（图标徽章背景）
 * - colorOf(i)    ：纯色（图标前景、按钮、文字）
 */
object PlanStyle {
    /**
     * Opaque ARGB values; the array length sets the cycle period that size exposes.
     */
    private val PLAN_COLORS = intArrayOf(
        0xFF12C7A0.toInt(),
        0xFF3E9BFF.toInt(),
        0xFF9B7BFF.toInt(),
        0xFFFF8A5B.toInt(),
        0xFFF5B438.toInt(),
        0xFFF2698C.toInt(),
        0xFF3FC7D6.toInt(),
        0xFF7ECB4E.toInt()
    )

    val size: Int get() = PLAN_COLORS.size

    fun colorOf(index: Int): Int {
        // The double modulo keeps negative indexes in range: with 8 colors, index -1 gives ((-1 %
        // 8) + 8) % 8 = 7, and index 9 gives 1.
        val i = ((index % PLAN_COLORS.size) + PLAN_COLORS.size) % PLAN_COLORS.size
        return PLAN_COLORS[i]
    }

    /** 低透明度版本，作底色（≈14%） */
    fun softColorOf(index: Int): Int = (colorOf(index) and 0x00FFFFFF) or 0x24000000

    /** 给图标徽章：低透明底 + 纯色前景 */
    fun tintSoft(view: ImageView, index: Int) {
        view.backgroundTintList = ColorStateList.valueOf(softColorOf(index))
        view.imageTintList = ColorStateList.valueOf(colorOf(index))
    }

    /** 给按钮：用纯色作背景 */
    fun tintSolid(view: TextView, index: Int) {
        view.backgroundTintList = ColorStateList.valueOf(colorOf(index))
    }

    /** 给强调文字：纯色字 */
    fun tintText(view: TextView, index: Int) {
        view.setTextColor(colorOf(index))
    }
}
