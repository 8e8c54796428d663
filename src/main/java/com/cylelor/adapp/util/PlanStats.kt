/*
 * Computes a weekly completion summary for plans from check-in rows and a list of day strings. It
 * first counts expected completions, one per plan for each day on or after its start date, both in
 * total and per category. It then scans the check-ins that fall in the window for known plans. A
 * row counts as done when its count reaches the plan's dailyTarget. Rates are truncated integer
 * percentages of done over expected. The longest run of days with a completion comes from
 * DateTimeUtil.longestStreakOf.
 */
package com.cylelor.adapp.util

import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanCheckIn

/**
 * 计划完成率统计：按「计划 × 周内每天」计算应完成次数（完成=累计达 dailyTarget）。
 * 纯数据计算。
 */
object PlanStats {

    data class CategoryRate(val name: String, val percent: Int, val expected: Int)

    data class WeekResult(
        val rate: Int = 0,
        val checkInTimes: Int = 0,
        val checkInDays: Int = 0,
        val bestStreak: Int = 0,
        val memberCount: Int = 0,
        val expected: Int = 0,
        val done: Int = 0,
        val categoryRates: List<CategoryRate> = emptyList()
    )

    /**
     * @param plans 参与统计的计划
     * @param checkIns 当前窗口的打卡行
     * @param days yyyy-MM-dd 日期列表
     */
    fun computeWeek(
        plans: List<HealthPlan>,
        checkIns: List<PlanCheckIn>,
        days: List<String>
    ): WeekResult {
        /**
         * With no days, every field keeps its zero or empty default.
         */
        if (days.isEmpty()) return WeekResult()
        val daySet = days.toHashSet()
        /**
         * If plan ids repeat, associateBy keeps the last plan for each id.
         */
        val planById = plans.associateBy { it.id }

        var expected = 0
        val expByCat = HashMap<String, Int>()
        for (p in plans) {
            var e = 0
            for (d in days) {
                // Comparing yyyy-MM-dd strings as text matches date order. For example, across
                // seven days a plan that starts on the fifth day gets e = 3. A blank start date
                // counts every day.
                if (p.startDate.isNotBlank() && p.startDate > d) continue
                e++
            }
            // A plan with no expected days adds no category entry.
            if (e > 0) {
                expected += e
                expByCat[p.category] = (expByCat[p.category] ?: 0) + e
            }
        }

        var times = 0
        var done = 0
        val doneByCat = HashMap<String, Int>()
        val doneDays = HashSet<String>()
        val members = HashSet<Long>()
        for (c in checkIns) {
            // Rows outside the window, or for plans not in the list, are ignored.
            if (c.date !in daySet) continue
            val plan = planById[c.planId] ?: continue
            times += c.count
            // Members are counted for any check-in in the window, even one that does not meet its
            // target.
            members.add(c.memberId)
            // Each row that reaches its target adds one to done and marks its date as a completed
            // day.
            if (c.count >= plan.dailyTarget) {
                done++
                doneDays.add(c.date)
                doneByCat[plan.category] = (doneByCat[plan.category] ?: 0) + 1
            }
        }

        /**
         * Integer division truncates. For example, 5 done out of 7 expected gives 71.
         */
        val rate = if (expected <= 0) 0 else (done * 100 / expected)
        /**
         * Only categories with expected completions appear, sorted from the highest percent down.
         */
        val catRates = expByCat.map { (cat, e) ->
            val d = doneByCat[cat] ?: 0
            CategoryRate(cat, if (e <= 0) 0 else (d * 100 / e), e)
        }.sortedByDescending { it.percent }

        return WeekResult(
            rate = rate,
            checkInTimes = times,
            checkInDays = doneDays.size,
            bestStreak = DateTimeUtil.longestStreakOf(doneDays),
            memberCount = members.size,
            expected = expected,
            done = done,
            categoryRates = catRates
        )
    }
}
