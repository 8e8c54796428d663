/*
 * Holds one family member row and derives a one-character avatar label and a current age from the
 * stored fields.
 */
package com.cylelor.adapp.data

/** 家庭成员 */
data class FamilyMember(
    val id: Long = 0,
    val name: String,
    val relation: String = "本人",
    val gender: Int = 0,
    val birthday: String = "",       // yyyy-MM-dd
    val sortOrder: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
) {
    /**
     * Takes the first character of the trimmed name; a blank name falls back to the fixed default
     * text.
     */
    val avatarText: String get() = name.trim().take(1).ifBlank { "家" }

    /** 由 birthday(yyyy-MM-dd) 计算当前年龄；生日为空或解析失败返回 -1 */
    fun age(): Int {
        // Reads fixed positions 0-3, 5-6 and 8-9, so the separators themselves are never checked.
        if (birthday.length < 10) return -1
        val y = birthday.substring(0, 4).toIntOrNull() ?: return -1
        val m = birthday.substring(5, 7).toIntOrNull() ?: return -1
        val d = birthday.substring(8, 10).toIntOrNull() ?: return -1
        val today = java.util.Calendar.getInstance()
        var age = today.get(java.util.Calendar.YEAR) - y
        // Calendar.MONTH is zero-based, hence the +1 to compare with the stored month.
        val curM = today.get(java.util.Calendar.MONTH) + 1
        val curD = today.get(java.util.Calendar.DAY_OF_MONTH)
        // If the birthday falls later this year, e.g. stored month 8 while today is month 7, the
        // year difference is reduced by one.
        if (curM < m || (curM == m && curD < d)) age--
        return age.coerceAtLeast(0)
    }
}
