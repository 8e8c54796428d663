/*
 * Shows one health plan and lets the user check in, log values, change its status or delete it.
 * onCreate reads the plan ID and wires the buttons. Every onResume calls load, which fetches
 * progress, member and check-ins from the repository and redraws each section, clearing dynamic
 * rows first. The loaded PlanProgress is kept in a field that checkIn and showMore read, so both
 * do nothing until the first load finishes. Each action writes through the repository and then
 * calls load again.
 */
package com.cylelor.adapp.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.data.PlanCheckIn
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.data.setCheckInCount
import com.cylelor.adapp.databinding.ActivityPlanDetailBinding
import com.cylelor.adapp.databinding.ItemMetricLogBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanStyle
import com.cylelor.adapp.util.ReminderScheduler

import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * One plan's detail: figures, ring, month calendar, and for metric plans the trend and the logs.
 * Opened with EXTRA_ID; closes when that plan no longer exists.
 */
class PlanDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlanDetailBinding
    /**
     * Lazy, so the application cast runs only on first use, when the Activity is already attached.
     */
    private val repo: Repository by lazy { (application as App).repository }

    /**
     * Stays 0 when the intent carries no EXTRA_ID.
     */
    private var planId = 0L
    /**
     * Null until load succeeds, and replaced on each load. checkIn and showMore return early while
     * it is null.
     */
    private var progress: PlanProgress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        planId = intent.getLongExtra(EXTRA_ID, 0)

        binding.tvTitle.setText(R.string.plan_detail_title)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivEdit.setOnClickListener {
            startActivity(Intent(this, PlanEditActivity::class.java).putExtra(PlanEditActivity.EXTRA_ID, planId))
        }
        binding.ivMore.setOnClickListener { showMore() }
        binding.btnCheckIn.setOnClickListener { checkIn() }
        binding.btnAddLog.setOnClickListener { openNewLog() }
    }

    override fun onResume() {
        super.onResume()
        // Edits, logs and check-ins made in other screens show up on return.
        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        // When the repository returns no progress for this ID, the page closes without rendering
        // anything.
        val p = repo.getPlanProgress(planId) ?: run { finish(); return }
        progress = p
        val plan = p.plan
        // A missing member gives a null name, which renderHeader leaves out of the meta line.
        val memberName = repo.getMember(plan.memberId)?.name
        // Fetched once and shared by the figures and the calendar, which both derive done dates
        // from it.
        val checkIns = repo.getCheckInsOfPlan(planId)

        renderHeader(p, memberName)
        renderRing(p)
        renderFigures(p, checkIns)
        renderCalendar(plan, checkIns)

        binding.cardNote.isVisible = plan.note.isNotBlank()
        binding.tvNote.text = plan.note

        binding.cardTrend.isVisible = plan.isMetric
        binding.cardLogs.isVisible = plan.isMetric
        binding.btnAddLog.isVisible = plan.isMetric
        // Metric logs are fetched twice: in ascending order for the chart, and through a second
        // call for the list.
        if (plan.isMetric) {
            renderTrend(plan, repo.getMetricsByPlanAsc(planId))
            renderLogs(plan, repo.getMetricsByPlan(planId))
        }
        renderCheckInButton(p)
    }

    private fun renderHeader(p: PlanProgress, memberName: String?) {
        val plan = p.plan
        binding.tvPlanTitle.text = plan.title
        binding.tvCategory.text = plan.category
        PlanStyle.tintText(binding.tvCategory, plan.colorIndex)

        // 成员 · 类型 · 状态（非进行中时）
        binding.tvPlanMeta.text = buildList {
            if (!memberName.isNullOrBlank()) add(getString(R.string.plan_detail_meta_member, memberName))
            add(getString(if (plan.isMetric) R.string.plan_detail_meta_metric else R.string.plan_detail_meta_habit))
            // Only done and paused add a word; any other status, such as active, adds nothing.
            when (plan.status) {
                HealthPlan.STATUS_DONE -> add(getString(R.string.plans_status_done))
                HealthPlan.STATUS_PAUSED -> add(getString(R.string.plans_status_paused))
            }
        }.joinToString(" · ")

        // 目标（习惯：每天次数；数值：目标 / 起点）· 提醒时间
        binding.tvPlanGoal.text = buildList {
            if (plan.isMetric) {
                add(getString(R.string.plan_detail_metric_goal, withUnit(plan.targetValue, plan.unit)))
                // A blank start value is left out rather than shown as an empty figure.
                if (plan.startValue.isNotBlank()) {
                    add(getString(R.string.plan_detail_start, withUnit(plan.startValue, plan.unit)))
                }
            } else {
                add(getString(R.string.plan_detail_goal, plan.dailyTarget))
            }
            if (plan.remindTime.isNotBlank()) add(getString(R.string.plan_detail_remind, plan.remindTime))
        }.joinToString(" · ")
    }

    private fun renderRing(p: PlanProgress) {
        // Treated as a fraction, so 0.456 becomes 45.6 and is rounded to 46%.
        val ratio = p.displayPercent
        binding.ringProgress.apply {
            strokeWidth = 10f
            trackColor = ContextCompat.getColor(this@PlanDetailActivity, R.color.ring_track)
            progressColor = PlanStyle.colorOf(p.plan.colorIndex)
            setProgressAnimated(ratio)
        }
        binding.tvPercent.text = "${(ratio * 100f).roundToInt()}%"
    }

    private fun renderFigures(p: PlanProgress, checkIns: List<PlanCheckIn>) {
        binding.tvStreak.text = getString(R.string.plan_detail_streak, p.streakDays)
        binding.tvTotalDays.text = getString(R.string.plan_detail_total_days, p.totalDays)
        // Uses the same done-date rule as the calendar, so the month rate and the highlighted days
        // agree.
        val rate = monthRate(doneDates(p.plan, checkIns), p.plan.startDate, DateTimeUtil.today())
        binding.tvMonthRate.text = getString(R.string.plan_detail_month_rate, rate)
    }

    /** 本月日历：已完成 / 今天 / 其他，周日起头。 */
    private fun renderCalendar(plan: HealthPlan, checkIns: List<PlanCheckIn>) {
        val done = doneDates(plan, checkIns)
        val today = DateTimeUtil.today()
        // Year and month come from the device calendar. Calendar.MONTH is zero-based, hence the
        // +1.
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val dp = resources.displayMetrics.density

        // Cleared first because load runs on every resume; without this, headers and day cells
        // would pile up.
        binding.llWeekHeader.removeAllViews()
        WEEK_HEADER.forEach { w ->
            binding.llWeekHeader.addView(TextView(this).apply {
                text = w
                textSize = 12f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(this@PlanDetailActivity, R.color.text_hint))
                // Width 0 with weight 1 gives the seven labels equal widths that line up with the
                // grid columns below.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
        }

        val grid = binding.gridCalendar
        grid.removeAllViews()
        grid.columnCount = 7
        val cellHeight = (34 * dp).toInt()
        val margin = (2 * dp).toInt()
        // Builds a fresh params object for each cell, since one LayoutParams instance must not be
        // shared between views. Width 0 plus a column weight of 1f splits each row evenly.
        fun cellParams() = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
        ).apply {
            width = 0
            height = cellHeight
            setMargins(margin, margin, margin, margin)
        }

        // Blank cells push day 1 into its weekday column under the Sunday-first header. For
        // example, an offset of 3 puts day 1 under the fourth label.
        repeat(DateTimeUtil.firstWeekdayOffset(year, month)) {
            grid.addView(View(this), cellParams())
        }
        for (day in 1..DateTimeUtil.daysInMonth(year, month)) {
            // The fixed locale keeps the digits ASCII. The yyyy-MM-dd form must match the check-in
            // dates and today, or no cell is highlighted.
            val date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day)
            // Done is tested before today, so a day that is both shows the done style.
            val (bg, color) = when {
                date in done -> R.drawable.bg_day_done to R.color.calendar_done
                date == today -> R.drawable.bg_day_today to R.color.calendar_today
                else -> R.drawable.bg_day_idle to R.color.calendar_idle
            }
            grid.addView(TextView(this).apply {
                text = day.toString()
                textSize = 13f
                gravity = Gravity.CENTER
                setBackgroundResource(bg)
                setTextColor(ContextCompat.getColor(this@PlanDetailActivity, color))
                // Bold marks the same two cases as the coloured backgrounds, while idle days stay
                // regular.
                paint.isFakeBoldText = date in done || date == today
            }, cellParams())
        }
    }

    private fun renderTrend(plan: HealthPlan, ascLogs: List<MetricLog>) {
        // Logs without a number are not counted. The chart needs two numbered logs; otherwise the
        // empty text shows.
        val enough = ascLogs.count { it.number != null } >= 2
        // Data is set even when the chart is hidden, so it already holds the latest logs.
        binding.chartTrend.setData(ascLogs, plan.targetNumber)
        binding.chartTrend.isVisible = enough
        binding.tvTrendEmpty.isVisible = !enough
    }

    private fun renderLogs(plan: HealthPlan, logs: List<MetricLog>) {
        binding.tvLogCount.text = getString(R.string.plan_detail_log_count, logs.size)
        binding.tvLogsEmpty.isVisible = logs.isEmpty()
        // Rows are rebuilt from scratch on each load.
        binding.llLogs.removeAllViews()
        logs.forEach { log ->
            val row = ItemMetricLogBinding.inflate(layoutInflater, binding.llLogs, false)
            // The plan's own title is already the page title.
            row.tvTitle.isVisible = false
            row.tvValue.text = withUnit(log.displayValue, plan.unit)
            row.tvNote.text = log.note
            row.tvNote.isVisible = log.note.isNotBlank()
            // trim drops the trailing space when the log has no time.
            row.tvDate.text = "${DateTimeUtil.dateLabel(log.date)} ${log.time}".trim()
            row.root.setOnClickListener {
                startActivity(
                    Intent(this, MetricLogEditActivity::class.java)
                        .putExtra(MetricLogEditActivity.EXTRA_ID, log.id)
                        .putExtra(MetricLogEditActivity.EXTRA_PLAN_ID, log.planId)
                )
            }
            // Returning true consumes the long press, so the row's click does not also open the
            // editor.
            row.root.setOnLongClickListener { confirmDeleteLog(plan, log); true }
            binding.llLogs.addView(row.root)
        }
    }

    private fun renderCheckInButton(p: PlanProgress) {
        val plan = p.plan
        // Order matters: a metric plan always shows the log label, and a habit done today shows
        // checked before any count. With target 3 and two check-ins, the label is
        // plan_detail_today filled with 2 and 3.
        binding.btnCheckIn.text = when {
            plan.isMetric -> getString(R.string.plan_detail_add_log)
            p.isDoneToday -> getString(R.string.plan_detail_checked)
            plan.dailyTarget > 1 -> getString(R.string.plan_detail_today, p.todayCount, plan.dailyTarget)
            else -> getString(R.string.plan_detail_unchecked)
        }
    }

    /**
     * Habit plans follow the today page: a finished day resets to 0, a single-count plan toggles,
     * a multi-count plan adds one. Metric plans open a new log instead.
     */
    private fun checkIn() {
        // Acts on the snapshot from the last load and does nothing before the first load has
        // finished.
        val p = progress ?: return
        val plan = p.plan
        if (plan.isMetric) {
            openNewLog()
            return
        }
        lifecycleScope.launch {
            when {
                // A tap after the goal is met undoes the day by writing a count of 0 for today.
                p.isDoneToday -> {
                    repo.setCheckInCount(0, plan.id, DateTimeUtil.today(), plan.memberId)
                    toast(getString(R.string.checkin_toast_undo))
                }
                // A target of 0 or 1 takes this branch, and the toast reports 1 against the
                // target.
                plan.dailyTarget <= 1 -> {
                    repo.toggleCheckIn(plan)
                    toast(getString(R.string.checkin_toast_habit, 1, plan.dailyTarget))
                }
                else -> {
                    // increaseCheckIn returns the new count, which is shown against the target,
                    // for example 2 of 3.
                    val count = repo.increaseCheckIn(plan)
                    toast(getString(R.string.checkin_toast_habit, count, plan.dailyTarget))
                }
            }
            // Reloads so the ring, figures, calendar and button reflect the write.
            load()
        }
    }

    private fun openNewLog() {
        // Unlike the row click, no log ID is passed here, only the plan ID.
        startActivity(
            Intent(this, MetricLogEditActivity::class.java)
                .putExtra(MetricLogEditActivity.EXTRA_PLAN_ID, planId)
        )
    }

    private fun confirmDeleteLog(plan: HealthPlan, log: MetricLog) {
        AppDialog.confirmDanger(
            this,
            getString(R.string.metric_delete),
            getString(R.string.plan_detail_delete_log, withUnit(log.displayValue, plan.unit)),
        ) {
            lifecycleScope.launch {
                // Deletes the log, then reloads so the count, list and chart drop it.
                repo.deleteMetric(log.id)
                toast(getString(R.string.metric_deleted))
                load()
            }
        }
    }

    /** 更多：暂停 / 恢复、标记完成、删除。 */
    private fun showMore() {
        val plan = progress?.plan ?: return
        // Labels and actions sit in one list, so the index the dialog returns maps straight back
        // to its action.
        val actions = mutableListOf<Pair<String, () -> Unit>>()
        if (plan.status == HealthPlan.STATUS_ACTIVE) {
            actions += getString(R.string.plan_pause) to {
                setStatus(plan, HealthPlan.STATUS_PAUSED, R.string.plan_paused_tip)
            }
        } else {
            // Any status other than active, including done, offers resume.
            actions += getString(R.string.plan_resume) to {
                setStatus(plan, HealthPlan.STATUS_ACTIVE, R.string.plan_resumed_tip)
            }
        }
        if (plan.status != HealthPlan.STATUS_DONE) {
            actions += getString(R.string.plan_mark_done) to { confirmDone(plan) }
        }
        // Delete is offered in every status.
        actions += getString(R.string.plan_delete) to { confirmDelete() }
        AppDialog.choose(this, getString(R.string.plan_more), actions.map { it.first }) { which ->
            actions[which].second()
        }
    }

    private fun confirmDone(plan: HealthPlan) {
        AppDialog.confirm(
            this,
            getString(R.string.plan_mark_done),
            getString(R.string.plan_done_dialog, plan.title),
            R.drawable.ic_trophy,
        ) {
            setStatus(plan, HealthPlan.STATUS_DONE, R.string.plan_done_tip)
        }
    }

    private fun setStatus(plan: HealthPlan, status: Int, tipRes: Int) {
        lifecycleScope.launch {
            // Writes a copy of the plan from the last load, so its other fields keep the values
            // loaded then.
            repo.updatePlan(plan.copy(status = status))
            // Only active plans keep an alarm, so reminders are resynced after every change.
            ReminderScheduler.syncAsync(this@PlanDetailActivity)
            toast(getString(tipRes))
            load()
        }
    }

    private fun confirmDelete() {
        AppDialog.confirmDanger(
            this,
            getString(R.string.plan_delete),
            getString(R.string.plan_delete_confirm),
            onConfirm = {
                lifecycleScope.launch {
                    // The alarm is cancelled once the plan is gone, and the page then closes
                    // instead of reloading a plan that no longer exists.
                    repo.deletePlan(planId)
                    ReminderScheduler.cancel(this@PlanDetailActivity, planId)
                    finish()
                }
            },
        )
    }

    /**
     * Appends the unit after a space, so 72.5 and kg give "72.5 kg", while a blank unit leaves the
     * value bare.
     */
    private fun withUnit(value: String, unit: String): String =
        if (unit.isNotBlank()) "$value $unit" else value

    private fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_ID = "plan_id"

        /**
         * Sunday-first labels; this order must match firstWeekdayOffset for days to land in the
         * right columns.
         */
        private val WEEK_HEADER = listOf("日", "一", "二", "三", "四", "五", "六")

        /** 达到每日目标的日期。 */
        fun doneDates(plan: HealthPlan, checkIns: List<PlanCheckIn>): Set<String> =
            checkIns.filter { it.count >= plan.dailyTarget }.map { it.date }.toSet()

        /**
         * 本月完成率（0..100）：从本月 1 日（计划开始得更晚时从开始日）到今天，已完成天数占天数的百分比。
         * 例如今天 5 月 10 日、计划 5 月 1 日开始、完成 5 天，得 50。
         */
        fun monthRate(doneDates: Set<String>, startDate: String, today: String): Int {
            val monthStart = DateTimeUtil.yearMonthOf(today) + "-01"
            // Dates are compared as strings, which orders correctly only for zero-padded
            // yyyy-MM-dd. An unparsable start date falls back to the 1st.
            val from = if (DateTimeUtil.parseDate(startDate) != null && startDate > monthStart) startDate else monthStart
            // A plan starting after today has no days to count. Returning 0 here also keeps days
            // from being 0 in the division.
            if (from > today) return 0
            var days = 0
            var done = 0
            var cursor = from
            while (cursor <= today) {
                days++
                if (cursor in doneDates) done++
                val next = DateTimeUtil.shiftDay(cursor, 1)
                // Stops if shiftDay cannot advance, which would otherwise loop forever.
                if (next == cursor) break
                cursor = next
            }
            // Integer division floors the result, so 2 done out of 3 days gives 66.
            return done * 100 / days
        }
    }
}
