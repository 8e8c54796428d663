/*
 * Holds every counter that achievements are measured against. valueOf maps an Achievement kind
 * constant to the matching counter and returns 0 for any kind it does not recognise.
 */
package com.cylelor.adapp.data

/**
 * 成就计算用得到的全部统计。
 */
data class AchievementStats(
    val checkInTotal: Int = 0,
    val checkInDays: Int = 0,
    val bestStreak: Int = 0,
    val metricCount: Int = 0,
    val memberCount: Int = 0,
    val planCount: Int = 0,
    val donePlanCount: Int = 0,
    val categoryCount: Int = 0,
    val quizCorrect: Int = 0,
) {
    /** 取某类统计的当前值；未知 kind 返回 0。 */
    fun valueOf(kind: Int): Int = when (kind) {
        // Each branch reads exactly one field, so a new kind constant needs its own branch here,
        // or valueOf will keep returning 0 for it.
        Achievement.K_CHECKIN_TOTAL -> checkInTotal
        Achievement.K_CHECKIN_DAYS -> checkInDays
        Achievement.K_STREAK -> bestStreak
        Achievement.K_METRIC -> metricCount
        Achievement.K_MEMBER -> memberCount
        Achievement.K_PLAN -> planCount
        Achievement.K_PLAN_DONE -> donePlanCount
        Achievement.K_CATEGORY -> categoryCount
        Achievement.K_QUIZ -> quizCorrect
        else -> 0
    }
}
