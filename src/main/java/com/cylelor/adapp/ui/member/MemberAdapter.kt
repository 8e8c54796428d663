/*
 * Shows family members as cards in a RecyclerView. The caller passes a new list to submit, which
 * replaces the held list and redraws every row. onBindViewHolder then fills each card from a
 * MemberSummary and sends card taps to onClick and edit-icon taps to onEdit.
 */
package com.cylelor.adapp.ui.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.MemberSummary
import com.cylelor.adapp.databinding.ItemMemberBinding
import com.cylelor.adapp.util.MemberStyle

/** 成员卡片列表（头像 / 年龄 / 编辑入口）。 */
class MemberAdapter(
    private val onClick: (MemberSummary) -> Unit,
    private val onEdit: (FamilyMember) -> Unit
) : RecyclerView.Adapter<MemberAdapter.VH>() {

    private val items = mutableListOf<MemberSummary>()

    fun submit(list: List<MemberSummary>) {
        // Copies the elements, so later changes to the caller's list don't show until the next
        // submit.
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    class VH(val b: ItemMemberBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val summary = items[position]
        val m = summary.member
        val b = holder.b
        val ctx = b.root.context

        // 头像
        MemberStyle.bindAvatar(b.tvAvatar, m.avatarText, m.id)

        b.tvName.text = m.name

        // 关系 + 年龄
        val parts = mutableListOf<String>()
        if (m.relation.isNotBlank()) parts.add(m.relation)
        val age = m.age()
        /**
         * A negative age is left out, so a blank relation with age -1 gives an empty line.
         */
        if (age >= 0) parts.add(ctx.getString(R.string.member_age, age))
        b.tvRelation.text = parts.joinToString(" · ")

        // 计划概要 + 今日进度
        b.tvMeta.text = if (summary.planCount == 0) {
            ctx.getString(R.string.member_plan_none)
        } else {
            buildString {
                append(ctx.getString(R.string.member_plan_count, summary.planCount))
                // With 3 plans and todayTotal 0, only the plan count shows, with no progress part.
                if (summary.todayTotal > 0) {
                    append(" · ")
                    append(ctx.getString(R.string.member_today_progress, summary.todayDone, summary.todayTotal))
                }
            }
        }

        /**
         * Listeners are set again on every bind, so a recycled holder reports its current item.
         */
        b.root.setOnClickListener { onClick(summary) }
        b.ivEdit.setOnClickListener { onEdit(m) }
    }

    override fun getItemCount() = items.size
}
