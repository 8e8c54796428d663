/*
 * Shows a reminder notification for the plan whose id arrives in EXTRA_PLAN_ID, loading it on a
 * background thread. Plans that are not found or not active produce no notification. The member's
 * name is passed when the member is found, otherwise null.
 */
package com.cylelor.adapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cylelor.adapp.App
import com.cylelor.adapp.util.Notifier

import kotlinx.coroutines.runBlocking

/** 提醒广播：为有效的计划弹出提醒通知。 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val planId = intent.getLongExtra(EXTRA_PLAN_ID, 0L)
        // A missing extra reads as 0, so intents without a positive id are ignored.
        if (planId <= 0L) return

        val app = context.applicationContext
        val pending = goAsync()
        Thread {
            try {
                val repo = (app as App).repository
                val plan = runBlocking { repo.getPlan(planId) } ?: return@Thread
                if (!plan.isActive) return@Thread
                val member = runBlocking { repo.getMember(plan.memberId) }
                Notifier.showPlanReminder(app, plan, member?.name)
            } catch (e: Throwable) {
                // 后台广播中吞掉异常
            } finally {
                pending.finish()
            }
        }.start()
    }

    companion object {
        const val EXTRA_PLAN_ID = "reminder_plan_id"
    }
}
