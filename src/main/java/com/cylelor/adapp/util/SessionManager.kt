/*
 * Keeps the signed-in user's phone, display nickname, access token and refresh token in private
 * shared preferences. Login state depends only on a stored phone, so saveToken on its own does not
 * count as logged in. logout clears all four keys together.
 */
package com.cylelor.adapp.util

import android.content.Context
import android.content.SharedPreferences

object SessionManager {
    private const val PREFS = "quanjia_prefs"
    private const val KEY_PHONE = "phone"
    private const val KEY_NICKNAME = "nickname"
    private const val KEY_TOKEN = "token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveLogin(context: Context, phone: String, nickname: String = "") {
        prefs(context).edit().apply {
            putString(KEY_PHONE, phone)
            // A blank nickname is stored as the phone number.
            putString(KEY_NICKNAME, nickname.ifBlank { phone })
            apply()
        }
    }

    fun saveToken(context: Context, token: String, refreshToken: String = "") {
        prefs(context).edit().apply {
            putString(KEY_TOKEN, token)
            putString(KEY_REFRESH_TOKEN, refreshToken)
            apply()
        }
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    fun getToken(context: Context): String = prefs(context).getString(KEY_TOKEN, "") ?: ""

    fun isLoggedIn(context: Context): Boolean = !prefs(context).getString(KEY_PHONE, "").isNullOrEmpty()

    fun getPhone(context: Context): String = prefs(context).getString(KEY_PHONE, "") ?: ""

    fun getNickname(context: Context): String =
        prefs(context).getString(KEY_NICKNAME, "").takeIf { !it.isNullOrBlank() } ?: getPhone(context)

    fun logout(context: Context) {
        prefs(context).edit().apply {
            remove(KEY_PHONE)
            remove(KEY_NICKNAME)
            remove(KEY_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            apply()
        }
    }
}
