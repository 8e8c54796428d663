/*
 * Exercises the mine tab: rows that open other screens, the contact and account dialogs, phone
 * login against a local HTTP server, feedback, the privacy web pages and web load errors. A
 * returning user's login is seeded through SessionManager. Network-backed tests point the app at a
 * server by setting the system property adapp.api.base, which clearServer removes after each test.
 * Network replies and the resend countdown arrive on other threads, so until keeps idling the
 * driver until a condition holds or a limit is reached. The web tests inspect WebView through
 * Robolectric shadows and feed its client hand-built request and error objects.
 */
package com.cylelor.adapp

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.about.AboutActivity
import com.cylelor.adapp.ui.achievement.AchievementsActivity
import com.cylelor.adapp.ui.article.CollectedActivity
import com.cylelor.adapp.ui.check.ScoreHistoryActivity
import com.cylelor.adapp.ui.feedback.FeedbackActivity
import com.cylelor.adapp.ui.login.LoginActivity
import com.cylelor.adapp.ui.privacy.PrivacyActivity
import com.cylelor.adapp.ui.quiz.QuizHomeActivity
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.ui.web.WebViewActivity
import com.cylelor.adapp.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.ServerSocket

/** Jobs 13, 14 and 21: mine page, login through the sign-in stand-in, feedback, privacy, about, web page. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Texts the mine page shows when nobody is logged in; used for the start state and for the
     * state after logging out or cancelling the account.
     */
    private val loggedOut = listOf("点击登录", "登录后可同步账号信息")

    /**
     * Runs after each test, so a server address set by one test does not carry over to the next.
     */
    @After fun clearServer() { System.clearProperty("adapp.api.base") }

    /**
     * apply returns the same driver, so typing chains with taps.
     */
    private fun UiDriver.type(id: Int, text: String) = apply { view<EditText>(id).setText(text) }

    /** Lets time pass until [done] holds (the app's network calls run on their own threads). */
    private fun UiDriver.until(done: () -> Boolean) = apply {
        var n = 0
        // At most 80 idles; because done() is checked first, a condition that already holds costs
        // no idle at all.
        while (!done() && n++ < 80) idle()
        // If time runs out, the message carries describe() of the current screen.
        assertTrue("still waiting on: ${describe()}", done())
    }

    /**
     * Each call launches the app afresh and switches to the "我的" tab.
     */
    private fun mine() = UiDriver().launchApp().tap("我的")

    @Test
    fun minePageRowsOpenTheirPagesContactShowsDialogAndCancelAccountLogsOut() {
        val ui = mine()
        assertTrue(ui.texts().containsAll(loggedOut))
        // The logout and cancel-account rows exist only while logged in.
        assertFalse(ui.texts().contains("退出登录") || ui.texts().contains("注销账号"))
        val rows = mapOf("我的成就" to AchievementsActivity::class, "健康周报" to HealthReportActivity::class,
            "健康问答" to QuizHomeActivity::class, "全部记录" to ScoreHistoryActivity::class,
            "我的收藏" to CollectedActivity::class, "意见反馈" to FeedbackActivity::class,
            "隐私与协议" to PrivacyActivity::class, "关于我们" to AboutActivity::class, "点击登录" to LoginActivity::class)
        // The row text is the assertion message. Finishing the opened activity and idling brings
        // MainActivity back before the next row is tapped.
        for ((row, page) in rows) {
            ui.tap(row)
            assertEquals(row, page, ui.activity::class)
            ui.activity.finish()
            assertTrue(ui.idle().activity is MainActivity)
        }

        ui.tap("联系客服")
        assertTrue(ui.texts().any { it.contains("support@service.example") })
        assertTrue(ui.tap("确定").dialogs().isEmpty())

        // A returning user who logged in earlier.
        SessionManager.saveLogin(RuntimeEnvironment.getApplication(), "13900001111", "小明")
        val back = mine()
        assertTrue(back.texts().containsAll(listOf("小明", "13900001111")))
        // While logged in, tapping the nickname keeps the user on MainActivity.
        assertTrue(back.tap("小明").activity is MainActivity) // no login page while logged in
        back.tap("注销账号")
        assertTrue(back.texts().contains("注销后账号信息将被清除且无法恢复，确定要注销账号吗？"))
        back.tap("取消")
        assertTrue(back.dialogs().isEmpty() && back.texts().contains("小明"))
        back.tap("注销账号")
        // The row and this confirm button carry the same text, so the button is reached by its id.
        back.click(back.view(R.id.btnDialogPositive)) // titled 注销账号 as well
        assertTrue(back.dialogs().isEmpty() && back.texts().containsAll(loggedOut))
        // Confirming clears the stored session as well as the screen.
        assertFalse(SessionManager.isLoggedIn(back.activity))
    }

    @Test
    fun loginWithTheCodeTheStandInSendsShowsNicknameThenLogoutClearsIt() {
        // Loads a class named SignInServer by reflection and constructs it with 0; the port
        // returned by start becomes the app's API base.
        val server = Class.forName("SignInServer").getConstructor(Int::class.javaPrimitiveType).newInstance(0)
        val port = server.javaClass.getMethod("start").invoke(server) as Int
        System.setProperty("adapp.api.base", "http://localhost:$port")
        try {
            val ui = mine().tap("点击登录")
            assertTrue(ui.activity is LoginActivity)

            // This number is refused with a toast, the request guarded by the check and the toast
            // read at once.
            ui.type(R.id.etPhone, "12812345678").tap("获取验证码")
            assertEquals("请输入正确的手机号", ui.toast())

            // The code reaches the user the way an SMS would: the stand-in prints it.
            val sms = ByteArrayOutputStream()
            // System.out is swapped for a stream into sms so the printed code can be read; finally
            // restores it even if the wait fails.
            val out = System.out
            System.setOut(PrintStream(sms, true))
            try {
                ui.type(R.id.etPhone, "13812345678").tap("获取验证码")
                    .until { sms.toString().contains("code for 13812345678") && ui.toast() == "验证码已发送" }
            } finally { System.setOut(out) }
            // Takes the digits printed after the phone number; the !! fails the test if no code
            // was printed.
            val code = Regex("code for 13812345678: (\\d+)").find(sms.toString())!!.groupValues[1]
            val getCode = ui.view<TextView>(R.id.tvGetCode)
            // While the countdown runs, the get-code button stays disabled.
            ui.until { getCode.text.toString() == "60 秒后重发" } // the countdown posts from its own thread
            assertFalse(getCode.isEnabled)

            // A two-digit code is refused locally with a toast.
            ui.type(R.id.etCode, "12").tap("登录")
            assertEquals("请输入正确的验证码", ui.toast())
            // Even a correct code is refused until the agreement box is ticked.
            ui.type(R.id.etCode, code).tap("登录")
            assertEquals("请先阅读并同意用户服务协议", ui.toast())

            ui.view<CheckBox>(R.id.cbAgree).performClick()
            // Picks a six-digit code that surely differs from the real one, so the login is
            // rejected and the screen stays on LoginActivity.
            ui.type(R.id.etCode, if (code == "000000") "111111" else "000000").tap("登录")
                .until { ui.toast() == "登录失败：验证码错误" }
            assertTrue(ui.activity is LoginActivity)

            // The nickname shown ends with the phone's last four digits, and a non-empty token is
            // stored.
            ui.type(R.id.etCode, code).tap("登录").until { ui.activity is MainActivity }
            assertTrue(ui.texts().containsAll(listOf("用户5678", "13812345678")))
            assertTrue(SessionManager.getToken(ui.activity).isNotEmpty())

            ui.tap("退出登录")
            assertTrue(ui.texts().contains("确定要退出登录吗？"))
            ui.tap("确定")
            assertTrue(ui.texts().containsAll(loggedOut))
            assertFalse(ui.texts().contains("退出登录"))
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.javaClass.getMethod("stop").invoke(server)
        }
    }

    @Test
    fun sendCodeWithTheServerDownToastsTheNetworkErrorAndFreesTheButton() {
        // Binds a socket only to learn a port number and closes it at once, so connecting there
        // fails.
        val port = ServerSocket(0).use { it.localPort } // nothing listens there any more
        System.setProperty("adapp.api.base", "http://localhost:$port")
        val ui = mine().tap("点击登录").type(R.id.etPhone, "13812345678").tap("获取验证码")
        ui.until { ui.toast() == "验证码发送失败：网络异常，请稍后重试" }
        val getCode = ui.view<TextView>(R.id.tvGetCode)
        // After the failure the button is enabled again with its original label and no countdown.
        assertTrue(getCode.isEnabled && getCode.text.toString() == "获取验证码")
    }

    @Test
    fun feedbackRefusesEmptyTextAndThanksForRealText() {
        // Submitting empty text shows a toast and keeps FeedbackActivity open.
        val ui = mine().tap("意见反馈").tap("提交")
        assertEquals("请填写反馈内容", ui.toast())
        assertTrue(ui.activity is FeedbackActivity)
        ui.type(R.id.etContent, "希望增加睡眠统计").tap("提交")
        // Real text is thanked and the feedback screen closes back to MainActivity.
        assertEquals("感谢你的反馈！", ui.toast())
        assertTrue(ui.activity is MainActivity)
    }

    @Test
    fun privacyOpensBothPagesWithTheirTitlesAndAboutOpensAndCloses() {
        val ui = mine().tap("隐私与协议")
        // Each pair links a page title to a fragment expected in the URL that page loads.
        for ((title, path) in listOf("用户服务协议" to "userAgreement", "隐私政策" to "userPrivacy")) {
            ui.tap(title)
            assertTrue(ui.activity is WebViewActivity)
            assertEquals(title, ui.view<TextView>(R.id.tvTitle).text.toString())
            val web = ui.view<WebView>(R.id.webView)
            // The shadow records the URL last passed to the WebView, which must contain the page's
            // path.
            assertTrue(shadowOf(web).lastLoadedUrl.contains(path))
            ui.tap("返回")
            assertTrue(ui.activity is PrivacyActivity)
        }
        assertTrue(ui.tap("返回").activity is MainActivity)

        ui.tap("关于我们")
        assertTrue(ui.activity is AboutActivity && ui.texts().contains("版本 1.0"))
        assertTrue(ui.tap("返回").activity is MainActivity)
    }

    @Test
    fun webPageThatFailsToLoadSaysSo() {
        val ui = mine().tap("隐私与协议").tap("隐私政策")
        val web = ui.view<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        // An error for a non-main-frame resource must not produce the load-failed toast.
        client.onReceivedError(web, request(Uri.parse("https://a.example/x.png"), false), error())
        assertFalse(ui.toast() == "页面加载失败，请检查网络后重试")
        // An error for the main frame of the loaded page does produce it.
        client.onReceivedError(web, request(Uri.parse(shadowOf(web).lastLoadedUrl), true), error())
        assertEquals("页面加载失败，请检查网络后重试", ui.toast())
    }

    /**
     * Minimal request object; only the URL and the main-frame flag vary between calls.
     */
    private fun request(url: Uri, main: Boolean) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = main
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Error object reporting a host lookup failure, passed with both requests above.
     */
    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }
}
