@file:JvmName("PlanAdapterKt")

package com.cylelor.adapp.ui.plans

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.databinding.ItemPlanBinding
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.PlanStyle
import kotlin.math.roundToInt

/** 把一个 PlanProgress 渲染到 [ItemPlanBinding] */
fun bindPlanCard(b: ItemPlanBinding, p: PlanProgress, memberName: String?) {
    val plan = p.plan
    val ctx = b.root.context

    // ── icon ──
    b.ivIcon.setImageResource(PlanCatalog.iconOf(plan.category))
    PlanStyle.tintSoft(b.ivIcon, plan.colorIndex)

    // ── title + meta ──
    b.tvTitle.text = plan.title
    // Joins the name and the daily count with " · " only when both are present. A daily target of
    // 1 or less shows no count.
    b.tvMember.text = buildString {
        if (!memberName.isNullOrBlank()) append(memberName)
        if (plan.dailyTarget > 1) {
            if (isNotEmpty()) append(" · ")
            append(ctx.getString(R.string.plans_daily_times, plan.dailyTarget))
        }
    }

    // ── status tag ──
    b.tvStatus.text = when {
        plan.status == 1 -> ctx.getString(R.string.plans_status_done)
        plan.status == 2 -> ctx.getString(R.string.plans_status_paused)
        p.isDoneToday -> ctx.getString(R.string.plans_today_done)
        else -> ctx.getString(R.string.plans_today_todo)
    }
    b.tvStatus.setTextColor(
        ContextCompat.getColor(
            ctx,
            when {
                plan.status == 1 -> R.color.primary
                p.isDoneToday -> R.color.primary
                else -> R.color.text_hint
            }
        )
    )

    // ── 进度条 + 百分比 ──
    val pct = (p.displayPercent * 100f).roundToInt()
    b.pbProgress.progress = pct
    b.pbProgress.progressTintList = ColorStateList.valueOf(PlanStyle.colorOf(plan.colorIndex))
    b.pbProgress.progressBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.ring_track))
    b.tvPercent.text = "$pct%"
    b.tvPercent.setTextColor(PlanStyle.colorOf(plan.colorIndex))

    // ── extra 行 ──
    b.tvExtra.text = if (plan.isMetric) {
        val latest = p.latestMetric
        if (latest == null) ctx.getString(R.string.plans_metric_none)
        else ctx.getString(
            R.string.plans_metric_latest,
            latest.displayValue + if (plan.unit.isNotBlank()) " ${plan.unit}" else ""
        )
    } else {
        if (p.streakDays > 0) ctx.getString(R.string.plans_progress_streak, p.streakDays)
        else ctx.getString(R.string.plans_progress_total, p.totalDays)
    }
}
