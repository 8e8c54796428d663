/*
 * Builds a weekly health report screen from the plans, check-ins and metrics loaded through the
 * repository. onCreate inflates the binding and then calls load, which computes this week's
 * statistics over the days elapsed so far and last week's over all seven days. It then hands the
 * results to the render methods, which fill the overall figures, the category rows, and the
 * highlight and suggestion bullets. The share button gets its listener only once loading ends, and
 * it captures the same computed values to build a plain-text summary.
 */
package com.cylelor.adapp.ui.report

import android.content.Intent
import android.os.Bundle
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
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.databinding.ActivityHealthReportBinding
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanStats
import kotlinx.coroutines.launch

/**
 * 健康周报页 - 基于打卡数据的统计，呈现完成率、分类完成率、亮点、建议，并支持分享。
 */
class HealthReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHealthReportBinding
    /**
     * Resolved on first use by casting the application object to App, so it is first read inside
     * load rather than at construction.
     */
    private val repo: Repository by lazy { (application as App).repository }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        load()
    }

    /**
     * Runs in lifecycleScope, so the loading and rendering stop if the activity is destroyed
     * first.
     */
    private fun load() = lifecycleScope.launch {
        val today = DateTimeUtil.today()
        val weekStart = DateTimeUtil.weekStartOf(today)
        val weekEnd = DateTimeUtil.weekEndOf(today)

        val plans = repo.getPlans()
        val checkIns = repo.getAllCheckIns()
        val metrics = repo.getAllMetrics()

        // 本周已过去的日期（截至今天）
        val elapsedDays = DateTimeUtil.daysOfWeekOf(today).filter { it <= today }
        // Last week starts seven days before this week's start and uses all its days, while this
        // week uses only the elapsed days, so the comparison sets a partial week against a full
        // one.
        val lastWeekStart = DateTimeUtil.shiftDay(weekStart, -7)
        val lastWeekDays = DateTimeUtil.daysOfWeekOf(lastWeekStart)

        val thisWeek = PlanStats.computeWeek(plans, checkIns, elapsedDays)
        val lastWeek = PlanStats.computeWeek(plans, checkIns, lastWeekDays)

        // A metric counts only when its date equals one of this week's elapsed day values from
        // DateTimeUtil.
        val metricCount = metrics.count { it.date in elapsedDays.toSet() }

        renderOverall(weekStart, weekEnd, thisWeek, lastWeek, metricCount, elapsedDays.size)
        renderCategories(thisWeek)
        renderHighlights(thisWeek, plans, metricCount)
        renderSuggests(thisWeek, plans, metricCount)

        // The listener is set after rendering, so a tap before loading finishes does nothing.
        binding.btnShare.setOnClickListener { shareReport(weekStart, weekEnd, thisWeek, metricCount) }
    }

    private fun renderOverall(
        weekStart: String, weekEnd: String,
        thisWeek: PlanStats.WeekResult, lastWeek: PlanStats.WeekResult,
        metricCount: Int, elapsedDaysCount: Int
    ) {
        binding.tvRange.text = getString(
            R.string.report_range,
            DateTimeUtil.dateLabel(weekStart),
            DateTimeUtil.dateLabel(weekEnd)
        )
        binding.tvRate.text = "${thisWeek.rate}%"

        // 与上周完成率的对比
        binding.tvVsLastWeek.text = if (lastWeek.expected <= 0) {
            getString(R.string.report_vs_none)
        } else {
            // Both rates are whole percents: 75 against 60 gives "+15%", and 40 against 55 gives
            // diff -15, shown as "-15%". Equal rates show the flat text instead of a number.
            val diff = thisWeek.rate - lastWeek.rate
            when {
                diff > 0 -> getString(R.string.report_vs, "+$diff%")
                diff < 0 -> getString(R.string.report_vs, "-${kotlin.math.abs(diff)}%")
                else -> getString(R.string.report_vs, getString(R.string.report_vs_flat))
            }
        }

        binding.tvCheckinValue.text = "${thisWeek.checkInTimes}${getString(R.string.report_unit_times)}"
        // The denominator is kept at 1 or more. With 4 elapsed days and 3 check-in days this reads
        // "3/4" followed by the days unit.
        binding.tvDaysValue.text =
            "${thisWeek.checkInDays}/${elapsedDaysCount.coerceAtLeast(1)}${getString(R.string.report_unit_days)}"
        binding.tvMetricsValue.text = "$metricCount${getString(R.string.report_unit_items)}"
        binding.tvMembersValue.text = "${thisWeek.memberCount}${getString(R.string.report_unit_people)}"
    }

    private fun renderCategories(thisWeek: PlanStats.WeekResult) {
        // Cleared first so that a second load does not stack duplicate rows.
        binding.llCategories.removeAllViews()
        // Categories with a negative percent get no row, and when nothing is left the empty label
        // shows instead.
        val cats = thisWeek.categoryRates.filter { it.percent >= 0 }
        binding.tvCategoryEmpty.visibility = if (cats.isEmpty()) View.VISIBLE else View.GONE
        for (cr in cats) {
            val row = layoutInflater.inflate(R.layout.item_report_category, binding.llCategories, false)
            row.findViewById<TextView>(R.id.tvName).text = cr.name
            row.findViewById<TextView>(R.id.tvPercent).text = "${cr.percent}%"
            row.findViewById<ProgressBar>(R.id.pbProgress).progress = cr.percent
            binding.llCategories.addView(row)
        }
    }

    private fun renderHighlights(
        thisWeek: PlanStats.WeekResult,
        plans: List<HealthPlan>,
        metricCount: Int
    ) {
        binding.llHighlights.removeAllViews()
        val items = mutableListOf<String>()

        // Tiers are 80 and up, 50 to 79, and below 50, but the lowest tier needs expected above 0,
        // so a week with nothing expected adds no rate line.
        if (thisWeek.rate >= 80) {
            items.add("整体完成率 ${thisWeek.rate}%，全家配合得很好，继续保持这个节奏")
        } else if (thisWeek.rate >= 50) {
            items.add("整体完成率 ${thisWeek.rate}%，已经过半，下周再稳一点就很不错")
        } else if (thisWeek.expected > 0) {
            items.add("整体完成率 ${thisWeek.rate}%，先别急着加目标，把手上这条做顺")
        }

        if (thisWeek.checkInDays >= 5) {
            items.add("这一周有 ${thisWeek.checkInDays} 天完成了计划，坚持得很稳")
        }

        // This searches every category, including negative percents, and the 60 threshold keeps
        // those out of the text.
        val bestCat = thisWeek.categoryRates.maxByOrNull { it.percent }
        if (bestCat != null && bestCat.percent >= 60) {
            items.add("「${bestCat.name}」完成率最高，达到 ${bestCat.percent}%")
        }

        if (thisWeek.bestStreak >= 3) {
            items.add("最长连续打卡 ${thisWeek.bestStreak} 天，习惯正在长起来")
        }

        if (metricCount > 0) {
            items.add("记录了 $metricCount 条数值，翻看趋势更清楚了")
        }

        if (thisWeek.memberCount >= 2) {
            items.add("${thisWeek.memberCount} 位家人一起参与，互相带动更容易坚持")
        }

        // Fallback so the list is never empty, worded by whether any plans exist at all.
        if (items.isEmpty()) {
            items.add(if (plans.isEmpty()) "还没有创建健康计划，先从一件小事开始吧" else "今天完成第一项计划，就是好的起点")
        }

        items.forEach { binding.llHighlights.addView(buildBullet(it)) }
    }

    private fun renderSuggests(
        thisWeek: PlanStats.WeekResult,
        plans: List<HealthPlan>,
        metricCount: Int
    ) {
        binding.llSuggests.removeAllViews()
        val items = mutableListOf<String>()

        // Picks the single lowest-percent category among those under 60; when there is a tie, the
        // first one in list order wins.
        val weakCat = thisWeek.categoryRates
            .filter { it.percent < 60 }
            .minByOrNull { it.percent }
        if (weakCat != null) {
            items.add("「${weakCat.name}」完成率偏低，试试把目标拆小一点，先做到最低版也算完成")
        }

        if (thisWeek.checkInDays < 4) {
            items.add("下周目标：至少 4 天打上卡，不必天天满分，稳定比强度更重要")
        }

        if (metricCount == 0) {
            items.add("给家人加一条指标型计划（体重或血压），用数值变化看见进步")
        }

        // Counts only active plans whose reminder time is empty or whitespace.
        val noRemind = plans.count { it.isActive && it.remindTime.isBlank() }
        if (noRemind > 0) {
            items.add("有 $noRemind 条计划还没设提醒时间，设上更容易按时完成")
        }

        // The plans check keeps this advice from appearing when there are no plans at all.
        if (thisWeek.rate >= 80 && plans.isNotEmpty()) {
            items.add("状态很好，可以再增加一条新的健康计划，把覆盖面拓宽一点")
        }

        if (items.isEmpty()) {
            items.add("现在的节奏就很好，保持下去比加量更重要")
        }

        items.forEach { binding.llSuggests.addView(buildBullet(it)) }
    }

    /** 构造一行「·」开头的列表文本。 */
    private fun buildBullet(text: String): TextView {
        return TextView(this).apply {
            this.text = "·  $text"
            textSize = 13f
            setTextColor(ContextCompat.getColor(this@HealthReportActivity, R.color.text_secondary))
            // Sizes are given in dp and converted to pixels: 4 dp of extra line spacing and 7 dp
            // of top padding separate the bullets.
            val gap = dp(4)
            setLineSpacing(gap.toFloat(), 1f)
            setPadding(0, dp(7), 0, 0)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /** 分享报告：拼接成一段纯文本交给系统分享。 */
    private fun shareReport(
        weekStart: String, weekEnd: String,
        thisWeek: PlanStats.WeekResult, metricCount: Int
    ) {
        val sb = StringBuilder()
        sb.append("【全家健康册 · 健康周报】\n")
        sb.append("本周 ").append(DateTimeUtil.dateLabel(weekStart))
            .append(" - ").append(DateTimeUtil.dateLabel(weekEnd)).append("\n\n")
        sb.append("整体完成率：").append(thisWeek.rate).append("%\n")
        sb.append("打卡次数：").append(thisWeek.checkInTimes).append(" 次\n")
        sb.append("打卡天数：").append(thisWeek.checkInDays).append(" 天\n")
        sb.append("新增记录：").append(metricCount).append(" 条\n")
        sb.append("参与家人：").append(thisWeek.memberCount).append(" 人\n")
        // Takes the first entry of categoryRates as it comes, without the negative-percent filter
        // used for the on-screen rows.
        thisWeek.categoryRates.firstOrNull()?.let {
            sb.append("表现最好：").append(it.name).append("（").append(it.percent).append("%）\n")
        }
        // The streak line is left out entirely when no streak was recorded.
        if (thisWeek.bestStreak > 0) {
            sb.append("最长连续：").append(thisWeek.bestStreak).append(" 天\n")
        }
        sb.append("\n—— 来自全家健康册")

        // A plain-text send intent wrapped in a chooser, so the user picks the target app each
        // time.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_share_title))
            putExtra(Intent.EXTRA_TEXT, sb.toString())
        }
        startActivity(Intent.createChooser(intent, getString(R.string.report_share)))
    }

    /**
     * The fraction is truncated: 7 dp at density 2.625 gives 18.375, which becomes 18 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
