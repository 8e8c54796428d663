/*
 * Gives each family member a fixed avatar color from an eight-entry palette chosen by id. It also
 * tints avatar backgrounds and hint icons through tint lists, which keep each drawable's shape.
 */
package com.cylelor.adapp.util

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R

/**
 * 家庭成员头像配色：每个成员一个圆形底色。
 * 底色按成员 id 固定取色，同一成员在各处颜色一致。
 */
object MemberStyle {
    private val AVATAR_COLORS = intArrayOf(
        0xFFFF7A45.toInt(),   // 橙
        0xFF2FB98E.toInt(),   // 绿
        0xFF3E8EF7.toInt(),   // 蓝
        0xFFF2A93B.toInt(),   // 黄
        0xFF9B6BE8.toInt(),   // 紫
        0xFFE8657A.toInt(),   // 粉
        0xFF34B3C9.toInt(),   // 青
        0xFF7CB342.toInt()    // 草绿
    )

    /** 按 id 取稳定底色；负数 id 取模后仍落在合法下标，避免越界崩溃。 */
    fun avatarColor(id: Long): Int {
        val size = AVATAR_COLORS.size.toLong()
        // Kotlin's % keeps the sign of the dividend: id -3 gives -3, plus 8 gives 5, and mod 8
        // gives 5. Id 10 gives 2.
        return AVATAR_COLORS[(((id % size) + size) % size).toInt()]
    }

    /** 绑定头像文字 + 底色（通过 backgroundTintList 着色）。 */
    fun bindAvatar(view: TextView, text: String, id: Long) {
        view.text = text
        // The tint recolors the existing background drawable, so the view keeps its circular
        // shape.
        view.backgroundTintList = ColorStateList.valueOf(avatarColor(id))
    }

    /** 把图标统一着色为提示灰。 */
    fun tintHint(icon: ImageView) {
        icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(icon.context, R.color.text_hint))
    }
}
