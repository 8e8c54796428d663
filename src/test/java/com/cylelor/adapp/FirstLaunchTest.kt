package com.cylelor.adapp

import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.home.MineFragment
import com.cylelor.adapp.ui.member.MembersFragment
import com.cylelor.adapp.ui.plans.PlansFragment
import com.cylelor.adapp.ui.splash.SplashActivity
import com.cylelor.adapp.ui.today.TodayFragment
import com.cylelor.adapp.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView

/** Jobs 1–3: privacy dialog, guide, main tabs, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    @Test
    fun firstLaunchAgreesReadsGuideAndOpensEveryTab() {
        val ui = UiDriver().launch(SplashActivity::class.java)
        assertTrue(ui.texts().contains("同意并继续"))

        ui.tap("隐私政策")
        assertTrue(ui.activity is WebViewActivity)
        assertEquals(listOf("隐私政策"), ui.texts().filter { it == "隐私政策" })
        assertTrue(shadowOf(ui.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl.contains("userPrivacy"))
        ui.tap("返回")
        assertTrue(ui.activity is SplashActivity)

        ui.tap("同意并继续").tap("下一步").tap("下一步").tap("开始使用")
        val main = ui.activity as MainActivity
        val tabs = mapOf("计划" to PlansFragment::class, "家人" to MembersFragment::class,
            "我的" to MineFragment::class, "今日" to TodayFragment::class)
        for ((label, page) in tabs) {
            ui.tap(label)
            assertEquals(page, main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!::class)
        }

        // A later launch skips the dialog and the guide.
        assertTrue(UiDriver().launch(SplashActivity::class.java).activity is MainActivity)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val ui = UiDriver().launch(SplashActivity::class.java).tap("不同意并退出")
        assertTrue(ui.finished())
    }
}
