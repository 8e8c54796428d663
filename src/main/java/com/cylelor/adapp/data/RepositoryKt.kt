@file:JvmName("RepositoryKt")

package com.cylelor.adapp.data

import android.content.ContentValues
import android.database.Cursor

/**
 * Leaves out id, so an insert gets a key assigned by the database. The same holds for every
 * toValues here.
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
 * getColumnIndexOrThrow throws when a column is absent, so the query must select every column read
 * here. A null relation reads back as "本人".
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
 * Null text columns read back as empty strings, except category, which falls back to "自定义".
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
 * Internal rather than private because setCheckInCount inserts through it. createdAt is written
 * only on that insert, never by the update.
 */
internal fun PlanCheckIn.toValues(): ContentValues = ContentValues().apply {
    put("planId", planId)
    put("memberId", memberId)
    put("date", date)
    put("count", count)
    put("createdAt", createdAt)
}

internal fun Cursor.toCheckIn() = PlanCheckIn(
    id = getLong(getColumnIndexOrThrow("id")),
    planId = getLong(getColumnIndexOrThrow("planId")),
    memberId = getLong(getColumnIndexOrThrow("memberId")),
    date = getString(getColumnIndexOrThrow("date")) ?: "",
    count = getInt(getColumnIndexOrThrow("count")),
    createdAt = getLong(getColumnIndexOrThrow("createdAt")),
)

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
 * Values come back as text, and a null value or value2 becomes an empty string.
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
