/*
 * Keeps quiz history in one private preferences file. recordAnswer updates the running totals and
 * the per-question correct, wrong and wrong-choice sets, finishDaily stamps the day and advances
 * the streak, and stats reads everything back into a QuizStats. The daily fields count only when
 * their stored date equals today, so a new day reads as not done without any reset. dailySet draws
 * a random round from the question bank and keeps its memory of the last round only in the
 * process.
 */
package com.cylelor.adapp.util

import android.content.Context
import android.content.SharedPreferences

import com.cylelor.adapp.data.QuizBank
import com.cylelor.adapp.data.QuizQuestion

import kotlin.random.Random

/**
 * 闯关做题的本地存储（SharedPreferences），追踪答题统计/正确集合/错题/每日一测。
 */
object QuizStore {

    private const val PREFS = "quanjia_quiz"
    private const val KEY_TOTAL_ANSWERED = "total_answered"
    private const val KEY_TOTAL_CORRECT = "total_correct"
    private const val KEY_CORRECT_IDS = "correct_ids"   // 答对过的题 id 集合
    private const val KEY_WRONG_IDS = "wrong_ids"       // 答错过的题 id 集合
    /** 答错题记录本次所选的错误选项：存 "题id:选项角标" 字符串集合 */
    private const val KEY_WRONG_CHOICES = "wrong_choices"
    /**
     * Drives the streak; KEY_TODAY_DATE controls the today fields. finishDaily writes the same
     * date to both.
     */
    private const val KEY_LAST_FINISH = "last_finish_date"
    private const val KEY_STREAK = "quiz_streak"
    private const val KEY_TODAY_DATE = "today_date"
    private const val KEY_TODAY_DONE = "today_done"
    private const val KEY_TODAY_CORRECT = "today_correct"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun stats(context: Context): QuizStats {
        val p = prefs(context)
        val today = DateTimeUtil.today()
        // On a new day todayDone reads false and todayCorrect reads 0, while streakDays is
        // returned as stored.
        val sameDay = p.getString(KEY_TODAY_DATE, "") == today
        val total = p.getInt(KEY_TOTAL_ANSWERED, 0)
        val totalOk = p.getInt(KEY_TOTAL_CORRECT, 0)
        // Ids are stored as strings; any entry that does not parse as an integer is skipped.
        val correct = p.getStringSet(KEY_CORRECT_IDS, emptySet())
            ?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()
        val wrong = p.getStringSet(KEY_WRONG_IDS, emptySet())
            ?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()
        return QuizStats(
            totalAnswered = total,
            totalCorrect = totalOk,
            correctIds = correct,
            wrongIds = wrong,
            todayDone = sameDay && p.getBoolean(KEY_TODAY_DONE, false),
            todayCorrect = if (sameDay) p.getInt(KEY_TODAY_CORRECT, 0) else 0,
            streakDays = p.getInt(KEY_STREAK, 0)
        )
    }

    /** 错题本：当前做错的题目列表 */
    fun wrongQuestions(context: Context): List<QuizQuestion> {
        val ids = stats(context).wrongIds
        // Results follow bank order, not answer order, and wrong ids that are no longer in the
        // bank are left out.
        return QuizBank.ALL.filter { it.id in ids }
    }

    /** 错题错误回顾：题目 id → 上次错选的选项角标（仅错过的题目会出现在此） */
    fun wrongChoices(context: Context): Map<Int, Int> {
        return prefs(context).getStringSet(KEY_WRONG_CHOICES, emptySet())?.mapNotNull { s ->
            val id = s.substringBefore(":").toIntOrNull()
            val c = s.substringAfter(":", "").toIntOrNull()
            if (id != null && c != null) id to c else null
        }?.toMap() ?: emptyMap()
    }

