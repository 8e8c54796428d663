package com.cylelor.adapp.data

/**
 * 成就定义。
 *
 * `kind` 标识这条成就看的是哪项统计；`threshold` 是达成所需数值。
 */
data class Achievement(
    val id: String,
    val title: String,
    val desc: String,
    /** 图标的 drawable 资源 id。 */
    val icon: Int,
    /** 卡片主题色下标。 */
    val colorIndex: Int,
    val kind: Int,
    val threshold: Int,
) {
    /**
     * Adding a kind needs a matching branch in AchievementStats.valueOf; without one, that kind
     * always reads as 0.
     */
    companion object {
        // kind 常量：与 AchievementStats 字段一一对应。
        const val K_CHECKIN_TOTAL = 0
        const val K_CHECKIN_DAYS = 1
        const val K_STREAK = 2
        const val K_METRIC = 3
        const val K_MEMBER = 4
        const val K_PLAN = 5
        const val K_PLAN_DONE = 6
        const val K_CATEGORY = 7
        const val K_QUIZ = 8
    }
}
