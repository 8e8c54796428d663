package com.cylelor.adapp

import android.content.Intent
import com.cylelor.adapp.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start command (see README): launches the manifest's launcher activity under
 * Robolectric and prints what the screen shows; -Dtaps="text1,text2" taps those texts in turn.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val ui = UiDriver().launch(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
        ui.idle()
        println(ui.describe())
        for (text in System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("-- tap \"$text\"")
            ui.tap(text)
            Thread.sleep(50)
            println(if (ui.finished()) "== (app closed)" else ui.describe())
            if (ui.finished()) break
        }
    }
}
