/*
 * Re-schedules plan reminders after the boot or package-replaced broadcasts accepted in onReceive.
 * Plans are loaded from the repository on a background thread and handed to
 * ReminderScheduler.sync.
 */
package com.cylelor.adapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cylelor.adapp.App
import com.cylelor.adapp.util.ReminderScheduler

import kotlinx.coroutines.runBlocking

/** 开机 / 应用更新后，重新同步所有计划的提醒。 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        if (action != Intent.ACTION_BOOT_COMPLETED
            && action != Intent.ACTION_MY_PACKAGE_REPLACED
            && action != "android.intent.action.QUICKBOOT_POWERON"
        ) return

        val app = context.applicationContext
        // goAsync lets the thread outlive onReceive; finish in the finally block releases the
        // broadcast even when loading or syncing throws.
        val pending = goAsync()
        Thread {
            try {
                val repo = (app as App).repository
                val plans = runBlocking { repo.getPlans() }
                ReminderScheduler.sync(app, plans)
            } catch (e: Throwable) {
                // 吞掉异常
            } finally {
                pending.finish()
            }
        }.start()
    }
}
