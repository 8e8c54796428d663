/*
 * Checks the today page and its check-in and recommended-plan flows through UiDriver, and calls
 * repository and AchievementEngine rules directly. The private extension helpers wrap UiDriver.
 * settle idles until no child coroutine of the activity's or its fragments' lifecycle scopes is
 * active, so screens that refresh after a tap are finished before anything is read; go and press
 * pair a tap with settle. taskRow and struck read one row of the today task list, with
 * strike-through on the title as the done marker. The repository is the running application's own,
 * so direct calls and UI steps share the same data.
 */
package com.cylelor.adapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.AchievementStats
import com.cylelor.adapp.data.Achievements
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.setCheckInCount
import com.cylelor.adapp.ui.achievement.AchievementsActivity
import com.cylelor.adapp.ui.knowledge.KnowledgeDetailActivity
import com.cylelor.adapp.ui.plan.PlanDetailActivity
import com.cylelor.adapp.ui.quiz.QuizHomeActivity
import com.cylelor.adapp.ui.tools.ToolsActivity
import com.cylelor.adapp.util.AchievementEngine
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.widget.RingProgressView
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Jobs 4–6: the today page, check-ins from it, recommended plans (today and ToolsActivity). */
@RunWith(RobolectricTestRunner::class)
class TodayTest {

    /**
     * Read from the running application on each access.
     */
    private val repo get() = (RuntimeEnvironment.getApplication() as App).repository

    /** Idles until the screen's coroutines (refresh after a tap, chained database calls) are done. */
    private fun UiDriver.settle(): UiDriver {
        // Runs up to 30 idle rounds; if jobs are still active after that, it returns anyway and
        // the following assertions decide.
        repeat(30) {
            val a = activity as FragmentActivity
            val owners = listOf<LifecycleOwner>(a) + a.supportFragmentManager.fragments
            // A lifecycleScope context carries a Job, and its active children are the screen's
            // coroutines that are still running.
            if (owners.none { o -> o.lifecycleScope.coroutineContext[Job]!!.children.any { it.isActive } }) return this
            idle()
        }
        return this
    }
    private fun UiDriver.go(text: String) = tap(text).settle()
    private fun UiDriver.press(v: View) = click(v).settle()
    private fun UiDriver.text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun UiDriver.dialogTexts() = dialogs().flatMap { texts(it.window!!.decorView) }

    /** The task row in 今日任务 showing [title]. */
    private fun UiDriver.taskRow(title: String): View {
        val tasks = activity.findViewById<ViewGroup>(R.id.llTasks)
        var v: View = find(title, tasks)
        // Climbs from the title text to the direct child of llTasks, which is the whole row.
        while (v.parent !== tasks) v = v.parent as View
        return v
    }
    private fun UiDriver.struck(title: String) = taskRow(title).findViewById<TextView>(R.id.tvTitle).paint.isStrikeThruText

    /** Adds the recommended template [title] for 我 from the today page and closes the 计划初体验 badge. */
    private fun UiDriver.addRecommendedForMe(title: String): UiDriver {
        // Tapping a template asks which member to add it for; adding the first plan brings up the
        // badge dialog checked here.
        go(title).go("我")
        assertTrue(dialogTexts().contains("恭喜获得新徽章：计划初体验"))
        return go("取消")
    }

    @Test
    fun todayPageShowsOverviewTipsKnowledgeQuizAndAchievements() {
        val ui = UiDriver().launchApp().settle()
        assertTrue(ui.text(R.id.tvGreeting).endsWith("好"))
        assertTrue(ui.text(R.id.tvDate).startsWith(DateTimeUtil.monthDayLabel()))
        // With no plans, the ring reads 0 of 0 and the week rate is 0 %.
        assertEquals("0/0", ui.text(R.id.tvRingValue))
        assertEquals(7, ui.activity.findViewById<ViewGroup>(R.id.llWeekStrip).childCount)
        assertEquals("本周执行率 0%", ui.text(R.id.tvWeekRate))
        assertEquals("已解锁 0 枚徽章", ui.text(R.id.tvAchieveCount))

        val tip = ui.text(R.id.tvTipTitle)
        // Asking for another tip must change the title shown.
        ui.go("换一条")
        assertTrue(tip != ui.text(R.id.tvTipTitle))

        val knowledge = ui.activity.findViewById<ViewGroup>(R.id.llKnowledge)
        assertEquals(2, knowledge.childCount)
        // Index 1 of the item's texts is taken as its title, which must appear on the detail
        // screen.
        val second = ui.texts(knowledge.getChildAt(1))[1]
        ui.press(knowledge.getChildAt(1))
        assertTrue(ui.activity is KnowledgeDetailActivity)
        assertTrue(ui.texts().contains(second))
        ui.go("返回")

        ui.go("去答题")
        assertTrue(ui.activity is QuizHomeActivity)
        ui.go("返回")
        ui.press(ui.view(R.id.tvAchieveMore))
        assertTrue(ui.activity is AchievementsActivity)
    }

