/*
 * Read-only snapshot of quiz progress built by QuizStore.stats; level, mastery and accuracy are
 * recomputed on every access.
 */
package com.cylelor.adapp.util

import com.cylelor.adapp.data.QuizBank

/**
 * 闯关做题统计。
 */
data class QuizStats(
    val totalAnswered: Int = 0,
    val totalCorrect: Int = 0,
    val correctIds: Set<Int> = emptySet(),
    val wrongIds: Set<Int> = emptySet(),
    val todayDone: Boolean = false,
    val todayCorrect: Int = 0,
    val streakDays: Int = 0
) {
    /**
     * Integer percent, truncated: 2 correct of 3 gives 66, and zero answers give 0.
     */
    val accuracy: Int
        get() = if (totalAnswered > 0) totalCorrect * 100 / totalAnswered else 0

    /** 答对（掌握）的题数 */
    val masteredCount: Int get() = correctIds.size

    /** 当前健康等级 */
    val level: QuizLevel get() = QuizLevel.of(totalCorrect)

    /** 总题数（题库全量） */
    val totalQuestions: Int get() = QuizBank.ALL.size
}
