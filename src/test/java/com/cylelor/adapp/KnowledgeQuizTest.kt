package com.cylelor.adapp

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.QuizBank
import com.cylelor.adapp.data.QuizQuestion
import com.cylelor.adapp.ui.article.CollectedActivity
import com.cylelor.adapp.ui.quiz.QuizHomeActivity
import com.cylelor.adapp.ui.quiz.QuizPlayActivity
import com.cylelor.adapp.ui.quiz.QuizWrongActivity
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.QuizStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs 18 (knowledge library, detail, collected) and 19 (quiz), tapped through from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // a tall screen, so every row of a list is laid out at once
class KnowledgeQuizTest {

    private fun shown(ui: UiDriver, id: Int) = ui.view<View>(id).isShown

    private fun items(ui: UiDriver) = ui.view<RecyclerView>(R.id.rvKnowledge).adapter!!.itemCount

    private fun search(ui: UiDriver, word: String) = ui.apply { view<EditText>(R.id.etSearch).setText(word) }.idle()

    private fun titles(ui: UiDriver, listId: Int): List<String> {
        val rv = ui.view<RecyclerView>(listId)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun libraryListsAllAndNarrowsByChipAndSearch() {
        val ui = UiDriver().launchApp()
        ui.click(ui.view(R.id.tvKnowledgeMore))
        assertTrue(ui.texts().contains("共 23 篇"))
        assertEquals(23, items(ui))

        ui.tap("慢病管理")
        assertTrue(ui.texts().contains("共 4 篇"))
        assertEquals(listOf("家庭血压测量 5 个要点", "血糖记录怎么记才有用", "血脂报告怎么看", "尿酸偏高，饮食上注意什么"),
            titles(ui, R.id.rvKnowledge))
        ui.tap("全部")

        search(ui, "血压")
        assertEquals(listOf("家庭血压测量 5 个要点"), titles(ui, R.id.rvKnowledge))
        assertTrue(ui.texts().contains("共 1 篇"))

        search(ui, "没有这个词")
        assertTrue(ui.texts().containsAll(listOf("共 0 篇", "没有找到相关内容")))
        assertFalse(shown(ui, R.id.rvKnowledge))

        ui.click(ui.view(R.id.ivClear))
        assertEquals("", ui.view<EditText>(R.id.etSearch).text.toString())
        assertEquals(23, items(ui))
        assertFalse(shown(ui, R.id.emptyState) || shown(ui, R.id.ivClear))
    }

    @Test
    fun starCollectsAndUncollectsAndMinePageListsExactlyTheCollected() {
        val ui = UiDriver().launchApp()
        ui.click(ui.view(R.id.tvKnowledgeMore)).tap("家庭血压测量 5 个要点")
        assertTrue(ui.texts().any { it.contains("看趋势比看单次更重要") })
        ui.tap("收藏")
        assertEquals("已收藏", ui.toast())
        ui.tap("收藏")
        assertEquals("已取消收藏", ui.toast())
        ui.tap("收藏").tap("返回").tap("睡眠作息").tap("关于午睡的正确姿势").tap("收藏").tap("返回").tap("返回")

        ui.tap("我的").tap("我的收藏")
        assertTrue(ui.activity is CollectedActivity)
        assertEquals(listOf("关于午睡的正确姿势", "家庭血压测量 5 个要点"), titles(ui, R.id.rvArticles))

        // Uncollected from the list, it is gone on return; with none left the empty state shows.
        ui.tap("关于午睡的正确姿势").tap("收藏").tap("返回")
        assertEquals(listOf("家庭血压测量 5 个要点"), titles(ui, R.id.rvArticles))
        ui.tap("家庭血压测量 5 个要点").tap("收藏").tap("返回")
        assertTrue(ui.texts().contains("还没有收藏的知识，去知识库看看吧"))
    }

    // ---------- quiz ----------

    private fun question(ui: UiDriver): QuizQuestion =
        ui.view<TextView>(R.id.tvQuestion).text.toString().let { t -> QuizBank.ALL.first { it.question == t } }

    private fun fill(v: View) = (v.background as? GradientDrawable)?.color?.defaultColor
    private fun color(ui: UiDriver, id: Int) = ContextCompat.getColor(ui.activity, id)

    /** Answers the question showing (right, or with the option after the right one), checks the reveal, goes on. */
    private fun answer(ui: UiDriver, right: Boolean): Pair<QuizQuestion, String> {
        val q = question(ui)
        val picked = q.options[if (right) q.answer else (q.answer + 1) % q.options.size]
        ui.tap(picked)
        val rows = ui.view<LinearLayout>(R.id.llOptions).let { ll -> (0 until ll.childCount).map { ll.getChildAt(it) } }
        for (row in rows) {
            val text = row.findViewById<TextView>(R.id.tvOption).text
            val want = when (text) {
                q.options[q.answer] -> color(ui, R.color.ans_correct_bg)
                picked -> color(ui, R.color.ans_wrong_bg)
                else -> null
            }
            if (want != null) assertEquals("$text", want, fill(row)) else assertFalse(fill(row) in
                listOf(color(ui, R.color.ans_correct_bg), color(ui, R.color.ans_wrong_bg)))
        }
        assertTrue(ui.texts().containsAll(listOf(if (right) "回答正确" else "回答错误", q.explain)))
        ui.click(ui.view(R.id.btnNext))
        return q to picked
    }

    @Test
    fun homeShowsLevelStatsCategoriesAndDailyRoundEndsWithResult() {
        val ui = UiDriver().launchApp().tap("每日一测")
        assertTrue(ui.activity is QuizHomeActivity)
        assertTrue(ui.texts().containsAll(listOf("健康新手", "再答对 10 题升级", "累计答对", "正确率", "连续天数", "今日尚未答题")))
        assertTrue(ui.texts().containsAll(QuizBank.CATEGORIES.map { it.name }))
        assertEquals(8, ui.view<LinearLayout>(R.id.llCategories).childCount)

        ui.tap("开始答题")
        assertTrue(ui.texts().containsAll(listOf("每日一测", "1/5")))
        val asked = (1..5).map { answer(ui, right = it != 3).first }
        assertEquals(5, asked.map { it.category }.toSet().size)
        assertTrue(ui.texts().containsAll(listOf("4/5", "正确率 80%", "表现很棒，继续保持！", "本轮错题",
            asked[2].question, "正确答案：" + asked[2].options[asked[2].answer])))
        assertFalse(ui.texts().contains(asked[0].question))

        ui.tap("完成")
        assertTrue(ui.activity is QuizHomeActivity)
        assertTrue(ui.texts().containsAll(listOf("今日已完成，答对 4/5 题", "再测一次", "再答对 6 题升级", "1 道错题")))
        assertEquals(listOf("4", "80%", "1"),
            listOf(R.id.tvStatCorrect, R.id.tvStatAccuracy, R.id.tvStatStreak).map { ui.view<TextView>(it).text.toString() })
    }

    @Test
    fun categoryRoundAsksThatCategorysSixQuestions() {
        val ui = UiDriver().launchApp().tap("我的").tap("健康问答").tap("急救常识")
        assertTrue(ui.texts().containsAll(listOf("分类练习", "1/6")))
        val asked = (1..6).map { answer(ui, right = true).first }
        assertEquals(QuizBank.byCategory("急救常识").toSet(), asked.toSet())
        assertTrue(ui.texts().containsAll(listOf("6/6", "全部答对，你是健康达人！", "本轮全部答对，没有错题")))
        ui.tap("完成")
        assertTrue(ui.texts().contains("已掌握 6/6"))
    }

    @Test
    fun wrongBookKeepsChosenAnswersRedoAsksOnlyThemAndClearEmptiesIt() {
        val ui = UiDriver().launchApp().tap("每日一测").tap("开始答题")
        val wrong = (1..5).map { answer(ui, right = false) }.toMap()
        ui.tap("去错题本")
        assertTrue(ui.activity is QuizWrongActivity)
        assertTrue(ui.texts().contains("共 5 道错题"))
        for ((q, picked) in wrong) assertTrue(ui.texts().containsAll(listOf(q.question, "你的答案：$picked")))

        ui.tap("错题重练")
        assertTrue(ui.texts().containsAll(listOf("错题重练", "1/5")))
        val fixed = answer(ui, right = true).first
        val redo = listOf(fixed) + (2..5).map { answer(ui, right = false).first }
        assertEquals(wrong.keys, redo.toSet())
        ui.tap("完成")
        assertTrue(ui.texts().contains("共 4 道错题"))
        assertFalse(ui.texts().contains(fixed.question))

        ui.tap("清空错题")
        assertTrue(ui.texts().contains("确定清空全部错题吗？"))
        ui.click(ui.view(R.id.btnDialogPositive))
        assertTrue(ui.texts().containsAll(listOf("错题本是空的", "暂无错题，继续保持")))
        assertTrue(QuizStore.wrongQuestions(ui.activity).isEmpty())
    }

    @Test
    fun leavingMidRoundAsksFirst() {
        val ui = UiDriver().launchApp().tap("每日一测").tap("健康误区")
        answer(ui, right = true)
        ui.tap("返回")
        assertTrue(ui.texts().containsAll(listOf("退出答题", "继续答题")))
        ui.tap("继续答题")
        assertTrue(ui.activity is QuizPlayActivity && ui.dialogs().isEmpty() && ui.texts().contains("2/6"))
        (ui.activity as QuizPlayActivity).onBackPressedDispatcher.onBackPressed()
        ui.idle().tap("退出")
        assertTrue(ui.activity is QuizHomeActivity)
    }

    // ---------- quiz store rules ----------

    @Test
    fun streakGrowsOnConsecutiveDaysKeepsOnTheSameDayAndRestartsAfterAGap() {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = ctx.getSharedPreferences("quanjia_quiz", 0)
        val today = DateTimeUtil.today()
        prefs.edit().putString("last_finish_date", DateTimeUtil.shiftDay(today, -1)).putInt("quiz_streak", 3)
            .putString("today_date", DateTimeUtil.shiftDay(today, -1)).putBoolean("today_done", true)
            .putInt("today_correct", 5).commit()
        assertFalse(QuizStore.stats(ctx).todayDone) // yesterday's round is not today's

        assertEquals(4, QuizStore.finishDaily(ctx, 2))
        assertEquals(4, QuizStore.finishDaily(ctx, 1))
        QuizStore.stats(ctx).let { assertTrue(it.todayDone); assertEquals(2, it.todayCorrect); assertEquals(4, it.streakDays) }

        prefs.edit().putString("last_finish_date", DateTimeUtil.shiftDay(today, -2)).commit()
        assertEquals(1, QuizStore.finishDaily(ctx, 0))
    }

    @Test
    fun wrongBookFollowsTheLastAnswerAndClearingKeepsTotals() {
        val ctx = RuntimeEnvironment.getApplication()
        QuizStore.recordAnswer(ctx, 101, false, 2)
        QuizStore.recordAnswer(ctx, 101, false, 3)
        QuizStore.recordAnswer(ctx, 102, false, 0)
        assertEquals(mapOf(101 to 3, 102 to 0), QuizStore.wrongChoices(ctx))
        assertEquals(listOf(101, 102), QuizStore.wrongQuestions(ctx).map { it.id })

        QuizStore.recordAnswer(ctx, 101, true, 1)
        assertEquals(mapOf(102 to 0), QuizStore.wrongChoices(ctx))
        assertEquals(listOf(102), QuizStore.wrongQuestions(ctx).map { it.id })

        QuizStore.clearWrong(ctx)
        QuizStore.stats(ctx).let {
            assertTrue(it.wrongIds.isEmpty() && QuizStore.wrongChoices(ctx).isEmpty())
            assertEquals(4, it.totalAnswered); assertEquals(1, it.totalCorrect); assertEquals(setOf(101), it.correctIds)
        }
    }
}
