/*
 * Combines a member with plan count, today's progress and best streak for a summary card.
 */
package com.cylelor.adapp.data

// 成员一览卡的聚合（非 Room 实体）：成员基本信息 + 计划数 + 今日进度 + 最佳连续天数
data class MemberSummary(
    val member: FamilyMember,
    val planCount: Int = 0,
    val todayDone: Int = 0,
    val todayTotal: Int = 0,
    val bestStreak: Int = 0
) {
    val todayPercent: Float get() {
        // With no tasks today the percent is 0 rather than a division by zero.
        if (todayTotal == 0) return 0f
        return (todayDone.toFloat() / todayTotal.toFloat()).coerceIn(0f, 1f)
    }
}
