package com.cylelor.adapp.util

import com.cylelor.adapp.data.AchievementState
import com.cylelor.adapp.data.AchievementStats
import com.cylelor.adapp.data.Achievements
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.Repository

/** 成就计算：从数据库 + 答题统计汇总，再逐条判定是否达成。 */
object AchievementEngine {

    suspend fun loadStats(repo: Repository, quizCorrect: Int): AchievementStats {
        val plans = repo.getPlans()
        // Rows with count 0 are check-ins that were undone, so they are left out.
        val checkIns = repo.getAllCheckIns().filter { it.count > 0 }
        val targetOf = plans.associate { it.id to it.dailyTarget }
        // 连续天数只计满打卡日期（任一计划达到每日目标），与其它统计口径一致
        val doneDays = checkIns
            .filter { c -> targetOf[c.planId]?.let { c.count >= it } == true }
            .map { it.date }
            .toSet()
        return AchievementStats(
            checkInTotal = checkIns.sumOf { it.count },
            checkInDays = checkIns.map { it.date }.toSet().size,
            bestStreak = DateTimeUtil.longestStreakOf(doneDays),
            metricCount = repo.metricCount(),
            memberCount = repo.memberCount(),
            planCount = plans.size,
            donePlanCount = plans.count { it.status == HealthPlan.STATUS_DONE },
            categoryCount = plans.map { it.category }.distinct().size,
            quizCorrect = quizCorrect,
        )
    }

    /** 每条成就一个状态，顺序同 [Achievements.ALL]。 */
    fun evaluate(stats: AchievementStats): List<AchievementState> =
        Achievements.ALL.map { a ->
            val value = stats.valueOf(a.kind)
            AchievementState(a, value >= a.threshold, value, a.threshold)
        }

    fun unlockedIds(states: List<AchievementState>): Set<String> =
        states.filter { it.unlocked }.map { it.achievement.id }.toSet()

    /** 下一目标：未达成中进度最高的一条（同进度取靠前者）；全部达成返回 null。 */
    fun nextTarget(states: List<AchievementState>): AchievementState? =
        states.filter { !it.unlocked }.maxByOrNull { it.percent }
}
