/*
 * Shows plan templates in a RecyclerView and hands the tapped template back to the caller through
 * the onAdd callback. Each row's icon, tint, title, description and tag line are filled from a
 * single template.
 */
package com.cylelor.adapp.ui.tools

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanTemplate
import com.cylelor.adapp.databinding.ItemPlanTemplateBinding
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.PlanStyle

class TemplateAdapter(
    private val onAdd: (PlanTemplate) -> Unit
) : RecyclerView.Adapter<TemplateAdapter.VH>() {

    private val items = mutableListOf<PlanTemplate>()

    /**
     * Copies the given list into this adapter's own list instead of keeping a reference to it,
     * then redraws every row, since no per-item diff is done. An empty list leaves no rows.
     */
    fun submit(list: List<PlanTemplate>) {
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    class VH(val b: ItemPlanTemplateBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemPlanTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val template = items[position]
        holder.b.ivIcon.setImageResource(PlanCatalog.iconOf(template.category))
        PlanStyle.tintSoft(holder.b.ivIcon, template.colorIndex)
        holder.b.tvTitle.text = template.title
        holder.b.tvDesc.text = template.desc
        // Kind 1 is a target-value plan; others are counted per day
        holder.b.tvTag.text = if (template.kind == HealthPlan.KIND_METRIC) {
            "${template.category} · 目标 ${template.targetValue}${template.unit}"
        } else {
            "${template.category} · 每天 ${template.dailyTimes} 次"
        }
        // The add label and the whole row both call onAdd with the same template, so a tap on
        // either adds it.
        holder.b.tvAdd.setOnClickListener { onAdd(template) }
        holder.b.root.setOnClickListener { onAdd(template) }
    }
}
