package com.cylelor.adapp.data

/** 一条计划模板：标题 + 系列 + 预置种类/打卡次数/目标值 + 配色。 */
data class PlanTemplate(
    val category: String,
    val title: String,
    val kind: Int,
    val dailyTimes: Int = 1,
    val targetValue: String = "",
    val unit: String = "",
    val desc: String = "",
    val colorIndex: Int = 0,
)
