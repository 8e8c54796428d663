/*
 * Binds MetricLog entries to rows, looking up each entry's plan in a caller-supplied map to show
 * its title and unit. The map is read at bind time and not copied. A caller that refills the map
 * and then calls submit gets rows with the current plan data.
 */
package com.cylelor.adapp.ui.check

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.databinding.ItemMetricLogBinding
import com.cylelor.adapp.util.DateTimeUtil

class MetricLogAdapter(
    private val plans: Map<Long, HealthPlan>,
    private val onClick: (MetricLog) -> Unit,
    private val onLongClick: (MetricLog) -> Unit,
) : RecyclerView.Adapter<MetricLogAdapter.VH>() {

    private val items = ArrayList<MetricLog>()

    /**
     * Replaces the whole contents and redraws every row, with no diffing.
     */
    fun submit(list: List<MetricLog>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemMetricLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val log = items[position]
        val b = holder.b
        val plan = plans[log.planId]
        b.tvTitle.text = plan?.title ?: ""
        // A log whose planId is missing from the map gets no title row.
        b.tvTitle.isVisible = plan != null
        val unit = plan?.unit ?: ""
        // For example, displayValue "72" with unit "kg" gives "72 kg", while a blank unit leaves
        // "72".
        b.tvValue.text = log.displayValue + (if (unit.isNotBlank()) " $unit" else "")
        b.tvNote.text = log.note
        b.tvNote.isVisible = log.note.isNotBlank()
        // trim removes the leftover space when time is empty.
        b.tvDate.text = "${DateTimeUtil.dateLabel(log.date)} ${log.time}".trim()

        b.root.setOnClickListener { onClick(log) }
        b.root.setOnLongClickListener {
            onLongClick(log)
            // Returning true consumes the long press.
            true
        }
    }

    override fun getItemCount(): Int = items.size

    class VH(val b: ItemMetricLogBinding) : RecyclerView.ViewHolder(b.root)
}