    @Test
    fun checkInFromTodayTogglesUndoesAndCelebratesOnce() {
        val ui = UiDriver().launchApp().settle()
        val t = "晨起一杯温水"
        ui.addRecommendedForMe(t)
        assertEquals("0/1", ui.text(R.id.tvRingValue))
        assertFalse(ui.struck(t))

        // The first check-in: ring, count, strike-through, week strip, and the new badge once.
        ui.go(t)
        // This task has a daily target of 1, so one tap completes it and fills the ring to 1.
        assertEquals("1/1", ui.text(R.id.tvRingValue))
        assertEquals(1f, ui.activity.findViewById<RingProgressView>(R.id.ringToday).progress)
        assertTrue(ui.struck(t))
        val today = DateTimeUtil.today()
        val col = ui.activity.findViewById<ViewGroup>(R.id.llWeekStrip)
            .getChildAt(DateTimeUtil.daysOfWeekOf(today).indexOf(today)) as ViewGroup
        assertEquals("1", (col.getChildAt(1) as TextView).text)
        // The first check-in unlocks a badge, so the badge dialog shows rather than the all-done
        // one.
        assertEquals(listOf("解锁新徽章", "恭喜获得新徽章：初次打卡", "取消", "去看看"), ui.dialogTexts())
        ui.go("取消")

        ui.go(t)  // tapping a done task un-checks it
        assertEquals("0/1", ui.text(R.id.tvRingValue))
        assertFalse(ui.struck(t))
        assertTrue(ui.dialogs().isEmpty())

        ui.go(t)  // all done, no new badge this time: the all-done dialog
        assertTrue(ui.dialogTexts().contains("今日 1 项任务已全部完成，真棒！"))
        ui.go("确定")

        // ⋯ menu: undo asks first.
        ui.press(ui.taskRow(t).findViewById(R.id.ivMore))
        assertTrue(ui.dialogTexts().containsAll(listOf("查看详情", "撤销打卡")))
        ui.go("撤销打卡")
        assertTrue(ui.dialogTexts().contains("确定撤销「晨起一杯温水」今天的打卡吗？"))
        assertTrue(ui.struck(t))
        // Confirming the undo clears the check-in; until then the row stays struck.
        ui.press(ui.view(R.id.btnDialogPositive))
        assertEquals("0/1", ui.text(R.id.tvRingValue))
        assertFalse(ui.struck(t))

        ui.go(t)  // all done again the same day: no second dialog
        assertTrue(ui.struck(t))
        assertTrue(ui.dialogs().isEmpty())

        // The menu's other entry opens the plan detail for this task.
        ui.press(ui.taskRow(t).findViewById(R.id.ivMore)).go("查看详情")
        assertTrue(ui.activity is PlanDetailActivity)
        assertTrue(ui.texts().contains(t))
    }

    @Test
    fun multiCountTaskCountsUpToItsTargetThenResets() {
        val ui = UiDriver().launchApp().settle()
        val t = "每天喝够 8 杯水"
        ui.addRecommendedForMe(t)
        // Looks up the row afresh on each call instead of holding on to a view.
        val count = { ui.taskRow(t).findViewById<TextView>(R.id.tvCount).text.toString() }
        assertEquals("0/8", count())
        // Each tap adds one, up to 8; the title is struck only at 8.
        for (n in 1..8) {
            ui.go(t)
            assertEquals("$n/8", count())
            assertEquals("已打卡 $n/8", ui.toast())
            assertEquals(n == 8, ui.struck(t))
            if (n == 1) ui.go("取消")  // 初次打卡 badge
        }
        assertTrue(ui.dialogTexts().contains("今日 1 项任务已全部完成，真棒！"))
        // Tapping a task that is already at its target resets the count to 0.
        ui.go("确定").go(t)
        assertEquals("0/8", count())
        assertEquals("已撤销打卡", ui.toast())
    }

