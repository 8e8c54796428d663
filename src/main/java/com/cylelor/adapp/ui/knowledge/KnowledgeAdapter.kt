/*
 * Backs the knowledge RecyclerView. submit replaces the whole list and redraws every row.
 * onBindViewHolder fills category, title and summary and forwards row taps to onClick.
 * bindKnowledgeItem fills the same three fields by id lookup on any row view.
 */
package com.cylelor.adapp.ui.knowledge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.KnowledgeItem
import com.cylelor.adapp.databinding.ItemKnowledgeBinding

/**
 * 知识条目列表适配器：显示分类、标题与摘要，点击条目时回调 onClick。
 */
class KnowledgeAdapter(private val onClick: (KnowledgeItem) -> Unit) :
    RecyclerView.Adapter<KnowledgeAdapter.VH>() {

    /**
     * Owned copy: submit copies the elements, so later changes to the caller's list do not show
     * until the next submit.
     */
    private val items = mutableListOf<KnowledgeItem>()

    fun submit(list: List<KnowledgeItem>) {
        items.clear()
        items.addAll(list)
        // No diffing, so every visible row is rebound on each submit.
        notifyDataSetChanged()
    }

    class VH(val b: ItemKnowledgeBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemKnowledgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.b.tvCategory.text = item.category
        holder.b.tvTitle.text = item.title
        holder.b.tvSummary.text = item.summary
        // Rebound on each bind so a recycled row reports the item it currently shows.
        holder.b.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}

/**
 * Needs root to contain TextViews with these three ids; a missing one makes the assignment throw.
 */
fun bindKnowledgeItem(root: View, item: KnowledgeItem) {
    root.findViewById<TextView>(R.id.tvCategory).text = item.category
    root.findViewById<TextView>(R.id.tvTitle).text = item.title
    root.findViewById<TextView>(R.id.tvSummary).text = item.summary
}
