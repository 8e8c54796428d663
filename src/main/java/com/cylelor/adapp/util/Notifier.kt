/*
 * Posts local reminder notifications for health plans. showPlanReminder first calls canNotify and
 * returns silently if the permission or the system switch is off. It then calls ensureChannel
 * before building the notification, because on Android 8 and later a notification sent to a
 * channel that does not exist is not shown. Tapping the notification opens SplashActivity. The
 * plan id serves as both the PendingIntent request code and the notification id, so a later
 * reminder for the same plan replaces the earlier one.
 */
package com.cylelor.adapp.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.ui.splash.SplashActivity

/** 计划提醒本地通知：通道创建 + 到点推送。 */
object Notifier {

    const val CHANNEL_PLAN = "plan_reminder"

    /** 幂等创建通知通道。 */
    fun ensureChannel(context: Context) {
        // Channels exist only from Android 8 (API 26), so older devices need no setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // If the system service is missing, no channel is created.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Returning early when the channel exists makes repeated calls cheap. The system keeps a
        // channel's importance and vibration as first created, so rebuilding it would not change
        // them.
        if (nm.getNotificationChannel(CHANNEL_PLAN) != null) return
        val ch = NotificationChannel(
            CHANNEL_PLAN,
            context.getString(R.string.notify_channel_plan),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.notify_channel_plan_desc)
            enableVibration(true)
            setShowBadge(true)
        }
        nm.createNotificationChannel(ch)
    }

    fun canNotify(context: Context): Boolean {
        // The runtime permission exists only from API 33. Below that, only the app-level
        // notification switch is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Builds the notification text from the member name and the plan type, and links the tap to
     * SplashActivity.
     */
    fun showPlanReminder(context: Context, plan: HealthPlan, memberName: String?) {
        if (!canNotify(context)) return
        ensureChannel(context)

        val launch = Intent(context, SplashActivity::class.java).apply {
            // NEW_TASK is needed when the context is not an Activity. CLEAR_TOP reuses an existing
            // SplashActivity and clears the activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The same request code for the same plan makes UPDATE_CURRENT overwrite the earlier
        // intent rather than add another one.
        val pi = PendingIntent.getActivity(
            context,
            plan.id.toInt(),
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // With memberName "Mom" the prefix is "Mom · ". A null or blank name gives no prefix.
        val who = if (memberName.isNullOrBlank()) "" else "$memberName · "
        // Metric plans show their title, and habit plans show their dailyTarget.
        val text = if (plan.isMetric) {
            context.getString(R.string.notify_metric_body, who, plan.title)
        } else {
            context.getString(R.string.notify_habit_body, who, plan.dailyTarget)
        }

        // BigTextStyle lets long text expand. PRIORITY_HIGH applies before Android 8, where the
        // channel importance does not exist.
        val notification = NotificationCompat.Builder(context, CHANNEL_PLAN)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(context.getString(R.string.notify_title, plan.title))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setColor(ContextCompat.getColor(context, R.color.primary))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pi)
            .build()

        try {
            NotificationManagerCompat.from(context).notify(plan.id.toInt(), notification)
        } catch (_: SecurityException) {
            // 权限在 canNotify 已校验，此处兜底防护
        }
    }
}
