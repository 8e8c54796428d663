/*
 * Covers the plans tab end to end: the grouped and member-filtered list, creating and editing
 * habit and metric plans, and the detail screen's check-ins, status changes and figures. It also
 * covers metric records with their trend chart. Plans and check-ins are seeded through the
 * application repository, and plansTab reaches the tab, idling and closing new-badge dialogs
 * before and after switching. Because the app loads on background work, checks go through
 * until-based helpers (shows, on, toastIs) that retry idle up to 20 times and then fail with the
 * screen texts. Picker dialogs are driven by pick, which adjusts the newest AlertDialog and
 * presses its positive button.
 */
package com.cylelor.adapp

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.setCheckInCount
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.plan.MetricLogEditActivity
import com.cylelor.adapp.ui.plan.PlanDetailActivity
import com.cylelor.adapp.ui.plan.PlanEditActivity
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.ui.stats.StatsActivity
import com.cylelor.adapp.ui.tools.ToolsActivity
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.widget.TrendChartView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/** Jobs 7–10: plans list, plan create / edit / delete, plan detail, metric logs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class PlansTest {
    private val repo get() = (RuntimeEnvironment.getApplication() as App).repository
    /**
     * Captured once as a yyyy-MM-dd string; later checks cut the day of month from it with
     * substring(8) or split it on "-".
     */
    private val today = DateTimeUtil.today()

    private fun seed(p: HealthPlan): Long = runBlocking { repo.insertPlan(p) }

    /** Gives the app's background work more moments until [done] (its IO may outlast one idle). */
    private fun UiDriver.until(what: String, done: () -> Boolean) = apply {
        // done() is checked before each idle, so at most 20 idles run; success returns the driver,
        // otherwise the error lists the screen texts.
        repeat(20) { if (done()) return@apply; idle() }
        throw AssertionError("$what; screen: ${texts()}")
    }
    /** Lets the screen that came back finish loading and closes new-badge dialogs. */
    private fun UiDriver.settle(): UiDriver = apply { idle(); idle(); while (texts().contains("解锁新徽章")) tap("取消") }
    private fun UiDriver.type(id: Int, text: String) = apply { view<EditText>(id).setText(text) }
    private fun UiDriver.shows(vararg s: String) = until("shows ${s.toList()}") { texts().containsAll(s.toList()) }
    /**
     * isInstance also accepts subclasses of the expected screen.
     */
    private fun UiDriver.on(screen: KClass<*>) = until("on ${screen.simpleName}") { screen.isInstance(activity) }
    private fun UiDriver.toastIs(text: String) = until("toast $text") { toast() == text }
    private fun UiDriver.pick(set: (AlertDialog) -> Unit) = apply {
        // Uses the most recently opened dialog; the caller's lambda sets its value before the
        // positive button is clicked, and idle lets the result reach the screen.
        val d = dialogs().last() as AlertDialog
        set(d); d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }
    /**
     * Settles once on launch and again after switching to the plans tab.
     */
    private fun plansTab() = UiDriver().launchApp().settle().tap("计划").settle()
    /**
     * Draws the trend chart into a fresh Canvas and returns its shadow, whose paint histories
     * count the paths and lines drawn.
     */
    private fun drawn(ui: UiDriver) = shadowOf(Canvas().also { ui.view<TrendChartView>(R.id.chartTrend).draw(it) })

    @Test
    fun plansListGroupsByStatusFiltersByMemberAndOpensShortcuts() {
        val mom = runBlocking { repo.insertMember(FamilyMember(name = "妈妈", relation = "母亲")) }
        seed(HealthPlan(memberId = mom, title = "散步"))
        seed(HealthPlan(memberId = 1, title = "体重", kind = 1, targetValue = "65", status = 2))
        seed(HealthPlan(memberId = 1, title = "吃药", status = 1))
        val ui = plansTab().shows("进行中（1）", "散步", "已暂停（1）", "体重", "已完成（1）", "吃药")

        // Tapping the member chip filters the list; waiting until the other member's plans and
        // their group header vanish proves the filter applied.
        ui.tap("妈妈").until("only 妈妈's plan") { ui.texts().none { it == "体重" || it == "已完成（1）" } }
            .shows("进行中（1）", "散步")
        ui.tap("全部").shows("体重", "吃药")

        // Each shortcut opens its own screen; "返回" comes back and settle lets the list reload.
        for ((entry, screen) in listOf("推荐方案" to ToolsActivity::class, "数据统计" to StatsActivity::class,
            "健康周报" to HealthReportActivity::class)) {
            assertEquals(screen, ui.tap(entry).activity::class)
            ui.tap("返回").settle()
        }
        assertTrue(ui.tap("散步").activity is PlanDetailActivity)
        ui.shows("散步", "成员：妈妈 · 习惯打卡")
    }

    @Test
    fun fabCreatesHabitAndMetricPlansRefusingEmptyTitleAndMissingTarget() {
        val ui = plansTab().tap("新建计划").tap("保存")
        assertEquals("请输入计划名称", ui.toast())
        assertTrue(ui.activity is PlanEditActivity)

        // Two taps on + raise the daily count from 1 to 3, and tapping "不提醒" opens the time picker
        // that pick sets to 08:30.
        ui.type(R.id.etTitle, "散步").tap("我").tap("运动").tap("+").tap("+").tap("不提醒")
            .pick { (it as TimePickerDialog).updateTime(8, 30) }.shows("08:30", "3")
        ui.tap("保存").settle().shows("进行中（1）", "散步", "我 · 每天 3 次")

        // A metric plan with a start value but no target is refused with a toast.
        ui.tap("新建计划").tap("指标").tap("体重").type(R.id.etStart, "70").tap("保存")
        assertEquals("请填写目标值", ui.toast())
        assertTrue(ui.activity is PlanEditActivity)
        // A metric plan without records shows "暂无记录" in the list.
        ui.type(R.id.etTarget, "65").tap("保存").settle().shows("进行中（2）", "体重", "暂无记录")

        ui.tap("散步").shows("运动", "成员：我 · 习惯打卡", "目标：每天打卡 3 次 · 每日 08:30 提醒", "打卡 0/3")
        ui.tap("返回").settle().tap("体重").shows("指标", "成员：我 · 数据记录", "目标：65 kg · 70 kg 开始", "0%")
    }

    @Test
    fun newPlanNeedsAMember() {
        // Removing member 1 leaves no members, so saving a plan is refused even with a title.
        runBlocking { repo.deleteMember(1) }
        val ui = plansTab().tap("新建计划").type(R.id.etTitle, "散步").tap("保存")
        assertEquals("请先添加家庭成员", ui.toast())
        assertTrue(ui.activity is PlanEditActivity)
    }

    @Test
    fun editingAPlanShowsOnDetailAndDeletingItClosesBackToTheList() {
        seed(HealthPlan(memberId = 1, title = "散步"))
        val ui = plansTab().tap("散步").tap("编辑").shows("编辑计划", "散步")
        // One tap on + takes the daily count from 1 to 2, as the detail's target line then shows.
        ui.type(R.id.etTitle, "快走").tap("+").type(R.id.etNote, "饭后半小时").tap("保存").settle()
            .on(PlanDetailActivity::class).shows("快走", "目标：每天打卡 2 次", "饭后半小时")

        ui.tap("编辑").tap("删除计划").tap("删除").settle().on(MainActivity::class).shows("还没有健康计划，点击右下角新建")
    }

    @Test
    fun detailChecksInPausesResumesMarksDoneAndDeletes() {
        seed(HealthPlan(memberId = 1, title = "散步", dailyTimes = 2))
        // With a target of 2, one check-in gives 50%, a second reaches 100% with a 1-day streak,
        // and tapping "今日已打卡" undoes it back to 0/2 and 0%.
        val ui = plansTab().tap("散步").tap("打卡 0/2")
        ui.toastIs("已打卡 1/2")
        ui.shows("50%").tap("打卡 1/2").shows("今日已打卡", "100%", "1 天")
        ui.tap("今日已打卡").shows("打卡 0/2", "0%")
        ui.toastIs("已撤销打卡")

        ui.tap("更多").tap("暂停计划").shows("成员：我 · 习惯打卡 · 已暂停")
        ui.toastIs("计划已暂停")
        ui.tap("更多").tap("恢复计划").shows("成员：我 · 习惯打卡")
        ui.toastIs("计划已恢复")
        ui.tap("更多").tap("标记完成").shows("确定将「散步」标记为已完成吗？完成后不再提醒。").tap("确定")
        ui.shows("成员：我 · 习惯打卡 · 已完成")
        ui.tap("返回").settle().shows("已完成（1）", "散步")

        ui.tap("散步").tap("更多").tap("删除计划").tap("删除").settle().on(MainActivity::class)
            .until("散步 gone") { "散步" !in ui.texts() }
    }

    @Test
    fun detailFiguresFromKnownCheckIns() {
        // Started 3 days ago, 2 a day: full on the last 3 days, 1 of 2 today.
        val id = seed(HealthPlan(memberId = 1, title = "散步", dailyTimes = 2, startDate = DateTimeUtil.shiftDay(today, -3)))
        runBlocking {
            (1..3).forEach { repo.setCheckInCount(2, id, DateTimeUtil.shiftDay(today, -it), 1L) }
            repo.setCheckInCount(1, id, today, 1L)
        }
        val ui = plansTab().tap("散步").shows("打卡 1/2")
        // The streak and the total both count only the three full days; today's 1 of 2 does not
        // count.
        assertEquals("3 天", ui.view<TextView>(R.id.tvStreak).text)
        assertEquals("3 天", ui.view<TextView>(R.id.tvTotalDays).text)
        // From the later of the month's first day and the start, to today; all done but today.
        val days = minOf(today.substring(8).toInt(), 4)
        assertEquals("${(days - 1) * 100 / days}%", ui.view<TextView>(R.id.tvMonthRate).text)
        ui.shows("50%", "打卡 1/2")

        val grid = ui.view<GridLayout>(R.id.gridCalendar)
        val doneColor = ContextCompat.getColor(ui.activity, R.color.calendar_done)
        // Calendar cells drawn in the done colour give the day numbers of completed days.
        val doneCells = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<TextView>()
            .filter { it.currentTextColor == doneColor }.map { it.text.toString().toInt() }
        // Only completed days that fall in the current month appear on its calendar grid.
        val expected = (1..3).map { DateTimeUtil.shiftDay(today, -it) }
            .filter { it.startsWith(DateTimeUtil.yearMonthOf(today)) }.map { it.substring(8).toInt() }
        assertEquals(expected.sorted(), doneCells.sorted())
    }

    @Test
    fun metricLogsRefuseNonNumbersCountTodayAndShowInTrendAndListThenEditAndDelete() {
        seed(HealthPlan(memberId = 1, title = "体重", kind = 1, targetValue = "65", startValue = "70", unit = "kg"))
        // A new metric plan has no records, so the trend shows its empty message and progress is
        // 0%.
        val ui = plansTab().tap("体重").shows("至少记录两次后显示趋势", "共 0 条", "0%")

        ui.tap("记一笔").type(R.id.etValue, "abc").tap("保存")
        assertEquals("请输入有效的数值", ui.toast())
        assertTrue(ui.activity is MetricLogEditActivity)
        val yesterday = DateTimeUtil.shiftDay(today, -1)
        val (y, m, d) = yesterday.split("-").map { it.toInt() }
        // The date row shows today's string; tapping it opens a DatePicker set to yesterday, with
        // the month lowered by one for its zero-based months.
        ui.type(R.id.etValue, "69.5").tap(today).pick { (it as DatePickerDialog).updateDate(y, m - 1, d) }
        ui.view<View>(R.id.tvTime).performClick()
        ui.pick { (it as TimePickerDialog).updateTime(7, 15) }.tap("保存").settle()
        // Progress runs from start 70 toward target 65: 69.5 is 0.5 of 5, which is 10%, while 68
        // gives 40% and 67.5 gives 50%.
        ui.shows("69.5 kg", "${DateTimeUtil.dateLabel(yesterday)} 07:15", "共 1 条", "10%", "1 天")

        ui.tap("记一笔").type(R.id.etValue, "68").tap("保存").settle().shows("68 kg", "共 2 条", "40%")
        assertFalse(ui.view<View>(R.id.tvTrendEmpty).isShown)
        // Two records draw one path and one line on the trend chart.
        drawn(ui).let { assertEquals(1, it.pathPaintHistoryCount); assertEquals(1, it.linePaintHistoryCount) }

        ui.tap("68 kg").shows("编辑记录", "68").type(R.id.etValue, "67.5").tap("保存").settle()
        ui.shows("67.5 kg", "共 2 条", "50%")
        // Deleting the latest record brings progress back to the 69.5 record's 10%.
        ui.tap("67.5 kg").tap("删除记录").tap("删除").settle().shows("共 1 条", "10%")

        var row: View = ui.find("69.5 kg")
        // Climbs to the list row that handles long clicks, since the text view itself does not.
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        ui.idle().shows("确定删除这条记录（69.5 kg）吗？").tap("删除").shows("共 0 条", "还没有记录，点击「记一笔」添加")
    }

    @Test
    fun bloodPressureAsksForTwoValuesAndDrawsTwoLines() {
        seed(HealthPlan(memberId = 1, title = "血压", kind = 1, targetValue = "120", unit = "mmHg"))
        // For this plan the form asks for a second value, and saving with only the first is
        // refused.
        val ui = plansTab().tap("血压").tap("记一笔").shows("收缩压（高压）").type(R.id.etValue, "130").tap("保存")
        assertEquals("请输入有效的数值", ui.toast())
        ui.type(R.id.etValue2, "85").tap("保存").settle().shows("130/85 mmHg")
        ui.tap("记一笔").type(R.id.etValue, "125").type(R.id.etValue2, "80").tap("保存").settle().shows("125/80 mmHg")
        // Two-value records draw two paths, one for each value series.
        assertEquals(2, drawn(ui).pathPaintHistoryCount)
    }
}
