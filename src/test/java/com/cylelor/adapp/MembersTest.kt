/*
 * Drives the family-members tab through UiDriver under Robolectric and checks both what the screen
 * shows and what Repository holds afterwards. Each test seeds data straight into the application's
 * repository with the runBlocking helpers. It then opens the tab through membersPage, which
 * launches the app, closes a dialog already open on launch and taps "家人". A card is found by
 * walking up from one of its texts to the RecyclerView row, so card checks compare that row's
 * texts in order. Saving or deleting returns to MainActivity, whose list reloads in the
 * background, so those taps are followed by idle() before the screen is read.
 */
package com.cylelor.adapp

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.member.MemberEditActivity
import com.cylelor.adapp.ui.plans.PlansFragment
import com.cylelor.adapp.util.DateTimeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.Period

/** Jobs 11–12: the members page, and adding / editing / deleting a member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp") // a phone tall enough to show a few member cards
class MembersTest {

    /**
     * A getter rather than a stored value, so each access reads the repository of the application
     * Robolectric created for the running test.
     */
    private val repo: Repository get() = (RuntimeEnvironment.getApplication() as App).repository

    /** Opens the members tab; a new-badge dialog the today page shows for the seeded data is closed first. */
    private fun membersPage(): UiDriver {
        val ui = UiDriver().launchApp()
        // The check means "取消" is tapped only when a dialog is actually open on launch.
        if (ui.dialogs().isNotEmpty()) ui.tap("取消")
        return ui.tap("家人")
    }

    /** The member card (a row of the list) showing [name]. */
    private fun UiDriver.card(name: String): View {
        var v = find(name)
        // Climbs parents until the view whose parent is the RecyclerView is reached; that direct
        // child is the whole card.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun UiDriver.cardTexts(name: String) = texts(card(name))

    /**
     * Returns what insertMember returns, which later tests pass on as the member id for plans.
     */
    private fun addMember(name: String, relation: String = "本人", birthday: String = "") = runBlocking {
        repo.insertMember(FamilyMember(name = name, relation = relation, birthday = birthday))
    }

    private fun addPlan(memberId: Long, title: String, times: Int = 1, kind: Int = 0, status: Int = 0) =
        runBlocking {
            repo.insertPlan(HealthPlan(memberId = memberId, title = title, dailyTimes = times, kind = kind, status = status))
        }

    private fun checkIn(planId: Long, memberId: Long, daysAgo: Int, count: Int) = runBlocking {
        // Days are counted back from today with shiftDay, so daysAgo 0 is today and 1 is
        // yesterday; count is stored as that day's check-ins for the plan and member.
        repo.setCheckInCount(planId, memberId, DateTimeUtil.shiftDay(DateTimeUtil.today(), -daysAgo), count)
    }

    @Test
    fun addMemberWithRelationGenderAndBirthday() {
        val ui = membersPage()
        // The card's first text is dropped; the remaining three are name, relation and the no-plan
        // line.
        assertEquals(listOf("我", "本人", "暂无计划"), ui.cardTexts("我").drop(1))

        ui.tap("添加成员")
        assertTrue(ui.activity is MemberEditActivity)
        // A new member has nothing to delete yet, so the delete button text must be absent.
        assertFalse(ui.texts().contains("删除成员"))
        ui.tap("保存")
        // Saving with an empty name shows a toast and keeps the edit screen open, as the next line
        // checks.
        assertEquals("请输入姓名", ui.toast())
        assertTrue(ui.activity is MemberEditActivity)

        ui.view<EditText>(R.id.etName).setText("妈妈")
        ui.click(ui.view(R.id.tvRelation)).tap("母亲")
        assertEquals("母亲", ui.view<TextView>(R.id.tvRelation).text.toString())
        ui.tap("女")
        ui.click(ui.view(R.id.tvBirthday))
        // DatePicker months are zero-based, so month 4 is shown as 05 in the label checked next.
        ui.view<DatePicker>(R.id.dpDate).updateDate(1960, 4, 20)
        ui.tap("确定")
        assertEquals("1960-05-20", ui.view<TextView>(R.id.tvBirthday).text.toString())
        ui.tap("保存").idle() // back on the list, which reloads in the background

        assertTrue(ui.activity is MainActivity)
        // The expected age is whole years from the birthday to today, so the check holds on any
        // run day; the day before the 64th birthday it is 63, on that day 64.
        val age = Period.between(LocalDate.of(1960, 5, 20), LocalDate.now()).years
        assertEquals(listOf("妈", "妈妈", "母亲 · ${age}岁", "暂无计划"), ui.cardTexts("妈妈"))
        // The seeded member plus the new one makes 2, and no plans exist yet.
        assertTrue(ui.texts().contains("2 位家人 · 0 个计划"))
        val saved = runBlocking { repo.getMembers() }.single { it.name == "妈妈" }
        // Picking the "女" chip is stored as gender 2.
        assertEquals(2, saved.gender)
    }

    @Test
    fun editIconLoadsTheMemberAndSavingChangesTheCard() {
        addMember("妈妈", "母亲", "1960-05-20")
        val ui = membersPage()
        ui.click(ui.card("妈妈").findViewById(R.id.ivEdit))
        // The edit screen is filled from the stored member and, unlike a new member, offers
        // "删除成员".
        assertTrue(ui.texts().containsAll(listOf("编辑成员", "妈妈", "母亲", "1960-05-20", "删除成员")))

        // The birthday dialog opens on the stored date; cancel keeps it.
        ui.click(ui.view(R.id.tvBirthday))
        val dp = ui.view<DatePicker>(R.id.dpDate)
        // The stored date 1960-05-20 appears in the picker as month index 4.
        assertEquals(listOf(1960, 4, 20), listOf(dp.year, dp.month, dp.dayOfMonth))
        ui.tap("取消")

        ui.view<EditText>(R.id.etName).setText("外婆")
        ui.click(ui.view(R.id.tvRelation)).tap("外婆")
        ui.tap("男").tap("男") // a second tap on the chosen chip clears it
        ui.tap("保存").idle()

        assertFalse(ui.texts().contains("妈妈"))
        assertTrue(ui.cardTexts("外婆").contains("外婆 · ${Period.between(LocalDate.of(1960, 5, 20), LocalDate.now()).years}岁"))
        val m = runBlocking { repo.getMembers() }.single { it.name == "外婆" }
        // Clearing the chip leaves gender 0, while the birthday is untouched because the dialog
        // was cancelled.
        assertEquals(listOf("外婆", 0, "1960-05-20"), listOf(m.relation, m.gender, m.birthday))
    }

    @Test
    fun tappingACardOpensThePlansTabFilteredToThatMember() {
        val mom = addMember("妈妈", "母亲")
        addPlan(mom, "量血压", kind = 1)
        // This plan belongs to the first member returned by getMembers, so seeing it after the tap
        // would mean the list was not filtered.
        addPlan(runBlocking { repo.getMembers().first().id }, "每天喝水")
        val ui = membersPage()
        ui.click(ui.card("妈妈"))

        val main = ui.activity as MainActivity
        // The tap swaps the fragment in fragmentContainer to PlansFragment instead of opening a
        // new activity.
        assertEquals(PlansFragment::class, main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!::class)
        val texts = ui.texts()
        // The screen texts are the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.contains("量血压"))
        assertFalse(texts.toString(), texts.contains("每天喝水"))
    }

    @Test
    fun headerAndCardsSumTodayAndShowTheBestStreak() {
        // single() also asserts that exactly one member exists before the test adds any.
        val me = runBlocking { repo.getMembers().single().id }
        val mom = addMember("妈妈", "母亲")
        val water = addPlan(me, "喝水", times = 3)
        val run = addPlan(me, "跑步")
        addPlan(me, "早睡", status = HealthPlan.STATUS_PAUSED)      // counts in the family total only
        val walk = addPlan(mom, "散步", times = 2)
        checkIn(water, me, 0, 1)                                    // today 1 of 3
        checkIn(water, me, 1, 3); checkIn(water, me, 2, 3)          // streak 2 (today not done yet)
        checkIn(water, me, 3, 1)                                    // not full: ends the streak
        checkIn(run, me, 0, 1); checkIn(run, me, 1, 1)              // streak 2 with today
        checkIn(walk, mom, 0, 3)                                    // above the target: counts as 2
        checkIn(walk, mom, 1, 2); checkIn(walk, mom, 2, 2)          // streak 3 with today

        val ui = membersPage()
        val texts = ui.texts()
        // Today's counts are capped at each active plan's daily target. Water is 1 of 3, run 1 of
        // 1 and walk min(3,2)=2 of 2, giving 4/6, and 4*100/6 truncates to 66%. The paused plan
        // still counts in "4 个计划". The best streak is the walk's 3 days.
        assertTrue(texts.toString(), texts.containsAll(listOf("66%", "4/6", "2 位家人 · 4 个计划", "最佳连续 3 天")))
        // Only my two active plans count: water 1 of 3 plus run 1 of 1 gives 2/4.
        assertEquals("2 个计划 · 今日 2/4", ui.cardTexts("我").last())
        assertEquals("1 个计划 · 今日 2/2", ui.cardTexts("妈妈").last())
    }

    @Test
    fun deleteAfterConfirmRemovesTheMemberWithPlansCheckInsAndLogs() {
        val me = runBlocking { repo.getMembers().single().id }
        val mom = addMember("妈妈", "母亲")
        val myPlan = addPlan(me, "喝水")
        val walk = addPlan(mom, "散步")
        val bp = addPlan(mom, "血压", kind = 1)
        checkIn(myPlan, me, 0, 1); checkIn(walk, mom, 0, 1); checkIn(bp, mom, 1, 1)
        runBlocking { repo.insertMetric(MetricLog(planId = bp, memberId = mom, value = "130", value2 = "85", date = DateTimeUtil.today())) }

        val ui = membersPage()
        ui.click(ui.card("妈妈").findViewById(R.id.ivEdit)).tap("删除成员")
        // The delete button first asks for confirmation with this warning.
        assertTrue(ui.texts().contains("删除后该成员的计划、打卡和数据记录将一并删除，确定删除吗？"))
        ui.tap("取消")
        // Cancelling the confirmation leaves both members stored.
        assertEquals(2, runBlocking { repo.memberCount() })

        // The second tap hits the dialog's confirm button; idle lets the deletion and the list
        // reload finish.
        ui.tap("删除成员").tap("删除").idle()
        assertTrue(ui.activity is MainActivity)
        assertFalse(ui.texts().contains("妈妈"))
        assertTrue(ui.texts().contains("1 位家人 · 1 个计划"))
        // Every plan, check-in and metric of the deleted member is gone, while the other member's
        // plan and its single check-in remain.
        runBlocking {
            assertEquals(listOf("我"), repo.getMembers().map { it.name })
            assertEquals(listOf(myPlan), repo.getPlans().map { it.id })
            assertEquals(listOf(myPlan), repo.getAllCheckIns().map { it.planId })
            assertEquals(0, repo.metricCount())
        }
    }
}
