package com.cylelor.adapp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.cylelor.adapp.ui.splash.SplashActivity
import com.cylelor.adapp.util.PrivacyManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app under Robolectric the way a user taps through it: the activities the app starts are
 * started in turn, one that finishes gives the screen back to the one below it, and views are
 * tapped by the text they show.
 */
class UiDriver {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var seenDialogs = 0

    val activity: Activity get() = stack.last().get()

    fun launch(cls: Class<out Activity>, intent: Intent? = null): UiDriver {
        stack.lastOrNull()?.pause()?.stop()
        stack += Robolectric.buildActivity(cls, intent).setup()
        return idle()
    }

    /** A later launch (privacy agreed, guide seen, as a first launch leaves them): lands on the main screen. */
    fun launchApp(): UiDriver {
        val app = RuntimeEnvironment.getApplication()
        PrivacyManager.setAgreed(app)
        PrivacyManager.markSplashSeen(app)
        return launch(SplashActivity::class.java)
    }

    /**
     * Lets a moment pass: what is posted runs, and work the app hands to background threads comes
     * back; then follows activities started or finished meanwhile.
     */
    fun idle(): UiDriver {
        // Ends once nothing has come back for a while (a quiet tenth of a second and more).
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (round in 0 until 400) {
            if (looper.isIdle) quiet++ else quiet = 0
            looper.idleFor(Duration.ofMillis(500))
            if (quiet >= 8) break
            Thread.sleep(15)
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity ?: stack.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
        while (next != null) {
            val target = next.component?.className?.let { Class.forName(it) }
            if (target != null && Activity::class.java.isAssignableFrom(target)) {
                @Suppress("UNCHECKED_CAST")
                launch(target as Class<out Activity>, next)
            }
            next = app.nextStartedActivity ?: stack.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
        }
        var popped = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            popped = true
        }
        if (popped && stack.isNotEmpty()) {
            stack.last().restart().start().resume()
            return idle()
        }
        return this
    }

    fun finished(): Boolean = stack.isEmpty()

    /** Dialogs of the top activity still showing, newest last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && ownerOf(it) === activity }

    private fun ownerOf(dialog: Dialog): Activity? {
        var c: Context? = dialog.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    /** The views the user sees: the top dialog if one shows, else the activity's window. */
    private fun screenRoot(): View = dialogs().lastOrNull()?.window?.decorView ?: activity.window.decorView

    fun texts(root: View = screenRoot()): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The shown view whose text (or, for an icon, description) equals [text], or failing that contains it. */
    fun find(text: String, root: View = screenRoot()): View {
        val all = mutableListOf<Pair<View, String>>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) all += v to v.text.toString()
            else if (!v.contentDescription.isNullOrEmpty()) all += v to v.contentDescription.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return (all.firstOrNull { it.second == text } ?: all.firstOrNull { it.second.contains(text) })?.first
            ?: throw AssertionError("no \"$text\" on screen: ${texts(root)}")
    }

    /** Taps the view showing [text], or the nearest clickable parent, as a finger would. */
    fun tap(text: String): UiDriver = click(find(text))

    fun click(view: View): UiDriver {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners() && v !is CompoundButton) v = v.parent as? View
        check((v ?: view).performClick()) { "nothing happens on tapping $view" }
        return idle()
    }

    fun <T : View> view(id: Int): T = (screenRoot().findViewById<T>(id)
        ?: activity.findViewById(id)) ?: throw AssertionError("no view ${activity.resources.getResourceName(id)}")

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** What the screen shows, for a person reading the run. */
    fun describe(): String {
        val b = StringBuilder("== ${activity.javaClass.simpleName}\n")
        texts(activity.window.decorView).forEach { b.append("  ").append(it).append('\n') }
        dialogs().forEach { d -> b.append("  [dialog]\n"); texts(d.window!!.decorView).forEach { b.append("    ").append(it).append('\n') } }
        toast()?.let { b.append("  [toast] ").append(it).append('\n') }
        return b.toString()
    }
}
