/*
 * Wraps SQLite reads and writes for family members, health plans, per-day plan check-ins and
 * metric logs behind suspend functions that each switch to Dispatchers.IO. Public methods enter
 * withContext themselves, while the private raw* helpers run queries directly and are called only
 * from inside those blocks, so aggregates such as getMemberSummaries read several tables in one IO
 * hop. Rows become model objects through the Cursor extension functions at the end, and models go
 * back through toValues, so column names must match between each pair. Inserts of members and
 * plans set sortOrder one past the current maximum, and member and plan deletes remove dependent
 * check-in and metric rows before the parent row. The aggregate methods derive today's count,
 * streaks and success days from check-ins whose count reaches the plan's dailyTarget.
 */
package com.cylelor.adapp.data

import android.content.ContentValues
import android.database.Cursor
import com.cylelor.adapp.util.DateTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 数据仓库：统一封装所有 SQLite 访问（主线程安全——每个方法内部切到 IO 调度器）
class Repository(internal val db: AppDatabase) {

    // ---------- 成员 ----------
    suspend fun getMembers(): List<FamilyMember> = withContext(Dispatchers.IO) { rawMembers() }

    /**
     * Returns null when no row has this id; only the first row of the cursor is mapped.
     */
    suspend fun getMember(id: Long): FamilyMember? = withContext(Dispatchers.IO) {
        db.readableDatabase.query("family_member", null, "id=?", arrayOf(id.toString()),
            null, null, null).use { if (it.moveToFirst()) it.toMember() else null }
    }

    suspend fun insertMember(m: FamilyMember): Long = withContext(Dispatchers.IO) {
        // IFNULL turns an empty table's NULL maximum into -1, so the first member gets sortOrder
        // 0; with an existing maximum of 4 the new row gets 5.
        val max = db.readableDatabase.rawQuery(
            "SELECT IFNULL(MAX(sortOrder), -1) FROM family_member", null
        ).use { c -> if (c.moveToFirst()) c.getInt(0) else -1 }
        // The sortOrder put here replaces whatever the model carried through toValues; the result
        // is the row id from SQLiteDatabase.insert, which is -1 on failure.
        db.writableDatabase.insert("family_member", null,
            m.toValues().apply { put("sortOrder", max + 1) })
    }

    /**
     * Writes every column from toValues, sortOrder and createdAt included, so the object passed in
     * must carry the stored values for these or they are overwritten.
     */
    suspend fun updateMember(m: FamilyMember): Unit = withContext(Dispatchers.IO) {
        db.writableDatabase.update("family_member", m.toValues(), "id=?", arrayOf(m.id.toString()))
    }

    // 删除成员（其计划、打卡、数值一并级联清理）
    suspend fun deleteMember(id: Long): Unit = withContext(Dispatchers.IO) {
        // The plan ids must be read before the health_plan rows are deleted below, because they
        // are found through health_plan.memberId.
        val planIds = planIdsOfMember(id)
        // Skipped when the member has no plans, since an IN list with no placeholders would not be
        // valid SQL.
        if (planIds.isNotEmpty()) {
            val planIdArgs = planIds.map { it.toString() }.toTypedArray()
            // There is one placeholder per plan id. For example, three plans give "?,?,?", bound
            // to the three ids in planIdArgs.
            val placeholders = planIdArgs.joinToString(",") { "?" }
            // Removes check-ins and metrics attached to the member's plans even when their own
            // memberId column holds another value.
            db.writableDatabase.delete("plan_checkin", "planId IN ($placeholders)", planIdArgs)
            db.writableDatabase.delete("metric_log", "planId IN ($placeholders)", planIdArgs)
        }
        // Plans go next, then any check-ins and metrics keyed only by memberId, and the member row
        // last.
        db.writableDatabase.delete("health_plan", "memberId=?", arrayOf(id.toString()))
        db.writableDatabase.delete("plan_checkin", "memberId=?", arrayOf(id.toString()))
        db.writableDatabase.delete("metric_log", "memberId=?", arrayOf(id.toString()))
        db.writableDatabase.delete("family_member", "id=?", arrayOf(id.toString()))
    }

    /**
     * Returns 0 if the cursor yields no row.
     */
    suspend fun memberCount(): Int = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM family_member", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    // ---------- 健康计划 ----------
    suspend fun getPlans(): List<HealthPlan> = withContext(Dispatchers.IO) { rawPlans(null) }

