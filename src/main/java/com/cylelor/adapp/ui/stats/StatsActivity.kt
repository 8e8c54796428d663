/*
 * Shows a statistics screen that reloads every time it resumes. load runs one coroutine on
 * lifecycleScope that reads plan progress and counts from the shared repository. It fills three
 * summary numbers, then rebuilds a seven-day check-in bar chart and a list of active plans. Both
 * render methods clear their container first, so repeated resumes replace views rather than append
 * them. The report card opens the health report screen.
 */
package com.cylelor.adapp.ui.stats

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.databinding.ActivityStatsBinding
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.util.DateTimeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class StatsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStatsBinding
    /**
     * Lazy, because the application cast is only valid once the activity is attached; it reuses
     * the single repository held by App.
     */
    private val repo: Repository by lazy { (application as App).repository }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.cardReport.setOnClickListener {
            startActivity(Intent(this, HealthReportActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume rather than onCreate means figures refresh after returning from the
        // report or any other screen.
        load()
    }

    /**
     * lifecycleScope runs on the main dispatcher and is cancelled on destroy, so the views can be
     * touched directly after each repository call.
     */
    private fun load(): Job = lifecycleScope.launch {
        val progress = repo.getPlanProgressList()

        // Uses the same isActive filter as renderRanks; the list below shows at most eight of
        // these, so the count can be larger.
        binding.tvPlans.text = progress.count { it.plan.isActive }.toString()
        binding.tvDays.text = repo.checkedDayCount().toString()
        binding.tvMetrics.text = repo.metricCount().toString()

        renderWeekChart(repo.checkInCountByDay())
        renderRanks(progress)
    }

    private fun renderWeekChart(counts: Map<String, Int>) {
        binding.llWeekChart.removeAllViews()
        val today = DateTimeUtil.today()
        // Offsets run from -6 up to 0, so the columns go from six days ago on the left to today on
        // the right.
        val days = (6 downTo 0).map { DateTimeUtil.shiftDay(today, -it) }
        // Days missing from the map count as zero; the floor of 1 keeps the height division below
        // valid when the whole week is empty.
        val max = (days.maxOf { counts[it] ?: 0 }).coerceAtLeast(1)
        val dp = resources.displayMetrics.density
        val barMax = (78f * dp).toInt()
        val barMin = (5f * dp).toInt()
        val primary = ContextCompat.getColor(this, R.color.primary)
        val track = ContextCompat.getColor(this, R.color.ring_track)
        val hint = ContextCompat.getColor(this, R.color.text_hint)

        days.forEach { day ->
            val count = counts[day] ?: 0
            val col = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // Zero width with weight 1 splits the chart width equally among the seven columns.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            }
            val valueText = TextView(this).apply {
                text = if (count == 0) "" else count.toString()
                textSize = 10f
                gravity = Gravity.CENTER
                setTextColor(primary)
                setPadding(0, 0, 0, (4f * dp).toInt())
            }
            val bar = View(this).apply {
                background = GradientDrawable().apply {
                    cornerRadius = 7f * dp
                    setColor(if (count == 0) track else primary)
                }
                // Integer math: at density 3, barMax is 234 px, so with max 4 a count of 1 gives
                // 58 px. The floor keeps small non-zero bars visible, and zero days get a stub in
                // track colour.
                val height = if (count == 0) barMin else (count * barMax / max).coerceAtLeast(barMin)
                layoutParams = LinearLayout.LayoutParams((13f * dp).toInt(), height)
            }
            val label = TextView(this).apply {
                // A label such as 3月5日 becomes 3/5: the month character turns into a slash and the
                // day character is removed.
                text = DateTimeUtil.dateLabel(day).replace("月", "/").replace("日", "")
                textSize = 10f
                gravity = Gravity.CENTER
                setTextColor(hint)
                setPadding(0, barMin, 0, 0)
            }
            col.addView(valueText)
            col.addView(bar)
            col.addView(label)
            binding.llWeekChart.addView(col)
        }
    }

    private fun renderRanks(progress: List<PlanProgress>) {
        binding.llPlanRanks.removeAllViews()
        val active = progress.filter { it.plan.isActive }
        binding.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_stats)
        binding.emptyState.tvEmpty.setText(R.string.stats_empty)
        // The empty state's icon and text are set on every load, but it shows only when there is
        // no active plan.
        binding.emptyState.root.visibility = if (active.isEmpty()) View.VISIBLE else View.GONE
        if (active.isEmpty()) return

        // Keeps the first eight active plans in the order the repository returned them; no sorting
        // happens here.
        active.take(8).forEach { item ->
            val view = layoutInflater.inflate(R.layout.item_plan_rank, binding.llPlanRanks, false)
            // displayPercent is scaled as a fraction, for example 0.456 gives 46.
            val percent = (item.displayPercent * 100).roundToInt()
            view.findViewById<TextView>(R.id.tvName).text = item.plan.title
            view.findViewById<TextView>(R.id.tvPercent).text = "$percent%"
            view.findViewById<ProgressBar>(R.id.pbProgress).apply {
                // this.progress names the ProgressBar property, not the outer progress list
                // parameter.
                this.progress = percent
                progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this@StatsActivity, R.color.primary))
            }
            binding.llPlanRanks.addView(view)
        }
    }
}
