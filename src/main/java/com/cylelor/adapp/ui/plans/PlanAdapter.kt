/*
 * Renders a plan list that mixes group headers and plan cards. The caller builds the Row list, and
 * submit replaces the whole list and redraws it. getItemViewType maps each row to a view type, and
 * onCreateViewHolder builds the matching holder: headers are plain TextViews made in code, and
 * plan cards are inflated from ItemPlanBinding with a bottom margin. onBindViewHolder passes each
 * plan to the top-level bindPlanCard, together with the member name found in memberNames, which
 * may be missing.
 */
package com.cylelor.adapp.ui.plans

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.databinding.ItemPlanBinding
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.PlanStyle
import kotlin.math.roundToInt

/**
 * 计划列表适配器，支持两种行：分组头（[Row.Header]）· 计划卡（[Row.Plan]）。
 */
class PlanAdapter(
    /** memberId → memberName */
    private val memberNames: Map<Long, String>,
    private val onClick: (PlanProgress) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A header carries its own title and count. A plan row wraps one PlanProgress.
     */
    sealed interface Row {
        data class Header(val title: String, val count: Int) : Row
        data class Plan(val progress: PlanProgress) : Row
    }

    private val items = mutableListOf<Row>()

    /**
     * Copies the given rows into items and calls notifyDataSetChanged, which rebinds every row
     * with no item animations.
     */
    fun submit(list: List<Row>) {
        items.clear(); items += list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is Row.Header) TYPE_HEADER else TYPE_PLAN

    /**
     * viewType always comes from getItemViewType, so anything other than TYPE_HEADER is treated as
     * a plan card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val res = parent.resources
        return if (viewType == TYPE_HEADER) {
            HeaderVH(TextView(parent.context).apply {
                // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX so it is
                // not scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_caption))
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                typeface = Typeface.DEFAULT_BOLD
                setPadding(0, res.getDimensionPixelSize(R.dimen.space_2), 0, res.getDimensionPixelSize(R.dimen.space_1))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            val b = ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            //  让每张卡片底部有 gap（卡片之间留白）
            b.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = res.getDimensionPixelSize(R.dimen.card_gap)
            }
            VH(b)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts rely on getItemViewType having chosen the holder type for this same row.
        when (val row = items[position]) {
            is Row.Header -> (holder as HeaderVH).tv.text = "${row.title}（${row.count}）"
            is Row.Plan -> {
                val h = holder as VH
                // When the member id is not in memberNames, null is passed and the card leaves out
                // the name.
                bindPlanCard(h.b, row.progress, memberNames[row.progress.plan.memberId])
                // The listener is replaced on every bind, so a recycled card reports the row it
                // currently shows.
                h.b.root.setOnClickListener { onClick(row.progress) }
            }
        }
    }

    override fun getItemCount() = items.size

    class HeaderVH(val tv: TextView) : RecyclerView.ViewHolder(tv)
    class VH(val b: ItemPlanBinding) : RecyclerView.ViewHolder(b.root)

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PLAN = 1
    }
}

/** 把一个 PlanProgress 渲染到 [ItemPlanBinding] */
fun bindPlanCard(b: ItemPlanBinding, p: PlanProgress, memberName: String?) {
    val plan = p.plan
    val ctx = b.root.context

    // ── icon ──
    b.ivIcon.setImageResource(PlanCatalog.iconOf(plan.category))
    PlanStyle.tintSoft(b.ivIcon, plan.colorIndex)

    // ── title + meta ──
    b.tvTitle.text = plan.title
    // Joins the name and the daily-times text with " · " only when both are present. For example,
    // name "A" with dailyTarget 3 gives "A · " plus the times text. A blank name with dailyTarget
    // 1 gives an empty line.
    b.tvMember.text = buildString {
        if (!memberName.isNullOrBlank()) append(memberName)
        if (plan.dailyTarget > 1) {
            if (isNotEmpty()) append(" · ")
            append(ctx.getString(R.string.plans_daily_times, plan.dailyTarget))
        }
    }

    // ── status tag ──
    b.tvStatus.text = when {
        plan.status == HealthPlan.STATUS_DONE -> ctx.getString(R.string.plans_status_done)
        plan.status == HealthPlan.STATUS_PAUSED -> ctx.getString(R.string.plans_status_paused)
        p.isDoneToday -> ctx.getString(R.string.plans_today_done)
        else -> ctx.getString(R.string.plans_today_todo)
    }
    // The text is primary-coloured when the plan is done or checked in today, and hint-coloured
    // otherwise.
    b.tvStatus.setTextColor(
        ContextCompat.getColor(
            ctx,
            when {
                plan.status == HealthPlan.STATUS_DONE -> R.color.primary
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
