package com.cylelor.adapp.util

import android.content.Context
import com.cylelor.adapp.data.Achievement
import com.cylelor.adapp.data.Achievements

/** 记录已提示过的成就，保证每枚徽章只弹一次。 */
object AchievementStore {
    private const val PREFS = "quanjia_achievement"
    private const val KEY_SEEN = "seen_ids"

    /** 返回 [ids] 中此前未见过的成就，并把它们标记为已见。 */
    fun consumeNewlyUnlocked(context: Context, ids: Set<String>): List<Achievement> {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val seen = prefs.getStringSet(KEY_SEEN, emptySet()).orEmpty()
        val newIds = ids.filter { it !in seen }
        if (newIds.isEmpty()) return emptyList()
        // The stored set is copied rather than changed in place.
        prefs.edit().putStringSet(KEY_SEEN, seen + newIds).apply()
        return newIds.mapNotNull { Achievements.byId(it) }
    }
}
