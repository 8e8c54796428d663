package com.cylelor.adapp.data

// 计划打卡记录
data class PlanCheckIn(
    val id: Long = 0,
    val planId: Long = 0,
    val memberId: Long = 0,   // 完成记录归属成员
    val date: String = "",
    val count: Int = 1,
    val createdAt: Long = System.currentTimeMillis()
)
