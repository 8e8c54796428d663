package com.cylelor.adapp.data

// 健康小贴士：标题、摘要与正文
data class HealthTip(
    val title: String,
    val summary: String,
    val content: String
)
