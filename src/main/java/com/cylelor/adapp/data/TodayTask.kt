/*
 * Derives a plan's daily progress: done once doneCount reaches dailyTarget, with percent clamped
 * to 0..1.
 */
package com.cylelor.adapp.data

/** 一个计划的"今日进度"快照。 */
data class TodayTask(val plan: HealthPlan, val doneCount: Int) {
    val total: Int get() = plan.dailyTarget
    val isDone: Boolean get() = doneCount >= total
    val percent: Float get() = (doneCount.toFloat() / total).coerceIn(0f, 1f)
}
