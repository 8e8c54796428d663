/*
 * Builds a plain-text health report from the repository: member list, plans with their progress,
 * up to 200 metric records, and a footer. All four repository reads finish before any text is
 * appended, and being suspend it must run inside a coroutine. Plan and record lines resolve member
 * names and plan titles or units through maps keyed by id that are built from those earlier reads.
 */
package com.cylelor.adapp.util

import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.Repository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 导出健康数据为纯文本（家庭成员 + 计划 + 数值记录，数值记录最多 200 条）。
 * 纯本地：只读取库，不做任何上传。
 */
object DataExporter {

    suspend fun buildText(repo: Repository): String {
        val sb = StringBuilder()
        // Minute-precision export stamp, formatted in the device's default time zone.
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
        val members = repo.getMembers()
        val plans = repo.getPlans()
        val details = repo.getPlanProgressList()
        val logs = repo.getAllMetrics()

        sb.appendLine("全家健康册 · 健康数据导出")
        sb.appendLine("导出时间：$stamp")

        sb.appendLine()
        sb.appendLine("【家庭成员】${members.size} 人")
        members.forEach { m ->
            sb.append("- ").append(m.name).append("（").append(m.relation)
            val age = m.age()
            // A negative age is treated as unknown and left out, so the line ends as "（relation）"
            // with no age part.
            if (age >= 0) sb.append("，").append(age).append("岁")
            sb.appendLine("）")
        }

        sb.appendLine()
        sb.appendLine("【健康计划】${plans.size} 条")
        // The empty check uses plans, while the numbered lines below come from the progress list.
        if (plans.isEmpty()) {
            sb.appendLine("- 暂无")
        } else {
            // Maps member id to name; a plan whose memberId has no match shows "未指定".
            val name = members.associate { it.id to it.name }
            details.forEachIndexed { i, d ->
                val p = d.plan
                sb.append("${i + 1}. ").append(p.title)
                sb.append("（").append(name[p.memberId] ?: "未指定").append(" · ")
                    .append(p.category).append(" · ")
                // Metric plans show a target value with its unit; all other plans show a daily
                // count target.
                sb.append(if (p.isMetric) "目标 ${p.targetValue}${p.unit}" else "每天 ${p.dailyTarget} 次")
                sb.append(" · ").append(statusLabel(p.status)).append("）\n")
                sb.append("   连续 ").append(d.streakDays).append(" 天，累计 ")
                    .append(d.totalDays).append(" 天")
                // Only habit plans get today's count against dailyTarget, e.g. "今日 1/3".
                if (p.isHabit) sb.append("，今日 ").append(d.todayCount).append("/").append(p.dailyTarget)
                // When there is no latest metric, the "最近" part is skipped entirely.
                d.latestMetric?.let {
                    sb.append("，最近 ").append(it.displayValue)
                    if (p.unit.isNotBlank()) sb.append(" ").append(p.unit)
                    sb.append("（").append(DateTimeUtil.dateLabel(it.date)).append("）")
                }
                sb.appendLine()
            }
        }

        sb.appendLine()
        sb.appendLine("【数值记录】共 ${logs.size} 条")
        if (logs.isEmpty()) {
            sb.appendLine("- 暂无")
        } else {
            // A record whose planId matches no plan falls back to the title "记录" and gets no unit.
            val planById = plans.associateBy { it.id }
            // Only the first 200 records in list order are written; the note below reports the
            // full count.
            logs.take(200).forEach { l ->
                val p = planById[l.planId]
                sb.append(l.date).append(" ")
                if (l.time.isNotBlank()) sb.append(l.time).append("  ")
                sb.append(p?.title ?: "记录").append("  ")
                sb.append(l.displayValue)
                if (p?.unit?.isNotBlank() == true) sb.append(" ").append(p.unit)
                if (l.note.isNotBlank()) sb.append("  ").append(l.note)
                sb.appendLine()
            }
            if (logs.size > 200) {
                sb.appendLine("（仅导出最近 200 条，共 ${logs.size} 条）")
            }
        }

        sb.appendLine()
        sb.append("—— 数据仅保存在本机，由「全家健康册」生成")
        return sb.toString()
    }

    /**
     * Any status code other than done or paused, including unknown ones, renders as in progress.
     */
    private fun statusLabel(s: Int) = when (s) {
        HealthPlan.STATUS_DONE -> "已达成"
        HealthPlan.STATUS_PAUSED -> "已暂停"
        else -> "进行中"
    }
}
