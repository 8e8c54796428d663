/*
 * Keeps one daily repeating wake-up alarm for each active health plan, and records in private
 * shared preferences which plan ids have alarms. Each alarm fires a broadcast to ReminderReceiver
 * that carries the plan id. sync compares a fresh plan list with the stored id set, cancels the
 * ids that dropped out and reschedules the rest. schedule and cancel handle single plans and keep
 * the stored set in step.
 */
package com.cylelor.adapp.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.cylelor.adapp.App
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.receiver.ReminderReceiver
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ReminderScheduler {

    private const val PREFS = "quanjia_reminder"
    private const val KEY_IDS = "scheduled_plan_ids"

    fun sync(context: Context, plans: List<HealthPlan>) {
        // Keeps plans that are active and have a parseable remind time. Ids become strings because
        // that is how the set is stored.
        val activePlans = plans
            .filter { it.isActive && planTriggerAt(it) > 0L }
        val ids = activePlans
            .map { it.id.toString() }
            .toSet()

        // The stored set is read before scheduling, because schedule adds to it; ids no longer
        // wanted have their alarms cancelled.
        val previousIds = scheduledIds(context)
        previousIds
            .filter { it !in ids }
            .mapNotNull { it.toLongOrNull() }
            .forEach { cancel(context, it) }

        activePlans
            .forEach { schedule(context, it) }

        // Replaces what schedule and cancel wrote above with exactly the current active ids.
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply()
    }

    fun syncAsync(context: Context) {
        // The background work only keeps the application context.
        val appCtx = context.applicationContext
        // The repository read runs on the IO dispatcher. Any failure is swallowed, including a
        // context that is not App, and existing alarms stay as they were.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val repo = (appCtx as App).repository
                val plans = repo.getPlans()
                sync(appCtx, plans)
            } catch (_: Throwable) {
            }
        }
    }

    fun schedule(context: Context, plan: HealthPlan) {
        val triggerAt = planTriggerAt(plan)
        if (triggerAt <= 0L) {
            cancel(context, plan.id)
            return
        }

        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val pending = pendingIntent(context, plan.id)
        // Clears any alarm this plan already has before setting the new one. The inexact repeat
        // lets the system shift delivery, and the alarm repeats daily from triggerAt.
        am.cancel(pending)
        try {
            am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                AlarmManager.INTERVAL_DAY,
                pending
            )
        } catch (_: SecurityException) {
            // Reminders are best-effort; a refused alarm is ignored.
        }
        val ids = scheduledIds(context).toMutableSet()
        ids.add(plan.id.toString())
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply()
    }

    fun cancel(context: Context, planId: Long) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        am?.cancel(pendingIntent(context, planId))
        val ids = scheduledIds(context).toMutableSet()
        ids.remove(planId.toString())
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply()
    }

    fun cancelAll(context: Context) {
        // Cancels each stored id, which rewrites the set once per id, then removes the key
        // entirely.
        scheduledIds(context).mapNotNull { it.toLongOrNull() }.forEach { cancel(context, it) }
        prefs(context).edit().remove(KEY_IDS).apply()
    }

    private fun planTriggerAt(plan: HealthPlan): Long {
        // An unparseable time returns -1, which callers treat as meaning no alarm.
        val time = parseTime(plan.remindTime) ?: return -1L
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, time.first)
            set(Calendar.MINUTE, time.second)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A time equal to or earlier than now moves to tomorrow: at 21:00, a remind time of 08:30
        // becomes 08:30 the next day.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }

    fun parseTime(text: String): Pair<Int, Int>? {
        // Needs at least four characters and a colon, so "8:30" passes and "9:5" fails. Extra
        // parts are ignored, so "08:30:15" gives 8 to 30.
        if (text.length < 4 || !text.contains(":")) return null
        val parts = text.split(":")
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return hour to minute
    }

    private fun pendingIntent(context: Context, planId: Long): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            putExtra(ReminderReceiver.EXTRA_PLAN_ID, planId)
        }
        // The request code is planId.toInt(), and FLAG_UPDATE_CURRENT refreshes the extra, so the
        // same id yields a matching PendingIntent when scheduling and when cancelling.
        return PendingIntent.getBroadcast(
            context,
            planId.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun scheduledIds(context: Context): Set<String> =
        prefs(context).getStringSet(KEY_IDS, emptySet()).orEmpty()
}