    /**
     * 记录单题答题结果：累计数 + 正确/错题集合 + 错误选项。
     * @param chosenIndex 所选选项角标（仅答错时记录，用于错题回顾）
     */
    fun recordAnswer(context: Context, questionId: Int, correct: Boolean, chosenIndex: Int = -1) {
        val p = prefs(context)
        val total = p.getInt(KEY_TOTAL_ANSWERED, 0) + 1
        val totalOk = p.getInt(KEY_TOTAL_CORRECT, 0) + if (correct) 1 else 0
        // The sets are copied before editing because a set returned by SharedPreferences must not
        // be modified in place.
        val correctIds = (p.getStringSet(KEY_CORRECT_IDS, emptySet()) ?: emptySet()).toMutableSet()
        val wrong = (p.getStringSet(KEY_WRONG_IDS, emptySet()) ?: emptySet()).toMutableSet()
        val wrongChoices = (p.getStringSet(KEY_WRONG_CHOICES, emptySet()) ?: emptySet()).toMutableSet()
        val idStr = questionId.toString()
        // 无论对错，先清掉该题旧的错选记录，避免重复堆积
        wrongChoices.removeAll { it.substringBefore(":") == idStr }
        // A correct answer moves the id out of wrong, but a wrong answer does not remove it from
        // correctIds, so one id can sit in both sets.
        if (correct) {
            correctIds.add(idStr); wrong.remove(idStr)
        } else {
            wrong.add(idStr)
            // With the default -1, no choice is kept, so an id can be in wrong with no entry in
            // wrongChoices.
            if (chosenIndex >= 0) wrongChoices.add("$questionId:$chosenIndex")
        }
        p.edit()
            .putInt(KEY_TOTAL_ANSWERED, total)
            .putInt(KEY_TOTAL_CORRECT, totalOk)
            .putStringSet(KEY_CORRECT_IDS, correctIds)
            .putStringSet(KEY_WRONG_IDS, wrong)
            .putStringSet(KEY_WRONG_CHOICES, wrongChoices)
            .apply()
    }

    /** 完成一轮每日一测，更新连续天数。返回最新 streak。 */
    fun finishDaily(context: Context, correctCount: Int): Int {
        val p = prefs(context)
        val today = DateTimeUtil.today()
        val last = p.getString(KEY_LAST_FINISH, "") ?: ""
        var streak = p.getInt(KEY_STREAK, 0)
        // If the last finish was yesterday, the streak grows by one. If it was today, the streak
        // is unchanged. Any other stored date, or none, restarts it at 1.
        if (last != today) {
            streak = if (last == DateTimeUtil.shiftDay(today, -1)) streak + 1 else 1
        }
        val sameDay = p.getString(KEY_TODAY_DATE, "") == today
        // Repeat runs on the same day keep the best score: 3 then 2 stores 3.
        val todayCorrect = if (sameDay) maxOf(p.getInt(KEY_TODAY_CORRECT, 0), correctCount) else correctCount
        p.edit()
            .putString(KEY_TODAY_DATE, today)
            .putBoolean(KEY_TODAY_DONE, true)
            .putInt(KEY_TODAY_CORRECT, todayCorrect)
            .putString(KEY_LAST_FINISH, today)
            .putInt(KEY_STREAK, streak)
            .apply()
        return streak
    }

    /** 清空错题本 */
    fun clearWrong(context: Context) {
        // Totals and correctIds stay untouched, so mastery and accuracy are unaffected.
        prefs(context).edit().remove(KEY_WRONG_IDS).remove(KEY_WRONG_CHOICES).apply()
    }

    /** 重置全部做题记录 */
    fun resetAll(context: Context) {
        // Wipes every key in this file, including streak and daily fields; lastRoundIds in memory
        // is not reset.
        prefs(context).edit().clear().apply()
    }

    /**
     * 每日一测题集：从打乱顺序的分类中各随机抽 1 题，至多 5 题，题目顺序打乱。
     * 避免连续两次开始都是同一套题（与上一轮 id 序列相同则重抽一次）。
     */
    fun dailySet(): List<QuizQuestion> {
        var round = pickRound()
        // Only one redraw is made, so an identical round can still repeat; the comparison includes
        // question order.
        if (round.map { it.id } == lastRoundIds) round = pickRound()
        lastRoundIds = round.map { it.id }
        return round
    }

    // 上一轮每日一测题 id（内存中防止连续两轮完全相同，进程内有效足矣）
    @Volatile private var lastRoundIds: List<Int> = emptyList()

    private fun pickRound(): List<QuizQuestion> {
        val random = Random.Default
        val picked = ArrayList<QuizQuestion>()
        // One question per category in shuffled order until 5 are picked; categories with no
        // questions are skipped, so fewer than 5 can be returned.
        for (category in QuizBank.CATEGORIES.shuffled(random)) {
            if (picked.size < 5) {
                val pool = QuizBank.byCategory(category.name)
                if (pool.isNotEmpty()) picked.add(pool[random.nextInt(pool.size)])
            }
        }
        return picked.shuffled(random)
    }
}
