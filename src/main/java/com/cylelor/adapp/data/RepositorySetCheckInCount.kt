/*
 * Runs on the IO dispatcher and, for a positive count, inserts a new plan_checkin row when
 * getCheckIn finds none for the plan and date, or otherwise updates that row.
 */
package com.cylelor.adapp.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 直接把打卡次数设为 [count]（<=0 即清除该记录）。 */
suspend fun Repository.setCheckInCount(count: Int, planId: Long, date: String, memberId: Long) {
    withContext(Dispatchers.IO) {
        if (count <= 0) {
            // The filter uses only planId and date, so memberId plays no part in which rows are
            // cleared.
            db.writableDatabase.delete(
                "plan_checkin",
                "planId=? AND date=?",
                arrayOf(planId.toString(), date),
            )
            return@withContext
        }
        val existing = getCheckIn(planId, date)
        if (existing == null) {
            db.writableDatabase.insert(
                "plan_checkin", null,
                PlanCheckIn(planId = planId, memberId = memberId, date = date, count = count).toValues(),
            )
        } else {
            // Only count changes here, so an existing row keeps its original memberId.
            db.writableDatabase.execSQL(
                "UPDATE plan_checkin SET count=? WHERE planId=? AND date=?",
                arrayOf<Any>(count, planId, date),
            )
        }
    }
}
