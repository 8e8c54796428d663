/*
 * Maps a running total of correct answers to one of five fixed levels and reports progress within
 * the current level's range.
 */
package com.cylelor.adapp.util

/**
 * 健康等级：按累计答对题数划分。
 */
data class QuizLevel(
    val index: Int,
    val title: String,
    /** 达到该等级所需累计答对数（区间下界） */
    val min: Int,
    /** 下一等级所需累计答对数；最后一级为 0 */
    val next: Int
) {
    /** 是否已满级 */
    val isMax: Boolean get() = next <= 0

    /** 当前等级内的答对进度（0~1） */
    fun progress(correct: Int): Float {
        if (isMax) return 1f
        val span = (next - min).coerceAtLeast(1)
        // Example: level 1 spans 10 to 30, so 20 correct gives (20 - 10) / 20 = 0.5; counts
        // outside the range clamp to 0 or 1.
        return ((correct - min).toFloat() / span).coerceIn(0f, 1f)
    }

    companion object {
        private val LEVELS = listOf(
            QuizLevel(0, "健康新手", 0, 10),
            QuizLevel(1, "健康学徒", 10, 30),
            QuizLevel(2, "健康达人", 30, 60),
            QuizLevel(3, "健康卫士", 60, 100),
            QuizLevel(4, "健康专家", 100, 0)
        )

        /**
         * Takes the highest level whose min has been reached; a negative count matches none and
         * falls back to the first level.
         */
        fun of(correct: Int): QuizLevel =
            LEVELS.lastOrNull { correct >= it.min } ?: LEVELS.first()
    }
}
