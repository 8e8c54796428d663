/*
 * Holds one plan row and derives type flags, a daily target and numeric forms of its stored text
 * values. Kind and status are plain integers compared against the companion constants.
 */
package com.cylelor.adapp.data

/** 打卡计划 */
data class HealthPlan(
    val id: Long = 0,
    val memberId: Long = 0,             // 归属家庭成员
    val title: String,
    val category: String = "其他",
    val kind: Int = 0,                  // 0 习惯打卡 1 数据记录
    val dailyTimes: Int = 1,            // 每日目标打卡次数（习惯类，≥1）
    val targetValue: String = "",       // 目标数值（数据类）
    val startValue: String = "",        // 起点数值（数据类）
    val unit: String = "",              // 数值单位
    val remindTime: String = "",        // 每日提醒时间
    val startDate: String = "",         // 开始日期
    val status: Int = 0,                // 0 进行中 1 已完成 2 已暂停
    val note: String = "",
    val colorIndex: Int = 0,
    val sortOrder: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
) {
    val isHabit: Boolean get() = kind == KIND_HABIT
    val isMetric: Boolean get() = kind == KIND_METRIC
    val isActive: Boolean get() = status == STATUS_ACTIVE
    /**
     * Habit plans use dailyTimes but never below 1, so 0 becomes 1; metric plans always count as
     * one per day.
     */
    val dailyTarget: Int get() = if (isHabit) dailyTimes.coerceAtLeast(1) else 1
    /**
     * Empty or non-numeric text yields null rather than throwing.
     */
    val targetNumber: Float? get() = targetValue.toFloatOrNull()
    val startNumber: Float? get() = startValue.toFloatOrNull()

    companion object {
        const val KIND_HABIT = 0
        const val KIND_METRIC = 1
        const val STATUS_ACTIVE = 0
        const val STATUS_DONE = 1
        const val STATUS_PAUSED = 2
    }
}
