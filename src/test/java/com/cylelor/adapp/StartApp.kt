/*
 * Starts the app from its launcher activity and prints each screen as text, saving a PNG picture
 * of it. The texts listed in the taps system property are then tapped one by one, with a print and
 * a picture after each. UiDriver does the launching, tapping and reading, while show only prints
 * and renders.
 */
package com.cylelor.adapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.cylelor.adapp.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (see README): launches the manifest's launcher activity under
 * Robolectric and prints what the screen shows, with a picture of it in target/screens/;
 * -Dtaps="text1,text2" taps those texts in turn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Launches SplashActivity directly rather than through launchApp, so stored privacy and
        // guide state are left as they are.
        val ui = UiDriver().launch(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
        show(ui, 0)
        // A missing property gives no taps, and blank items are dropped.
        val taps = System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for ((i, text) in taps.withIndex()) {
            println("-- tap \"$text\"")
            try {
                ui.tap(text)
            } catch (e: AssertionError) {
                println(e.message)
                break
            }
            if (ui.finished()) {
                println("== (app closed)")
                break
            }
            show(ui, i + 1)
        }
    }

    private fun show(ui: UiDriver, step: Int) {
        println(ui.describe())
        val decor = ui.activity.window.decorView
        // A window that has not been laid out has no size to draw.
        if (decor.width == 0 || decor.height == 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // A showing dialog is drawn centred over the activity picture, on a translucent dark
        // layer.
        ui.dialogs().lastOrNull()?.window?.decorView?.let { d ->
            canvas.drawColor(0x66000000)
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
        }
        // Step 0 is the launch screen; taps are numbered from 1.
        val file = File("target/screens/step-$step.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: $file)")
    }
}
