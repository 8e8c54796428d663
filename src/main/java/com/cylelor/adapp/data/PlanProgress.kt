/*
 * Derives a 0–1 progress fraction: count plans use today's check-ins over the daily target, metric
 * plans the latest value's move from start toward target.
 */
package com.cylelor.adapp.data

// 计划进度的聚合数据（非 Room 实体）
data class PlanProgress(
    val plan: HealthPlan,
    val todayCount: Int = 0,          // 今日已打卡次数
    val streakDays: Int = 0,          // 连续完成天数
    val totalDays: Int = 0,           // 累计有记录的天数
    val latestMetric: MetricLog? = null  // 最近一条数值型记录
) {
    val isDoneToday: Boolean get() = todayCount >= plan.dailyTarget
    val todayPercent: Float get() = (todayCount.toFloat() / plan.dailyTarget.toFloat()).coerceIn(0f, 1f)

    // 数值型：按起始值→目标值的进度
    val metricPercent: Float get() {
        val start = plan.startNumber ?: return 0f
        val target = plan.targetNumber ?: return 0f
        // With no latest value, or one that doesn't parse, progress counts as being at the start,
        // giving 0.
        val cur = latestMetric?.number ?: start
        val span = target - start
        if (span == 0f) return if (cur == target) 1f else 0f
        // Decreasing goals work as well: start 80, target 70, current 75 gives -5 / -10 = 0.5.
        return ((cur - start) / span).coerceIn(0f, 1f)
    }

    val displayPercent: Float get() = if (plan.isMetric) metricPercent else todayPercent
}