    /**
     * Plans of one member, in the same sortOrder, id order that getPlans uses.
     */
    suspend fun getPlansByMember(memberId: Long): List<HealthPlan> =
        withContext(Dispatchers.IO) { rawPlans(memberId) }

    suspend fun getPlan(id: Long): HealthPlan? = withContext(Dispatchers.IO) {
        db.readableDatabase.query("health_plan", null, "id=?", arrayOf(id.toString()),
            null, null, null).use { if (it.moveToFirst()) it.toPlan() else null }
    }

    /**
     * Same sortOrder scheme as insertMember, but the maximum is taken over the plans of all
     * members, not per member.
     */
    suspend fun insertPlan(p: HealthPlan): Long = withContext(Dispatchers.IO) {
        val max = db.readableDatabase.rawQuery(
            "SELECT IFNULL(MAX(sortOrder), -1) FROM health_plan", null
        ).use { c -> if (c.moveToFirst()) c.getInt(0) else -1 }
        db.writableDatabase.insert("health_plan", null,
            p.toValues().apply { put("sortOrder", max + 1) })
    }

    suspend fun updatePlan(p: HealthPlan): Unit = withContext(Dispatchers.IO) {
        db.writableDatabase.update("health_plan", p.toValues(), "id=?", arrayOf(p.id.toString()))
    }

    /**
     * Child rows are removed first, then the plan itself.
     */
    suspend fun deletePlan(id: Long): Unit = withContext(Dispatchers.IO) {
        db.writableDatabase.delete("plan_checkin", "planId=?", arrayOf(id.toString()))
        db.writableDatabase.delete("metric_log", "planId=?", arrayOf(id.toString()))
        db.writableDatabase.delete("health_plan", "id=?", arrayOf(id.toString()))
    }

    suspend fun planCount(): Int = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM health_plan", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    // ---------- 计划打卡（某计划在某天的完成次数）----------
    suspend fun getCheckIn(planId: Long, date: String): PlanCheckIn? = withContext(Dispatchers.IO) {
        // Expects at most one row per plan and date; if several exist, only the first the cursor
        // yields is returned.
        db.readableDatabase.query(
            "plan_checkin", null, "planId=? AND date=?",
            arrayOf(planId.toString(), date), null, null, null
        ).use { if (it.moveToFirst()) it.toCheckIn() else null }
    }

    /**
     * Ordered by id, so rows come in insertion order for the given date.
     */
    suspend fun getCheckInsByDate(date: String): List<PlanCheckIn> = withContext(Dispatchers.IO) {
        db.readableDatabase.query("plan_checkin", null, "date=?", arrayOf(date), null, null,
            "id ASC").use { c -> val l = mutableListOf<PlanCheckIn>()
            while (c.moveToNext()) l += c.toCheckIn(); l }
    }

    /**
     * Dates are compared as stored text, ascending.
     */
    suspend fun getCheckInsOfPlan(planId: Long): List<PlanCheckIn> = withContext(Dispatchers.IO) {
        db.readableDatabase.query("plan_checkin", null, "planId=?", arrayOf(planId.toString()),
            null, null, "date ASC").use { c -> val l = mutableListOf<PlanCheckIn>()
            while (c.moveToNext()) l += c.toCheckIn(); l }
    }

    /**
     * Dates are compared as stored text, newest first.
     */
    suspend fun getCheckInsByMember(memberId: Long): List<PlanCheckIn> = withContext(Dispatchers.IO) {
        db.readableDatabase.query("plan_checkin", null, "memberId=?", arrayOf(memberId.toString()),
            null, null, "date DESC").use { c -> val l = mutableListOf<PlanCheckIn>()
            while (c.moveToNext()) l += c.toCheckIn(); l }
    }

    suspend fun getAllCheckIns(): List<PlanCheckIn> = withContext(Dispatchers.IO) { rawAllCheckIns() }

