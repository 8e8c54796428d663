/*
 * Keeps a set of integer ids in private SharedPreferences, stored as a string set. It rereads the
 * stored set on every query and writes back the whole set on each toggle.
 */
package com.cylelor.adapp.util

import android.content.Context

/** 通用本地收藏管理。 */
object CollectManager {
    private const val PREFS = "quanjia_collect"
    private const val KEY = "knowledge_ids"

    /**
     * A missing key yields an empty set, and entries that don't parse as Int are dropped.
     */
    fun ids(context: Context): Set<Int> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getStringSet(KEY, emptySet())
            .orEmpty()
            .mapNotNull { it.toIntOrNull() }
            .toSet()

    fun isCollected(context: Context, id: Int): Boolean = ids(context).contains(id)

    /**
     * Works on a mutable copy. It returns true when the id was added and false when it was
     * removed, and apply() writes asynchronously.
     */
    fun toggle(context: Context, id: Int): Boolean {
        val set = ids(context).toMutableSet()
        val collected = if (set.contains(id)) { set.remove(id); false } else { set.add(id); true }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putStringSet(KEY, set.map { it.toString() }.toSet())
            .apply()
        return collected
    }
}