    @Test
    fun toolsListsAllTemplatesAddsForPickedMemberAndRefusesWithoutMembers() {
        val ui = UiDriver().launchApp().settle()
        // The today page shows 3 recommendations, while the full list holds 20 templates.
        assertEquals(3, ui.activity.findViewById<ViewGroup>(R.id.llRecommend).childCount)
        ui.press(ui.view(R.id.tvRecommendMore))
        assertTrue(ui.activity is ToolsActivity)
        assertEquals(20, ui.activity.findViewById<RecyclerView>(R.id.rvTemplates).adapter!!.itemCount)

        ui.go("每天一份水果")
        assertTrue(ui.dialogTexts().contains("为谁添加？"))
        ui.go("我")
        assertEquals("已添加计划", ui.toast())
        // Exactly one plan and one member exist, so single() picks them.
        val plan = runBlocking { repo.getPlans() }.single()
        val me = runBlocking { repo.getMembers() }.single()
        // The stored plan takes its title, category and note from the template, plus the
        // category's default reminder, today as start date and colour index 1. Id and createdAt
        // are copied from the stored row, since they are not known in advance.
        assertEquals(HealthPlan(id = plan.id, memberId = me.id, title = "每天一份水果", category = "饮食",
            remindTime = PlanCatalog.defaultRemindOf("饮食"), startDate = DateTimeUtil.today(),
            note = "补充维生素与膳食纤维", colorIndex = 1, createdAt = plan.createdAt), plan)

        ui.go("返回")
        assertTrue(ui.texts(ui.view(R.id.llTasks)).contains("每天一份水果"))
        // Once a plan exists, the recommendation group is hidden.
        assertFalse(ui.view<View>(R.id.groupRecommend).isShown)
        ui.go("取消")  // 计划初体验 badge

        // With no members left, adding from today or from tools is refused with a toast.
        ui.go("家人").go("编辑成员").go("删除成员").press(ui.view(R.id.btnDialogPositive))
        ui.go("今日")
        // Clears earlier toasts so that only the toast from the next tap can satisfy the
        // assertion.
        ShadowToast.reset()
        ui.go("添加")
        assertEquals("请先添加家庭成员", ui.toast())
        assertTrue(ui.dialogs().isEmpty())
        ui.press(ui.view(R.id.tvRecommendMore))
        ShadowToast.reset()
        ui.go("添加")
        assertEquals("请先添加家庭成员", ui.toast())
        assertTrue(ui.dialogs().isEmpty())
        // Neither refused add left a plan behind.
        assertTrue(runBlocking { repo.getPlans() }.isEmpty())
    }

    /** Check-in rules: toggle fills to the target or clears, increase stops at the target, 0 clears the row. */
    @Test
    fun checkInRules() = runBlocking {
        val id = repo.insertPlan(HealthPlan(memberId = 1, title = "喝水", dailyTimes = 3))
        val plan = repo.getPlan(id)!!
        // increaseCheckIn returns the new count and stops at dailyTimes: 1, 2, 3, then 3 again.
        assertEquals(listOf(1, 2, 3, 3), List(4) { repo.increaseCheckIn(plan) })
        // Toggling a full day clears it, and the row is removed rather than kept at 0.
        assertEquals(0, repo.toggleCheckIn(plan))
        assertNull(repo.getCheckIn(id, DateTimeUtil.today()))
        // A partial count of 1 is stored directly; toggling from it fills the day to the target of
        // 3.
        repo.setCheckInCount(1, id, DateTimeUtil.today(), 1L)
        assertEquals(1, repo.getCheckIn(id, DateTimeUtil.today())!!.count)
        assertEquals(3, repo.toggleCheckIn(plan))
        assertEquals(listOf(true), repo.getTodayTasks().map { it.isDone })
        // For kind 1 the daily target is 1, whatever dailyTimes says.
        assertEquals(1, HealthPlan(title = "体重", kind = 1, dailyTimes = 5).dailyTarget)
    }

    @Test
    fun achievementEvaluationAndNextTarget() = runBlocking {
        val states = AchievementEngine.evaluate(AchievementStats(checkInTotal = 10, memberCount = 1, quizCorrect = 30))
        // evaluate returns one state per achievement, in the order of Achievements.ALL.
        assertEquals(Achievements.ALL.map { it.id }, states.map { it.achievement.id })
        assertEquals(setOf("first_checkin", "checkin_10", "quiz_first", "quiz_30"), AchievementEngine.unlockedIds(states))
        assertEquals("member_2", AchievementEngine.nextTarget(states)!!.achievement.id)  // 1/2 is nearest
        // With every stat at zero, the first check-in achievement is the next target.
        assertEquals("first_checkin", AchievementEngine.nextTarget(AchievementEngine.evaluate(AchievementStats()))!!.achievement.id)
        // With every stat at 1000 all achievements are unlocked, so there is no next target.
        assertNull(AchievementEngine.nextTarget(AchievementEngine.evaluate(AchievementStats(1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000))))

        // From the database: only days that reach the daily target count toward the streak.
        val id = repo.insertPlan(HealthPlan(memberId = 1, title = "吃药", category = "用药", dailyTimes = 2))
        val today = DateTimeUtil.today()
        // Counts of 2, 1 and 2 for today, yesterday and the day before give a total of 5 over 3
        // days. Yesterday misses the target of 2, so the best streak is 1.
        listOf(2, 1, 2).forEachIndexed { i, n -> repo.setCheckInCount(n, id, DateTimeUtil.shiftDay(today, -i), 1) }
        // The 7 passed to loadStats comes back as quizCorrect; members, plans and categories each
        // count 1.
        assertEquals(AchievementStats(checkInTotal = 5, checkInDays = 3, bestStreak = 1, memberCount = 1,
            planCount = 1, categoryCount = 1, quizCorrect = 7), AchievementEngine.loadStats(repo, 7))
    }
}
