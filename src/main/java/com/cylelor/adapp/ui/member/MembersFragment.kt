/*
 * Shows the family member list and a summary card above it. Each time the fragment resumes, load()
 * reads member summaries from the App repository, passes them to MemberAdapter, switches between
 * the list and the empty state, and fills in today's completion rate, the member and plan counts,
 * and the best streak. The binding lives in _b only between onCreateView and onDestroyView.
 * Tapping a row hands the member id to MainActivity to show that member's plans, and the edit
 * callback and the add button both open MemberEditActivity.
 */
package com.cylelor.adapp.ui.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.FragmentMembersBinding
import com.cylelor.adapp.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MembersFragment : Fragment() {

    private var _b: FragmentMembersBinding? = null
    /**
     * Non-null view of _b; it throws if read before onCreateView or after onDestroyView.
     */
    private val b get() = _b!!

    /**
     * The first callback uses a safe cast, so a row tap does nothing when the host activity is not
     * MainActivity. The second passes the member id so the editor opens that member.
     */
    private val adapter = MemberAdapter(
        { row -> (requireActivity() as? MainActivity)?.switchToPlansForMember(row.member.id) },
        { m ->
            startActivity(Intent(requireContext(), MemberEditActivity::class.java).putExtra(MemberEditActivity.EXTRA_ID, m.id))
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _b = FragmentMembersBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.rvMembers.layoutManager = LinearLayoutManager(requireContext())
        b.rvMembers.adapter = adapter
        b.fabAdd.setOnClickListener {
            // No EXTRA_ID is set here, so the editor opens without a member id.
            startActivity(Intent(requireContext(), MemberEditActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes saved in MemberEditActivity show up when the
        // user comes back.
        load()
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is destroyed.
     */
    private fun load(): Job = lifecycleScope.launch {
        val repo = (requireActivity().application as App).repository
        val rows = repo.getMemberSummaries()
        adapter.submit(rows)
        val empty = rows.isEmpty()
        b.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_member)
        b.emptyState.tvEmpty.setText(R.string.member_empty)
        b.emptyState.root.visibility = if (empty) View.VISIBLE else View.GONE
        b.rvMembers.visibility = if (empty) View.GONE else View.VISIBLE
        // 今日完成率
        val done = rows.sumOf { it.todayDone }
        val total = rows.sumOf { it.todayTotal }
        // The total == 0 check avoids dividing by zero. Integer division truncates: 3 of 4 gives
        // 300 / 4 = 75, and 2 of 3 gives 66.
        val rate = if (total == 0) 0 else (done * 100) / total
        b.tvTodayRate.text = "$rate%"
        b.tvTodayCount.text = "$done/$total"
        // 顶卡副文（家人数 + 计划总数）
        val planCount = repo.planCount()
        b.tvFamilyMeta.text = getString(R.string.member_family_meta, rows.size, planCount)
        // 最佳连续天数（家人里的最大值）
        val best = rows.maxOfOrNull { it.bestStreak } ?: 0
        b.tvBestStreak.text = if (best > 0) getString(R.string.member_best_streak, best)
                              else getString(R.string.member_best_streak_none)
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
