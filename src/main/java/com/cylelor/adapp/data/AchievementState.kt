package com.cylelor.adapp.data

/** 一条成就结合当前统计算出的展示状态。 */
data class AchievementState(
    val achievement: Achievement,
    val unlocked: Boolean,
    val current: Int,
    val target: Int,
) {
    /** 进度比例，限定在 0.0–1.0；target 不大于 0 时为 0。 */
    val percent: Float
        get() = if (target <= 0) 0f else (current.toFloat() / target).coerceIn(0f, 1f)
    /** "5/30" 形式的进度文案。 */
    val progressText: String get() = "$current/$target"
}
