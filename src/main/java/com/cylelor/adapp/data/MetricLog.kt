/*
 * Stores one measurement for a plan and member as text, then derives a display string, a parsed
 * number for goal progress and a date-time label.
 */
package com.cylelor.adapp.data

// 数值型记录：每条为一次测量（value 为主值，value2 为可选副值）
data class MetricLog(
    val id: Long = 0,
    val planId: Long = 0,
    val memberId: Long = 0,
    val value: String = "",   // 主数值
    val value2: String = "",  // 副数值；单值型为空
    val date: String = "",
    val time: String = "",    // 测量时间；可为空
    val note: String = "",    // 可选备注
    val createdAt: Long = System.currentTimeMillis()
) {
    // 展示用数值：双值型用 / 连接，单值型就是 value
    val displayValue: String get() = when {
        // A blank main value shows a dash even when value2 is set.
        value.isBlank() -> "—"
        value2.isBlank() -> value
        else -> "$value/$value2"
    }
    // 主数值转为浮点数（供目标进度用），无法解析时为 null
    val number: Float? get() = value.toFloatOrNull()
    // 测量发生的时刻文案：日期 时间（无时间就只显示日期）
    val measureAt: String get() = if (time.isBlank()) date else "$date $time"
}
