package com.cylelor.adapp.ui.plans

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.databinding.ItemPlanBinding

/**
 * 计划列表适配器，支持两种行：分组头（[Row.Header]）· 计划卡（[Row.Plan]）。
 */
class PlanAdapter(
    /** memberId → memberName */
    private val memberNames: Map<Long, String>,
    private val onClick: (PlanProgress) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Headers and plan cards share one list, and the row class decides the view type.
     */
    sealed interface Row {
        data class Header(val title: String, val count: Int) : Row
        data class Plan(val progress: PlanProgress) : Row
    }

    private val items = mutableListOf<Row>()

    /**
     * Replaces the whole list and rebinds every row, with no per-item diff.
     */
    fun submit(list: List<Row>) {
        items.clear(); items += list
        notifyDataSetChanged()
    }

    /**
     * Must stay in step with the holder casts in onBindViewHolder: header rows get HeaderVH, all
     * others get VH.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is Row.Header) TYPE_HEADER else TYPE_PLAN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dm = parent.resources
        return if (viewType == TYPE_HEADER) {
            // The header is built in code with no layout file. getDimension already returns
            // pixels, hence COMPLEX_UNIT_PX.
            HeaderVH(TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dm.getDimension(R.dimen.text_caption))
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                typeface = Typeface.DEFAULT_BOLD
                setPadding(0, dm.getDimensionPixelSize(R.dimen.space_2), 0, dm.getDimensionPixelSize(R.dimen.space_1))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            val b = ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            //  让每张卡片底部有 gap（卡片之间留白）
            b.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The gap between cards comes from this bottom margin on every plan card.
                bottomMargin = dm.getDimensionPixelSize(R.dimen.card_gap)
            }
            VH(b)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = items[position]) {
            is Row.Header -> (holder as HeaderVH).tv.text = "${row.title}（${row.count}）"
            is Row.Plan -> {
                val h = holder as VH
                // The name is null when memberId has no entry in memberNames, and bindPlanCard
                // then leaves it out.
                bindPlanCard(h.b, row.progress, memberNames[row.progress.plan.memberId])
                // The listener is reset on every bind, so a recycled holder reports its current
                // row.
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