    // 设置某计划某天的完成次数
    suspend fun setCheckInCount(planId: Long, memberId: Long, date: String, count: Int): Unit =
        withContext(Dispatchers.IO) {
            // Update-or-insert: an existing row for the plan and date keeps its id and only its
            // count changes; otherwise a new row is added.
            val existing = getCheckIn(planId, date)
            if (existing != null) {
                db.writableDatabase.update("plan_checkin",
                    ContentValues().apply { put("count", count) }, "id=?", arrayOf(existing.id.toString()))
            } else {
                // The inserted row gets planId, memberId, date and count only; createdAt is not
                // set here.
                db.writableDatabase.insert("plan_checkin", null, ContentValues().apply {
                    put("planId", planId); put("memberId", memberId)
                    put("date", date); put("count", count)
                })
            }
        }

    // 切换完成状态：未达上限则补满到上限，已达上限则归零
    suspend fun toggleCheckIn(plan: HealthPlan, date: String = DateTimeUtil.today()): Int =
        withContext(Dispatchers.IO) {
            // A missing row counts as 0.
            val cur = getCheckIn(plan.id, date)?.count ?: 0
            // With dailyTarget 3, a current count of 1 becomes 3, and a count of 3 or more becomes
            // 0.
            val newCount = if (cur >= plan.dailyTarget) 0 else plan.dailyTarget
            setCheckInCount(newCount, plan.id, date, plan.memberId)
            // The new count is returned for the caller to show.
            newCount
        }

    // 完成次数 +1（上限截停）
    suspend fun increaseCheckIn(plan: HealthPlan, date: String = DateTimeUtil.today()): Int =
        withContext(Dispatchers.IO) {
            val cur = getCheckIn(plan.id, date)?.count ?: 0
            // With dailyTarget 3, a count of 1 becomes 2 and a count of 3 stays 3; a count already
            // above the target is pulled down to it.
            val newCount = (cur + 1).coerceAtMost(plan.dailyTarget)
            setCheckInCount(newCount, plan.id, date, plan.memberId)
            newCount
        }

    // ---------- 数值记录 ----------
    suspend fun insertMetric(m: MetricLog): Long = withContext(Dispatchers.IO) {
        // toValues writes no id, so SQLite assigns the new row id, which is returned.
        db.writableDatabase.insert("metric_log", null, m.toValues())
    }

    suspend fun updateMetric(m: MetricLog): Unit = withContext(Dispatchers.IO) {
        // Writes every column from toValues, including createdAt, matched on the model's id.
        db.writableDatabase.update("metric_log", m.toValues(), "id=?", arrayOf(m.id.toString()))
    }

    suspend fun deleteMetric(id: Long): Unit = withContext(Dispatchers.IO) {
        db.writableDatabase.delete("metric_log", "id=?", arrayOf(id.toString()))
    }

    suspend fun getMetric(id: Long): MetricLog? = withContext(Dispatchers.IO) {
        db.readableDatabase.query("metric_log", null, "id=?", arrayOf(id.toString()),
            null, null, null).use { if (it.moveToFirst()) it.toMetric() else null }
    }

    suspend fun getMetricsByPlan(planId: Long): List<MetricLog> = withContext(Dispatchers.IO) {
        // Newest first; rows with the same date and time fall back to the higher id first, and
        // getPlanProgress takes the first row as the latest metric.
        db.readableDatabase.query("metric_log", null, "planId=?", arrayOf(planId.toString()),
            null, null, "date DESC, time DESC, id DESC").use { c ->
            val l = mutableListOf<MetricLog>(); while (c.moveToNext()) l += c.toMetric(); l }
    }

    suspend fun getMetricsByPlanAsc(planId: Long): List<MetricLog> = withContext(Dispatchers.IO) {
        // Oldest first, with the same date, time, id tie-break reversed.
        db.readableDatabase.query("metric_log", null, "planId=?", arrayOf(planId.toString()),
            null, null, "date ASC, time ASC, id ASC").use { c ->
            val l = mutableListOf<MetricLog>(); while (c.moveToNext()) l += c.toMetric(); l }
    }

    suspend fun getAllMetrics(): List<MetricLog> = withContext(Dispatchers.IO) {
        // Same newest-first ordering as rawAllMetrics.
        db.readableDatabase.query("metric_log", null, null, null, null, null,
            "date DESC, time DESC, id DESC").use { c ->
            val l = mutableListOf<MetricLog>(); while (c.moveToNext()) l += c.toMetric(); l }
    }

