/*
 * Shows the plan list for one family member or for everyone, grouped into active, paused and done
 * sections, each headed by its name and plan count. Every onResume and every chip tap runs load(),
 * which reloads members from the app repository, refills the shared name map, settles the selected
 * member, redraws the chips, then fetches plan progress and hands the built rows to the adapter.
 * selectedMemberId is the filter state kept between loads, and the view binding is valid only
 * between onCreateView and onDestroyView. Tapping a row opens plan detail, while the FAB and three
 * shortcuts start other activities.
 */
package com.cylelor.adapp.ui.plans

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.databinding.FragmentPlansBinding
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.plan.PlanDetailActivity
import com.cylelor.adapp.ui.plan.PlanEditActivity
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.ui.stats.StatsActivity
import com.cylelor.adapp.ui.tools.ToolsActivity
import kotlinx.coroutines.launch

/**
 * 计划列表页。
 * 顶部筛选：成员 chip。列表按状态分组（执行中/已暂停/已完成）。
 * 点击进计划详情，FAB 打开新建计划。
 */
class PlansFragment : Fragment() {

    private var _binding: FragmentPlansBinding? = null
    /**
     * Non-null access to the binding; reading it after onDestroyView has cleared _binding throws a
     * NullPointerException.
     */
    private val b get() = _binding!!

    companion object {
        /**
         * Sentinel member id meaning no filter; the All chip carries it, and load() turns it into
         * a null memberId for the repository.
         */
        const val ALL = 0L
    }

    private var members: List<FamilyMember> = emptyList()
    /**
     * The adapter gets this map when it is constructed, so load() clears and refills this same map
     * rather than replacing it; a new map would leave the adapter reading old names.
     */
    private val memberNames: MutableMap<Long, String> = mutableMapOf()
    private var selectedMemberId: Long = ALL

    /**
     * A row tap passes that row's PlanProgress, and its plan id selects the detail screen.
     */
    private val adapter = PlanAdapter(memberNames) { openDetail(it.plan.id) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlansBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.rvPlans.layoutManager = LinearLayoutManager(requireContext())
        b.rvPlans.adapter = adapter

        b.fabAdd.setOnClickListener {
            startActivity(Intent(requireContext(), PlanEditActivity::class.java))
        }

        // 快捷入口：模板库 / 统计 / 健康报告
        b.tvTemplates.setOnClickListener {
            startActivity(Intent(requireContext(), ToolsActivity::class.java))
        }
        b.tvStats.setOnClickListener {
            startActivity(Intent(requireContext(), StatsActivity::class.java))
        }
        b.tvReport.setOnClickListener {
            startActivity(Intent(requireContext(), HealthReportActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings in plans created or edited in the activities started
        // from this screen once the user comes back.
        load()
    }

    private fun load() = lifecycleScope.launch {
        val repo = (requireActivity().application as App).repository
        members = repo.getMembers()
        memberNames.clear()
        members.forEach { memberNames[it.id] = it.name }

        // 从 MainActivity 带入的成员筛选（一次性消费）
        (requireActivity() as? MainActivity)?.consumePendingPlansMember()?.let { selectedMemberId = it }
        // 已选成员不存在时回退到「全部」
        if (selectedMemberId != ALL && members.none { it.id == selectedMemberId }) selectedMemberId = ALL
        // Chips are rebuilt only after the selection is final, so the highlighted chip matches the
        // filter used below; with members 3 and 5 and a stored selection of 7, the selection falls
        // back to 0 and the All chip is drawn selected.
        renderMemberChips()

        val memberId = if (selectedMemberId == ALL) null else selectedMemberId
        val list = repo.getPlanProgressList(memberId)

        adapter.submit(buildRows(list))

        // When the fetched list is empty, the placeholder icon and text are set and the
        // placeholder replaces the RecyclerView.
        val empty = list.isEmpty()
        b.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_plan)
        b.emptyState.tvEmpty.setText(R.string.plans_empty)
        b.emptyState.root.isVisible = empty
        b.rvPlans.isVisible = !empty
    }

    /** 把 PlanProgress 列表按状态分组构建成带分组头的行列表 */
    private fun buildRows(list: List<PlanProgress>): List<PlanAdapter.Row> {
        val rows = mutableListOf<PlanAdapter.Row>()
        // Groups come out in the fixed order active, paused, done, and an empty group gets no
        // header; two active plans and one done plan give Header(2), two plan rows, Header(1), one
        // plan row.
        val active = list.filter { it.plan.isActive }
        val paused = list.filter { it.plan.status == HealthPlan.STATUS_PAUSED }
        val ended = list.filter { it.plan.status == HealthPlan.STATUS_DONE }
        if (active.isNotEmpty()) {
            rows += PlanAdapter.Row.Header(getString(R.string.plans_group_active), active.size)
            active.forEach { rows += PlanAdapter.Row.Plan(it) }
        }
        if (paused.isNotEmpty()) {
            rows += PlanAdapter.Row.Header(getString(R.string.plans_group_paused), paused.size)
            paused.forEach { rows += PlanAdapter.Row.Plan(it) }
        }
        if (ended.isNotEmpty()) {
            rows += PlanAdapter.Row.Header(getString(R.string.plans_group_done), ended.size)
            ended.forEach { rows += PlanAdapter.Row.Plan(it) }
        }
        return rows
    }

    /** 渲染成员筛选 chip：首项「全部」+ 每个成员 */
    private fun renderMemberChips() {
        // Old chips are removed first because this runs on every load and would otherwise stack
        // duplicate chips.
        b.llMembers.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        val list = buildList {
            add(ALL to getString(R.string.plans_filter_all))
            members.forEach { add(it.id to it.name) }
        }
        for ((id, name) in list) {
            val chip = inflater.inflate(R.layout.item_filter_chip, b.llMembers, false) as TextView
            chip.text = name
            applyChipState(chip, id == selectedMemberId)
            chip.setOnClickListener {
                // Tapping the chip that is already selected does nothing; any other chip stores
                // its id and reloads, and the reload redraws all chips with the new highlight.
                if (selectedMemberId != id) {
                    selectedMemberId = id
                    load()
                }
            }
            b.llMembers.addView(chip)
        }
    }

    /** chip 选中态：粗体 + 选中背景/白色字；未选：常规 + 普通背景/次要字色 */
    private fun applyChipState(chip: TextView, selected: Boolean) {
        chip.setBackgroundResource(if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip)
        chip.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.white else R.color.text_secondary
            )
        )
        // Bold comes from the paint's fake-bold flag, so the chip's typeface is left unchanged.
        chip.paint.isFakeBoldText = selected
    }

    private fun openDetail(planId: Long) {
        startActivity(
            Intent(requireContext(), PlanDetailActivity::class.java)
                .putExtra(PlanDetailActivity.EXTRA_ID, planId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy while the fragment itself may
        // still be alive.
        _binding = null
    }
}
