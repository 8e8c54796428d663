/*
 * Drives the app through UiDriver to check the achievements, weekly report, statistics and records
 * screens, and calls PlanStats.computeWeek directly for the week arithmetic. Each UI test opens a
 * screen while it is empty and goes back. It then enters data through the real plan screens with
 * habitPlanCheckedIn and weightPlanLogged, reopens the screen and checks the numbers that data
 * produces. Every check after a tap relies on UiDriver.idle or waitFor having let database work
 * post back. chooserText captures the share intent instead of showing a chooser, so exported text
 * can be compared with DataExporter output.
 */
package com.cylelor.adapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanCheckIn
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.achievement.AchievementsActivity
import com.cylelor.adapp.ui.plan.MetricLogEditActivity
import com.cylelor.adapp.ui.plan.PlanDetailActivity
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.util.DataExporter
import com.cylelor.adapp.util.PlanStats
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate

/** Jobs 15, 16, 17 and 20: achievements, weekly report, statistics and records, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp") // tall enough that every card and row is laid out
class ReportsTest {

    @Test
    fun achievementsShowCountCardsAndNextTarget() {
        // With no data, none of the 24 achievements is unlocked, and the nearest target is the
        // two-member one at 1 of 2.
        val ui = UiDriver().launchApp().tap("我的").tap("我的成就")
        assertEquals("0/24", text(ui, R.id.tvOverviewCount))
        assertEquals(24, ui.view<RecyclerView>(R.id.rvAchievements).childCount)
        assertEquals("下一目标：两人同行（1/2）", text(ui, R.id.tvNextTarget))
        assertFalse(ui.texts().contains("已解锁"))

        ui.tap("返回")
        // One habit plan checked in once is enough to unlock two achievements here.
        habitPlanCheckedIn(ui)
        ui.tap("我的").tap("我的成就")
        assertEquals("2/24", text(ui, R.id.tvOverviewCount))
        // The overview bar shows the unlocked share truncated: 2 of 24 is 8.33 %, shown as 8.
        assertEquals(8, ui.view<ProgressBar>(R.id.pbOverview).progress)
        assertEquals(2, ui.texts().count { it == "已解锁" })
        val cards = ui.view<RecyclerView>(R.id.rvAchievements)
        val tops = (0..2).map { cards.getChildAt(it).top } // two cards a row
        assertTrue(tops.toString(), tops[0] == tops[1] && tops[2] > tops[1])
        // The first card is unlocked with its lock hidden; the second is still locked and shows
        // its count, 1 of 10.
        for ((i, progress, locked) in listOf(Triple(0, "已解锁", false), Triple(1, "1/10", true))) {
            assertEquals(progress, cards.getChildAt(i).findViewById<TextView>(R.id.tvProgress).text)
            assertEquals(locked, cards.getChildAt(i).findViewById<View>(R.id.ivLock).isShown)
        }
    }

    @Test
    fun weeklyReportShowsThisWeekAndSharesIt() {
        val ui = UiDriver().launchApp().tap("计划").tap("健康周报")
        // Before any check-in the category list is empty and there is no previous week to compare
        // with.
        assertTrue(ui.view<View>(R.id.tvCategoryEmpty).isShown)
        assertEquals("上周暂无数据", text(ui, R.id.tvVsLastWeek))
        ui.tap("返回")

        // Two plans with one entry each, both dated today: a habit check-in and a weight log.
        habitPlanCheckedIn(ui)
        weightPlanLogged(ui, "68.5")
        ui.tap("计划").tap("健康周报")
        val today = LocalDate.now()
        // The range always runs Monday to Sunday of this week, even when today is earlier in the
        // week.
        val mon = today.with(DayOfWeek.MONDAY)
        fun label(d: LocalDate) = "${d.monthValue}月${d.dayOfMonth}日"
        assertEquals("${label(mon)} - ${label(mon.plusDays(6))}", text(ui, R.id.tvRange))
        assertEquals("100%", text(ui, R.id.tvRate))
        assertEquals("上周暂无数据", text(ui, R.id.tvVsLastWeek))
        // Two check-ins (the habit tap and the weight log), one active day out of the days elapsed
        // so far this week (Monday counts as 1), one metric entry and one member.
        assertEquals(listOf("2次", "1/${today.dayOfWeek.value}天", "1条", "1人"),
            listOf(R.id.tvCheckinValue, R.id.tvDaysValue, R.id.tvMetricsValue, R.id.tvMembersValue).map { text(ui, it) })
        assertFalse(ui.view<View>(R.id.tvCategoryEmpty).isShown)
        // Category rows are read as name and rate pairs and compared as a set, so their order does
        // not matter.
        assertEquals(setOf(listOf("饮水", "100%"), listOf("指标", "100%")), ui.texts(ui.view(R.id.llCategories)).chunked(2).toSet())
        assertTrue(ui.texts(ui.view(R.id.llHighlights)).contains("·  整体完成率 100%，全家配合得很好，继续保持这个节奏"))
        // Neither plan created above fills in a reminder time, and the suggestion counts both.
        assertTrue(ui.texts(ui.view(R.id.llSuggests)).contains("·  有 2 条计划还没设提醒时间，设上更容易按时完成"))

        val shared = chooserText(ui, "分享周报")
        // The shared summary repeats the on-screen figures, with the day count written as a plain
        // 1.
        assertTrue(shared, shared.contains("整体完成率：100%\n打卡次数：2 次\n打卡天数：1 天\n新增记录：1 条"))
    }

    @Test
    fun statisticsShowTotalsBarsRanksAndOpenTheReport() {
        val ui = UiDriver().launchApp().tap("计划").tap("数据统计")
        // Plans, days and metric entries all read zero before any data exists.
        assertEquals(listOf("0", "0", "0"), listOf(R.id.tvPlans, R.id.tvDays, R.id.tvMetrics).map { text(ui, it) })
        assertEquals("暂无统计数据", text(ui, R.id.tvEmpty))
        ui.tap("返回")

        habitPlanCheckedIn(ui)
        weightPlanLogged(ui, "68.5")
        ui.tap("计划").tap("数据统计")
        // Two plans, one active day and one metric entry.
        assertEquals(listOf("2", "1", "1"), listOf(R.id.tvPlans, R.id.tvDays, R.id.tvMetrics).map { text(ui, it) })
        val chart = ui.view<LinearLayout>(R.id.llWeekChart)
        val today = LocalDate.now()
        // One column per day, oldest first, ending with today.
        val cols = (0 until 7).map { ui.texts(chart.getChildAt(it)) }
        // Days without check-ins show only their month/day label; today's column also shows its
        // count of 2 above the label.
        assertEquals((6 downTo 1).map { d -> today.minusDays(d.toLong()).let { listOf("${it.monthValue}/${it.dayOfMonth}") } } +
            listOf(listOf("2", "${today.monthValue}/${today.dayOfMonth}")), cols)
        assertFalse(ui.view<View>(R.id.emptyState).isShown)
        // weight: start 70, target 65, latest 68.5 is 30 % of the way
        assertEquals(listOf("喝水打卡", "100%", "体重", "30%"), ui.texts(ui.view(R.id.llPlanRanks)))

        // The link at the bottom of the statistics screen opens the weekly report.
        ui.tap("查看本周全家健康执行情况")
        assertTrue(ui.activity is HealthReportActivity)
    }

    @Test
    fun recordsListEditExportAndDeleteEveryLog() {
        val ui = UiDriver().launchApp().tap("我的").tap("全部记录")
        // With no logs, the list shows its empty message and empty state.
        assertEquals("还没有数据记录", text(ui, R.id.tvEmpty))
        assertTrue(ui.view<View>(R.id.emptyState).isShown)
        ui.tap("返回")

        weightPlanLogged(ui, "68.5")
        ui.tap("我的").tap("全部记录")
        // The first row shows the plan title, then the value with its unit.
        assertEquals(listOf("体重", "68.5 kg"), ui.texts(ui.view(R.id.rvRecords)).take(2))
        assertFalse(ui.view<View>(R.id.emptyState).isShown)

        ui.tap("68.5 kg")
        assertTrue(ui.activity is MetricLogEditActivity)
        // The edit screen fills its field after loading, so the field is polled before it is
        // overwritten.
        waitFor(ui) { text(ui, R.id.etValue) == "68.5" }
        ui.view<EditText>(R.id.etValue).setText("67")
        ui.tap("保存")
        // After saving, the list must show the new value of 67.
        waitFor(ui) { ui.texts().contains("67 kg") }

        val exported = chooserText(ui, "导出全部数据")
        val repo = (ui.activity.application as App).repository
        // Each export carries its own time stamp, so that line is dropped from both sides before
        // comparing.
        fun noStamp(s: String) = s.lines().filterNot { it.startsWith("导出时间") }
        // The text shared from the screen must match what DataExporter builds from the same
        // repository, line for line.
        assertEquals(noStamp(runBlocking { DataExporter.buildText(repo) }), noStamp(exported))
        assertTrue(exported, exported.contains("【数值记录】共 1 条") && exported.contains("体重  67 kg"))

        // Cancelling the confirmation keeps the record; only a second long press followed by the
        // delete button removes it.
        longPress(ui, "67 kg")
        assertTrue(ui.texts().contains("确定删除这条记录吗？"))
        ui.tap("取消")
        assertTrue(ui.texts().contains("67 kg"))
        longPress(ui, "67 kg")
        ui.tap("删除")
        // Once the only record is gone, the empty state comes back.
        waitFor(ui) { ui.view<View>(R.id.emptyState).isShown }
        assertFalse(ui.texts().contains("67 kg"))
    }

    @Test
    fun weekStatsCountDoneRowsAgainstExpectedDaysFromEachStart() {
        // One Monday-to-Sunday week, 2024-05-20 through 2024-05-26.
        val days = (20..26).map { "2024-05-$it" }
        // With dailyTimes 2, a walk day counts as done only when its count reaches 2.
        val walk = HealthPlan(id = 1, memberId = 7, title = "走路", category = "运动", dailyTimes = 2)
        // A kind 1 plan has a daily target of 1, and its start on the 22nd leaves 5 expected days
        // this week.
        val weight = HealthPlan(id = 2, memberId = 8, title = "体重", category = "指标", kind = 1, startDate = "2024-05-22")
        val rows = listOf(
            PlanCheckIn(planId = 1, memberId = 7, date = "2024-05-20", count = 2),
            PlanCheckIn(planId = 1, memberId = 7, date = "2024-05-21", count = 1), // short of 2: not done
            PlanCheckIn(planId = 1, memberId = 7, date = "2024-05-22", count = 3),
            PlanCheckIn(planId = 2, memberId = 8, date = "2024-05-22", count = 1),
            PlanCheckIn(planId = 2, memberId = 8, date = "2024-05-23", count = 1),
            PlanCheckIn(planId = 1, memberId = 7, date = "2024-05-27", count = 2), // next week
            PlanCheckIn(planId = 9, memberId = 9, date = "2024-05-24", count = 1), // unknown plan
        )
        // Done rows are walk on the 20th and 22nd and weight on the 22nd and 23rd. Check-in times
        // add the counts of in-week rows for known plans: 2+1+3+1+1 = 8. The 3 days are the 20th,
        // 22nd and 23rd, each with a done row. Weight's 22nd–23rd run gives the best streak of 2,
        // and members 7 and 8 give 2.
        val r = PlanStats.computeWeek(listOf(walk, weight), rows, days)
        // expected: walk 7 days + weight 5 days from its start; done 4 → 33 (truncated)
        assertEquals(listOf(12, 4, 33, 8, 3, 2, 2), listOf(r.expected, r.done, r.rate, r.checkInTimes,
            r.checkInDays, r.bestStreak, r.memberCount))
        // Each category rate is done over expected, truncated: 指标 2/5 = 40, 运动 2/7 = 28.57 → 28.
        // The last field is the expected count.
        assertEquals(listOf(PlanStats.CategoryRate("指标", 40, 5), PlanStats.CategoryRate("运动", 28, 7)), r.categoryRates)

        // An empty day list yields the default result, whatever the plans and rows are.
        assertEquals(PlanStats.WeekResult(), PlanStats.computeWeek(listOf(walk), rows, emptyList()))
        // last week: weight had not started, so only walk is expected and nothing was done
        val last = PlanStats.computeWeek(listOf(walk, weight), rows, (13..19).map { "2024-05-$it" })
        assertEquals(listOf(7, 0, 1), listOf(last.expected, last.rate, last.categoryRates.size))
    }

    // ---- entering data through the app ----

    private fun habitPlanCheckedIn(ui: UiDriver) {
        // Only the title is filled in; every other field keeps the new-plan form's defaults.
        ui.tap("计划").tap("新建计划")
        ui.view<EditText>(R.id.etTitle).setText("喝水打卡")
        ui.tap("保存")
        // Saving returns to the main screen, where the plan appears once the insert has come back.
        waitFor(ui) { ui.activity is MainActivity && ui.texts().contains("喝水打卡") }
        ui.tap("喝水打卡")
        waitFor(ui) { ui.activity is PlanDetailActivity && ui.texts().contains("立即打卡") }
        ui.tap("立即打卡")
        // The button's label changing to the checked-in text shows that the check-in was stored.
        waitFor(ui) { ui.texts().contains("今日已打卡") }
        ui.tap("返回")
    }

    private fun weightPlanLogged(ui: UiDriver, value: String) {
        // Picks the 指标 category and then the 体重 preset before filling in the target and start
        // values.
        ui.tap("计划").tap("新建计划").tap("指标").tap("体重")
        ui.view<EditText>(R.id.etTarget).setText("65")
        ui.view<EditText>(R.id.etStart).setText("70")
        ui.tap("保存")
        waitFor(ui) { ui.activity is MainActivity && ui.texts().contains("体重") }
        ui.tap("体重")
        // "共 0 条" shows the detail page has loaded its empty log list before a value is added.
        waitFor(ui) { ui.activity is PlanDetailActivity && ui.texts().contains("共 0 条") }
        ui.tap("记一笔")
        ui.view<EditText>(R.id.etValue).setText(value)
        ui.tap("保存")
        waitFor(ui) { ui.texts().contains("共 1 条") }
        ui.tap("返回")
    }

    // ---- driver helpers ----

    private fun text(ui: UiDriver, id: Int) = ui.view<TextView>(id).text.toString()

    /**
     * Polls the condition and idles between tries; after 20 failed rounds it fails with the
     * current screen in the message.
     */
    private fun waitFor(ui: UiDriver, cond: () -> Boolean) {
        repeat(20) { if (cond()) return; ui.idle() }
        throw AssertionError("never came: ${ui.describe()}")
    }

    private fun longPress(ui: UiDriver, text: String) {
        var v = ui.find(text)
        // The found view is usually a text inside a row, so the walk climbs to the ancestor that
        // accepts long presses.
        while (!v.isLongClickable) v = v.parent as View
        v.performLongClick()
        ui.idle()
    }

    /** Taps [text] and returns the text the app hands to the system chooser. */
    private fun chooserText(ui: UiDriver, text: String): String {
        var v = ui.find(text)
        // The same climb, this time to the nearest view with a click listener.
        while (!v.hasOnClickListeners()) v = v.parent as View
        val shadow = shadowOf(ui.activity)
        v.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Peeks at the started intent, then consumes it, so a later UiDriver.idle does not
            // find it again.
            shadow.peekNextStartedActivity()?.let { chooser ->
                shadow.nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
                return send.getStringExtra(Intent.EXTRA_TEXT)!!
            }
            // The short sleep gives work on other threads time to post back before the next idle;
            // 200 rounds bound the wait.
            Thread.sleep(15)
        }
        throw AssertionError("no chooser after tapping $text")
    }
}
