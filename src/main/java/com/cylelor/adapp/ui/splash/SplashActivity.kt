/*
 * Decides at launch where to send the user, based on two flags held by PrivacyManager. Without
 * recorded consent, a consent dialog that cannot be cancelled appears after a short delay. With
 * consent but with the guide not yet seen, the guide opens after a delay. Otherwise the home
 * screen opens at once. Delayed steps go through one main-thread Handler whose pending callbacks,
 * like any open dialog, are cleared in onDestroy.
 */
package com.cylelor.adapp.ui.splash

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivitySplashBinding
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.guide.GuideActivity
import com.cylelor.adapp.ui.web.WebViewActivity
import com.cylelor.adapp.util.PrivacyManager

/**
 * 启动页：首次启动时展示《用户服务协议》与《隐私政策》弹窗，随后进入引导页或主页。
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Bound to the main looper so the delayed routing callbacks run on the UI thread, and
     * onDestroy can drop them all through this one instance.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept only so onDestroy can dismiss a dialog that is still showing when the activity goes
     * away.
     */
    private var privacyDialog: Dialog? = null

    /**
     * Covers the statusBarColor and navigationBarColor setters below, which newer Android APIs
     * mark as deprecated.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 全面屏沉浸式：内容可绘制到状态栏/导航栏下方；状态栏/导航栏自身透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Content draws edge to edge behind transparent bars, so this gradient fills the area
        // under the status and navigation bars.
        window.setBackgroundDrawableResource(R.drawable.bg_gradient_hero)

        // 图标冷白：状态栏/导航栏不要浅色主题
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // False asks for light icons, which stay readable on the dark gradient background.
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Consent is checked first, so the guide flag only matters once consent is stored; a user
        // who has seen the guide but not agreed still gets the dialog.
        if (!PrivacyManager.isAgreed(this)) {
            // 首次启动，稍作停留后展示隐私政策
            handler.postDelayed({ showPrivacyDialog() }, 400)
        } else if (!PrivacyManager.isSplashSeen(this)) {
            // 已同意隐私政策，首次进入时展示引导页
            handler.postDelayed({ goGuide() }, 600)
        } else {
            // 已同意隐私政策 + 已看过引导页，直接进入主页
            goHome()
        }
    }

    /** 显示隐私协议弹窗 */
    private fun showPrivacyDialog() {
        // The 400 ms callback can fire after the user has left, and a dialog must not be shown for
        // an activity that is closing.
        if (isFinishing || isDestroyed) return
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_privacy, null)
        dialog.setContentView(view)
        // With both off, Back and taps outside do nothing, so the user must press Agree or
        // Disagree.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 用户服务协议
        view.findViewById<TextView>(R.id.tvAgreementLink).setOnClickListener {
            // Opens the agreement in the in-app web view; the dialog stays open underneath and is
            // still there when the user comes back.
            WebViewActivity.start(
                this,
                "https://agreement.example/#/userAgreement?productId=YOUR_PRODUCT_ID",
                getString(R.string.privacy_user_agreement)
            )
        }
        // 隐私政策
        view.findViewById<TextView>(R.id.tvPrivacyLink).setOnClickListener {
            WebViewActivity.start(
                this,
                "https://agreement.example/#/userPrivacy?productId=YOUR_PRODUCT_ID",
                getString(R.string.privacy_policy)
            )
        }
        // 同意并继续
        view.findViewById<TextView>(R.id.btnAgree).setOnClickListener {
            // Consent is saved before navigation so the next launch skips the dialog; goGuide
            // follows no matter what the guide flag says.
            PrivacyManager.setAgreed(this)
            dialog.dismiss()
            goGuide()
        }
        // 不同意并退出
        view.findViewById<TextView>(R.id.btnDisagree).setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes the activities of this task, and finishAndRemoveTask also
            // takes the task out of the recents list.
            finishAffinity()
            finishAndRemoveTask()
        }

        privacyDialog = dialog
        dialog.show()
    }

    /** 进入引导页（首次启动：在同意隐私政策之后） */
    private fun goGuide() {
        // Guards against the 600 ms callback, or an Agree click, arriving after the activity is
        // already finishing.
        if (isFinishing || isDestroyed) return
        startActivity(Intent(this, GuideActivity::class.java))
        // Finishing the splash removes it from the back stack, so Back from the next screen does
        // not return here.
        finish()
    }

    /** 进入主页 */
    private fun goHome() {
        if (isFinishing || isDestroyed) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so no delayed dialog or
        // navigation runs after destruction.
        handler.removeCallbacksAndMessages(null)
        privacyDialog?.dismiss()
    }
}
