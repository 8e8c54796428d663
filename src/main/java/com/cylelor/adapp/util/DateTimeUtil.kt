/*
 * Converts between "yyyy-MM-dd" strings and Calendar values, builds Chinese date and week labels,
 * and computes week bounds and streaks. Parsing goes through parseDate and calendarOf. shiftDay is
 * the building block for the streak and week helpers. On unparseable input most helpers return the
 * input unchanged, an empty string or null. All formatting uses Locale.CHINA and the device's
 * default time zone through the two shared formatter instances.
 */
package com.cylelor.adapp.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    /**
     * One shared instance serves every format and parse call below. Parsing is lenient by default,
     * so out-of-range fields roll over instead of failing.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val timeSdf = SimpleDateFormat("HH:mm", Locale.CHINA)

    private val WEEK_NAMES = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    fun today(): String = sdf.format(Date())

    /**
     * Stepping back through Calendar handles month and year boundaries.
     */
    fun yesterday(): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return sdf.format(cal.time)
    }

    /** 当前时间，格式 HH:mm */
    fun nowTime(): String = timeSdf.format(Date())

    fun formatDate(millis: Long): String = sdf.format(Date(millis))

    fun parseDate(s: String): Date? {
        return try {
            // Any parse exception is turned into null. Text after a matching leading date is not
            // checked.
            sdf.parse(s)
        } catch (e: Exception) {
            null
        }
    }

    /** 今日星期，如：周三 */
    fun weekLabel(): String {
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK runs 1..7 starting at Sunday, so subtracting 1 indexes WEEK_NAMES from 周日.
        return WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** 今日日期中文写法，如：5月20日 */
    fun monthDayLabel(): String {
        val now = Calendar.getInstance()
        // Calendar months are zero-based, hence the +1.
        val m = now.get(Calendar.MONTH) + 1
        val d = now.get(Calendar.DATE)
        return "${m}月${d}日"
    }

    /**
     * 日期中文写法，如：5月20日。
     *
     * @param date yyyy-MM-dd 格式日期；解析失败时原样返回。
     */
    fun dateLabel(date: String): String {
        // Reads fixed character positions without checking separators, so "05" at positions 5-7
        // becomes 5 and the leading zero is dropped.
        if (date.length >= 10) {
            val m = date.substring(5, 7).toIntOrNull()
            val d = date.substring(8, 10).toIntOrNull()
            if (m != null && d != null) return "${m}月${d}日"
        }
        return date
    }

    /** 日期对应的星期，如：周三；解析失败返回空串。 */
    fun weekdayOf(date: String): String {
        val cal = calendarOf(date) ?: return ""
        return WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * 指定日期往前/往后平移 delta 天，返回 yyyy-MM-dd；解析失败时原样返回。
     */
    fun shiftDay(date: String, delta: Int): String {
        // Calendar arithmetic carries across month and year ends.
        val cal = calendarOf(date) ?: return date
        cal.add(Calendar.DATE, delta)
        return sdf.format(cal.time)
    }

    /**
     * 从 yyyy-MM-dd 中取出 yyyy-MM。
     */
    fun yearMonthOf(date: String): String = if (date.length >= 7) date.substring(0, 7) else date

    /**
     * 指定年月（month 为 1-12）当月的天数。
     */
    fun daysInMonth(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        // The month is zero-based in Calendar. Pinning day 1 makes getActualMaximum return that
        // month's real length, including 29 for a leap February.
        cal.set(year, month - 1, 1)
        return cal.getActualMaximum(Calendar.DATE)
    }

    /**
     * 指定年月第一天是星期几（0=周日 ... 6=周六）。
     */
    fun firstWeekdayOffset(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal.set(year, month - 1, 1)
        // This gives the number of days before the 1st in a Sunday-first week: a month starting on
        // Monday gives DAY_OF_WEEK 2, so the offset is 1.
        return cal.get(Calendar.DAY_OF_WEEK) - 1
    }

    /**
     * 月份标题，如：2026年5月。
     *
     * @param month 1-12 的月份。
     */
    fun monthTitle(year: Int, month: Int): String = "${year}年${month}月"

    /**
     * 把 yyyy-MM-dd 解析为 Calendar，解析失败返回 null。
     */
    private fun calendarOf(date: String): Calendar? {
        val parsed = parseDate(date) ?: return null
        return Calendar.getInstance().apply { time = parsed }
    }

    /**
     * 返回「已达成日期」集合中从起始日期（默认今天）倒推的连续天数。
     * 若起始日期当天尚未完成，则从前一天开始算。
     *
     * @param doneDates 已做到目标的日期（yyyy-MM-dd）。
     * @param today 用于回溯的起始日期，默认今天。
     */
    fun streakOf(doneDates: Set<String>, today: String = today()): Int {
        // If today is not yet done, counting starts from yesterday. With done = {yesterday, the
        // day before}, the cursor starts at yesterday and the result is 2.
        var cursor = if (today in doneDates) today else shiftDay(today, -1)
        var count = 0
        // The loop stops at the first missing day; each step parses and formats the date again.
        while (cursor in doneDates) {
            count++
            cursor = shiftDay(cursor, -1)
        }
        return count
    }

    /**
     * 返回「已达成日期」集合中的最长连续天数（历史最佳），按日期先升序再比较。
     */
    fun longestStreakOf(doneDates: Set<String>): Int {
        if (doneDates.isEmpty()) return 0
        // Lexicographic order equals chronological order for zero-padded yyyy-MM-dd strings.
        val sorted = doneDates.sorted()
        var best = 1
        var run = 1
        for (i in 1 until sorted.size) {
            // Days 01, 02 and 04 of one month give runs of 1, 2 and 1, so best is 2.
            run = if (shiftDay(sorted[i - 1], 1) == sorted[i]) run + 1 else 1
            if (run > best) best = run
        }
        return best
    }

    /**
     * 返回 date 所在周的周一日期（yyyy-MM-dd），周一作为一周起始。
     */
    fun weekStartOf(date: String): String {
        val cal = calendarOf(date) ?: return date
        // Calendar：周日==1 ... 周六==7；换算成「周一起算」的偏移天数。
        val offset = when (val dow = cal.get(Calendar.DAY_OF_WEEK)) {
            // Sunday maps to 6 so it belongs to the preceding Monday's week; Monday through
            // Saturday give 0 through 5.
            Calendar.SUNDAY -> 6
            else -> dow - Calendar.MONDAY
        }
        return shiftDay(date, -offset)
    }

    /** 返回 date 所在周的周日日期（yyyy-MM-dd），与 weekStartOf 共同框定周一至周日。 */
    fun weekEndOf(date: String): String = shiftDay(weekStartOf(date), 6)

    /**
     * 返回 date 所在周周一至周日的 7 个日期（yyyy-MM-dd）。
     */
    fun daysOfWeekOf(date: String): List<String> {
        val monday = weekStartOf(date)
        // Returns seven dates in order, Monday first.
        return (0..6).map { shiftDay(monday, it) }
    }

    /**
     * 把(已完成, 总数)换算成百分比文本；总数为 0 时返回 "0%"，避免除零。
     */
    fun percentText(part: Int, total: Int): String =
        if (total <= 0) "0%" else "${part * 100 / total}%"

    /** 根据当前整点返回时段问候语：早上好 / 中午好 / 下午好 / 晚上好。 */
    fun greeting(): String = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
        in 0..10 -> "早上好"
        in 11..13 -> "中午好"
        in 14..17 -> "下午好"
        else -> "晚上好"
    }
}
