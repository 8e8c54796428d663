package com.cylelor.adapp

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.cylelor.adapp.receiver.ReminderReceiver
import com.cylelor.adapp.util.ReminderScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Job 22: plan reminders — daily alarm, notification, re-sync after boot. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications = shadowOf(notificationManager)

    private fun alarms() = shadowOf(alarmManager).scheduledAlarms

    /** Idles until [done] holds (background work of the app included), for at most a few seconds. */
    private fun UiDriver.until(done: () -> Boolean): UiDriver {
        repeat(10) { if (done()) return this; idle() }
        return this
    }

    /** Opens the time picker on the edit screen (showing [shown]) and sets [hour]:[minute], or taps 不提醒. */
    private fun UiDriver.pickTime(shown: String, hour: Int? = null, minute: Int = 0): UiDriver {
        tap(shown)
        val picker = dialogs().last() as TimePickerDialog
        if (hour == null) return click(picker.getButton(TimePickerDialog.BUTTON_NEUTRAL))
        picker.updateTime(hour, minute)
        return click(picker.getButton(TimePickerDialog.BUTTON_POSITIVE))
    }

    /** From the launcher: 计划 tab → 新建计划 → 晨练, 3 times a day, reminded at 08:30 → 保存. */
    private fun createPlan(): UiDriver {
        val ui = UiDriver().launchApp().tap("计划").tap("新建计划")
        ui.view<EditText>(R.id.etTitle).setText("晨练")
        ui.tap("+").tap("+").pickTime("不提醒", 8, 30).tap("保存")
        return ui.until { alarms().isNotEmpty() && "晨练" in ui.texts() }
    }

    /** Delivers the alarm's broadcast as the system would when it goes off. */
    private fun UiDriver.fire(alarm: PendingIntent): UiDriver {
        alarm.send()
        return until { notifications.allNotifications.isNotEmpty() }
    }

    @Test
    fun remindTimeKeepsOneDailyAlarmUntilClearedPausedOrDeleted() {
        val ui = createPlan()
        val alarm = alarms().single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(8 to 30, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        val now = System.currentTimeMillis()
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY)
        val intent = shadowOf(alarm.operation!!).savedIntent
        assertEquals(ReminderReceiver::class.java.name, intent.component!!.className)

        // Pausing from the plan's 更多 menu cancels it; resuming brings it back.
        ui.tap("晨练").tap("更多").tap("暂停计划").until { alarms().isEmpty() }
        assertEquals(0, alarms().size)
        ui.tap("更多").tap("恢复计划").until { alarms().isNotEmpty() }
        assertEquals(1, alarms().size)

        // After a reboot the system has no alarms left; BOOT_COMPLETED re-creates them.
        alarmManager.cancel(alarms().single().operation!!)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ui.until { alarms().isNotEmpty() }
        assertEquals(alarm.triggerAtTime, alarms().single().triggerAtTime)

        // Clearing the time (不提醒) cancels it; setting it again re-creates it.
        ui.tap("编辑").pickTime("08:30").tap("保存").until { alarms().isEmpty() }
        assertEquals(0, alarms().size)
        ui.tap("编辑").pickTime("不提醒", 8, 30).tap("保存").until { alarms().isNotEmpty() }
        assertEquals(1, alarms().size)

        // Deleting the plan cancels it.
        ui.tap("更多").tap("删除计划").tap("删除").until { alarms().isEmpty() }
        assertEquals(0, alarms().size)
    }

    @Test
    fun alarmPostsNotificationForActivePlanOnlyWhenAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val ui = createPlan()
        val alarm = alarms().single().operation!!

        ui.fire(alarm)
        val n = notifications.allNotifications.single()
        assertEquals("健康提醒：晨练", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("我 · 今天需完成 3 次，记得打卡哦", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("plan_reminder", n.channelId)

        // Notifications denied: the alarm goes off silently.
        notificationManager.cancelAll()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ui.fire(alarm).idle()
        assertEquals(0, notifications.size())

        // A paused plan stays silent even if an alarm still goes off.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ui.tap("晨练").tap("更多").tap("暂停计划")
        ui.fire(alarm).idle()
        assertEquals(0, notifications.size())
    }

    @Test
    fun parseTimeAcceptsHourColonMinuteInRange() {
        assertEquals(8 to 30, ReminderScheduler.parseTime("08:30"))
        assertEquals(8 to 5, ReminderScheduler.parseTime("8:05"))
        assertEquals(0 to 0, ReminderScheduler.parseTime("00:00"))
        assertEquals(23 to 59, ReminderScheduler.parseTime(" 23 : 59 "))
        assertEquals(12 to 30, ReminderScheduler.parseTime("12:30:45"))
        for (bad in listOf("", "8:5", "0830", "24:00", "12:60", "-1:30", "ab:cd", "12:", ":30", "12.30")) {
            assertNull(bad, ReminderScheduler.parseTime(bad))
        }
    }
}
