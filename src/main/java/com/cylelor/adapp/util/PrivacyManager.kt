/*
 * Stores two first-launch flags, privacy consent and splash shown, in one private preferences
 * file. Each flag reads false until its setter writes true, and nothing here sets either flag back
 * to false.
 */
package com.cylelor.adapp.util

import android.content.Context
import android.content.SharedPreferences

object PrivacyManager {

    private const val PREFS = "first_launch"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    private const val KEY_SPLASH_SEEN = "splash_seen"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgreed(ctx: Context): Boolean =
        prefs(ctx).getBoolean(KEY_PRIVACY_AGREED, false)

    fun setAgreed(ctx: Context) {
        // apply() writes to disk in the background, but a read straight after already sees true
        // through the in-memory preferences.
        prefs(ctx).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
    }

    /** 启动页是否已展示过 */
    fun isSplashSeen(ctx: Context): Boolean =
        prefs(ctx).getBoolean(KEY_SPLASH_SEEN, false)

    fun markSplashSeen(ctx: Context) {
        prefs(ctx).edit().putBoolean(KEY_SPLASH_SEEN, true).apply()
    }
}