    suspend fun metricCount(): Int = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM metric_log", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    // ---------- 打卡统计 ----------
    suspend fun checkedDayCount(): Int = withContext(Dispatchers.IO) {
        // Counts distinct dates that have any check-in row, whatever its plan or count, so rows
        // with count 0 are counted too.
        db.readableDatabase.rawQuery("SELECT COUNT(DISTINCT date) FROM plan_checkin", null)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    // 每个有打卡的日期 -> 当天打卡记录条数
    suspend fun checkInCountByDay(): Map<String, Int> = withContext(Dispatchers.IO) {
        // One entry per date holding the number of check-in rows on it, not the sum of their
        // counts.
        db.readableDatabase.rawQuery(
            "SELECT date, COUNT(*) FROM plan_checkin GROUP BY date", null
        ).use { c -> val m = mutableMapOf<String, Int>()
            while (c.moveToNext()) m[c.getString(0) ?: ""] = c.getInt(1); m }
    }

    // ---------- 聚合 ----------
    suspend fun getTodayTasks(memberId: Long? = null, date: String = DateTimeUtil.today()): List<TodayTask> =
        withContext(Dispatchers.IO) {
            // Only active plans become tasks; inactive ones are dropped before pairing with
            // check-ins.
            val plans = rawPlans(memberId).filter { it.isActive }
            // Maps planId to that day's count; if a plan had two rows on the date, associate keeps
            // the later pair, which under id ASC order is the higher id.
            val todayCheck = rawCheckInsByDate(date).associate { it.planId to it.count }
            // Plans with no row on the date get 0.
            plans.map { TodayTask(it, todayCheck[it.id] ?: 0) }
        }

    /**
     * Loads all check-ins and metrics once and groups them in memory, rather than querying per
     * plan as getPlanProgress does.
     */
    suspend fun getPlanProgressList(memberId: Long? = null): List<PlanProgress> =
        withContext(Dispatchers.IO) {
            val plans = rawPlans(memberId)
            val today = DateTimeUtil.today()
            // groupBy keeps encounter order, so each plan's rows stay newest date first as
            // rawAllCheckIns returns them.
            val allCheck = rawAllCheckIns().groupBy { it.planId }
            // rawAllMetrics is newest first, so first() of each group is that plan's latest
            // metric; groups from groupBy are never empty, so first() cannot throw.
            val lastMetric = rawAllMetrics().groupBy { it.planId }.mapValues { it.value.first() }
            plans.map { p ->
                val rows = allCheck[p.id] ?: emptyList()
                // 仅满打卡（完成次数 ≥ 每日目标）的日期计入坚持天数与连续天数
                val successDates = rows.filter { it.count >= p.dailyTarget }.map { it.date }.toSet()
                // Today's count for the plan, 0 when it has no row for today.
                val todayCount = rows.firstOrNull { it.date == today }?.count ?: 0
                // With dailyTarget 2 and rows on three dates with counts 2, 1 and 3, successDates
                // holds two dates, giving two success days; the streak is whatever
                // DateTimeUtil.streakOf returns for that set and today.
                PlanProgress(p, todayCount, DateTimeUtil.streakOf(successDates, today),
                    successDates.size, lastMetric[p.id])
            }
        }

    /**
     * Single-plan form of the calculation in getPlanProgressList, built from the public per-plan
     * queries.
     */
    suspend fun getPlanProgress(planId: Long): PlanProgress? = withContext(Dispatchers.IO) {
        // return@withContext leaves the IO block with null when the plan does not exist.
        val p = getPlan(planId) ?: return@withContext null
        val rows = getCheckInsOfPlan(planId)
        val today = DateTimeUtil.today()
        val successDates = rows.filter { it.count >= p.dailyTarget }.map { it.date }.toSet()
        val todayCount = rows.firstOrNull { it.date == today }?.count ?: 0
        // getMetricsByPlan is newest first, so firstOrNull gives the latest metric, or null if the
        // plan has none.
        PlanProgress(p, todayCount, DateTimeUtil.streakOf(successDates, today),
            successDates.size, getMetricsByPlan(planId).firstOrNull())
    }

    /**
     * One summary per member, in rawMembers order, built from that member's active plans only.
     */
    suspend fun getMemberSummaries(): List<MemberSummary> = withContext(Dispatchers.IO) {
        val members = rawMembers()
        val plans = rawPlans(null)
        val today = DateTimeUtil.today()
        val allCheck = rawAllCheckIns().groupBy { it.planId }
        members.map { m ->
            val activePlans = plans.filter { it.memberId == m.id && it.isActive }
            // sum adds today's counts, target adds daily targets, and streak keeps the best streak
            // among the plans.
            var sum = 0; var target = 0; var streak = 0
            for (p in activePlans) {
                val rows = allCheck[p.id] ?: emptyList()
                // 仅满打卡日期计入连续天数
                val successDates = rows.filter { it.count >= p.dailyTarget }.map { it.date }.toSet()
                // Each plan's count is capped at its own target, so an overshoot on one plan
                // cannot make up for another: targets 2 and 3 with counts 5 and 1 give sum 3 of
                // target 5.
                sum += minOf(rows.firstOrNull { it.date == today }?.count ?: 0, p.dailyTarget)
                target += p.dailyTarget
                val s = DateTimeUtil.streakOf(successDates, today)
                // The member streak is the longest single-plan streak, not a combined one.
                if (s > streak) streak = s
            }
            // A member with no active plans gets 0 plans, 0 of 0 and streak 0.
            MemberSummary(m, activePlans.size, sum, target, streak)
        }
    }

    // ====== 原始查询 ======
    private fun rawMembers(): List<FamilyMember> =
        db.readableDatabase.query("family_member", null, null, null, null, null,
            "sortOrder ASC, id ASC").use { c -> val l = mutableListOf<FamilyMember>()
            while (c.moveToNext()) l += c.toMember(); l }

    /**
     * Like the other raw helpers, this runs on the calling thread without switching dispatchers;
     * within this class each is called only from inside a withContext(Dispatchers.IO) block.
     */
    private fun rawPlans(memberId: Long?): List<HealthPlan> {
        // With a null memberId both selection and args are null, so the query returns plans of
        // every member.
        val (sel, args) = if (memberId != null)
            "memberId=?" to arrayOf(memberId.toString()) else null to null
        return db.readableDatabase.query("health_plan", null, sel, args, null, null,
            "sortOrder ASC, id ASC").use { c -> val l = mutableListOf<HealthPlan>()
            while (c.moveToNext()) l += c.toPlan(); l }
    }

    private fun rawCheckInsByDate(date: String): List<PlanCheckIn> =
        db.readableDatabase.query("plan_checkin", null, "date=?", arrayOf(date), null, null,
            "id ASC").use { c -> val l = mutableListOf<PlanCheckIn>()
            while (c.moveToNext()) l += c.toCheckIn(); l }

    /**
     * Newest date first; getPlanProgressList and getMemberSummaries group these rows and keep this
     * order within each plan.
     */
    private fun rawAllCheckIns(): List<PlanCheckIn> =
        db.readableDatabase.query("plan_checkin", null, null, null, null, null,
            "date DESC, id DESC").use { c -> val l = mutableListOf<PlanCheckIn>()
            while (c.moveToNext()) l += c.toCheckIn(); l }

    /**
     * Newest first, with id as the last tie-break; getPlanProgressList takes the first row of each
     * plan as its latest metric.
     */
    private fun rawAllMetrics(): List<MetricLog> =
        db.readableDatabase.query("metric_log", null, null, null, null, null,
            "date DESC, time DESC, id DESC").use { c -> val l = mutableListOf<MetricLog>()
            while (c.moveToNext()) l += c.toMetric(); l }

    /**
     * Only the id column is fetched, for the IN lists in deleteMember.
     */
    private fun planIdsOfMember(memberId: Long): List<Long> =
        db.readableDatabase.query("health_plan", arrayOf("id"), "memberId=?",
            arrayOf(memberId.toString()), null, null, null).use { c ->
            val l = mutableListOf<Long>(); while (c.moveToNext()) l += c.getLong(0); l }
}

/**
 * id is not written, so inserts let SQLite assign it and updates keep it through their id=?
 * clause.
 */
internal fun FamilyMember.toValues(): ContentValues = ContentValues().apply {
    put("name", name)
    put("relation", relation)
    put("gender", gender)
    put("birthday", birthday)
    put("sortOrder", sortOrder)
    put("createdAt", createdAt)
}

/**
 * getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the cursor,
 * which is why the queries above pass a null projection to get every column; null text falls back
 * to defaults.
 */
internal fun Cursor.toMember() = FamilyMember(
    id = getLong(getColumnIndexOrThrow("id")),
    name = getString(getColumnIndexOrThrow("name")) ?: "",
    relation = getString(getColumnIndexOrThrow("relation")) ?: "本人",
    gender = getInt(getColumnIndexOrThrow("gender")),
    birthday = getString(getColumnIndexOrThrow("birthday")) ?: "",
    sortOrder = getInt(getColumnIndexOrThrow("sortOrder")),
    createdAt = getLong(getColumnIndexOrThrow("createdAt")),
)

/**
 * Writes every plan column except id; insertPlan then replaces sortOrder.
 */
internal fun HealthPlan.toValues(): ContentValues = ContentValues().apply {
    put("memberId", memberId)
    put("title", title)
    put("category", category)
    put("kind", kind)
    put("dailyTimes", dailyTimes)
    put("targetValue", targetValue)
    put("startValue", startValue)
    put("unit", unit)
    put("remindTime", remindTime)
    put("startDate", startDate)
    put("status", status)
    put("note", note)
    put("colorIndex", colorIndex)
    put("sortOrder", sortOrder)
    put("createdAt", createdAt)
}

/**
 * Null text columns fall back to empty strings, and category to its own default.
 */
internal fun Cursor.toPlan() = HealthPlan(
    id = getLong(getColumnIndexOrThrow("id")),
    memberId = getLong(getColumnIndexOrThrow("memberId")),
    title = getString(getColumnIndexOrThrow("title")) ?: "",
    category = getString(getColumnIndexOrThrow("category")) ?: "自定义",
    kind = getInt(getColumnIndexOrThrow("kind")),
    dailyTimes = getInt(getColumnIndexOrThrow("dailyTimes")),
    targetValue = getString(getColumnIndexOrThrow("targetValue")) ?: "",
    startValue = getString(getColumnIndexOrThrow("startValue")) ?: "",
    unit = getString(getColumnIndexOrThrow("unit")) ?: "",
    remindTime = getString(getColumnIndexOrThrow("remindTime")) ?: "",
    startDate = getString(getColumnIndexOrThrow("startDate")) ?: "",
    status = getInt(getColumnIndexOrThrow("status")),
    note = getString(getColumnIndexOrThrow("note")) ?: "",
    colorIndex = getInt(getColumnIndexOrThrow("colorIndex")),
    sortOrder = getInt(getColumnIndexOrThrow("sortOrder")),
    createdAt = getLong(getColumnIndexOrThrow("createdAt")),
)

/**
 * Unlike the ContentValues built in setCheckInCount, this includes createdAt.
 */
internal fun PlanCheckIn.toValues(): ContentValues = ContentValues().apply {
    put("planId", planId)
    put("memberId", memberId)
    put("date", date)
    put("count", count)
    put("createdAt", createdAt)
}

/**
 * Maps one check-in row; a null date becomes an empty string.
 */
internal fun Cursor.toCheckIn() = PlanCheckIn(
    id = getLong(getColumnIndexOrThrow("id")),
    planId = getLong(getColumnIndexOrThrow("planId")),
    memberId = getLong(getColumnIndexOrThrow("memberId")),
    date = getString(getColumnIndexOrThrow("date")) ?: "",
    count = getInt(getColumnIndexOrThrow("count")),
    createdAt = getLong(getColumnIndexOrThrow("createdAt")),
)

/**
 * Writes every metric column except id, so updateMetric also rewrites createdAt.
 */
internal fun MetricLog.toValues(): ContentValues = ContentValues().apply {
    put("planId", planId)
    put("memberId", memberId)
    put("value", value)
    put("value2", value2)
    put("date", date)
    put("time", time)
    put("note", note)
    put("createdAt", createdAt)
}

/**
 * Maps one metric row; null text columns become empty strings.
 */
internal fun Cursor.toMetric() = MetricLog(
    id = getLong(getColumnIndexOrThrow("id")),
    planId = getLong(getColumnIndexOrThrow("planId")),
    memberId = getLong(getColumnIndexOrThrow("memberId")),
    value = getString(getColumnIndexOrThrow("value")) ?: "",
    value2 = getString(getColumnIndexOrThrow("value2")) ?: "",
    date = getString(getColumnIndexOrThrow("date")) ?: "",
    time = getString(getColumnIndexOrThrow("time")) ?: "",
    note = getString(getColumnIndexOrThrow("note")) ?: "",
    createdAt = getLong(getColumnIndexOrThrow("createdAt")),
)
