/*
 * Shows a three-page first-launch guide in one activity. currentPage drives render(), which shows
 * the matching page, enlarges the active dot and relabels the button. Next advances until the last
 * page. From there, or on skip, goMain() records the guide as seen through PrivacyManager and
 * opens MainActivity.
 */
package com.cylelor.adapp.ui.guide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityGuideBinding
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.util.PrivacyManager

/**
 * 应用首次启动的引导页（Guide），共 3 屏。
 * 点击最后一屏的按钮后写入已查看标记并跳到主页，点击“跳过”同样直接进入。
 */
class GuideActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGuideBinding
    /**
     * Kept only in this field, so a recreated activity starts again at page 0.
     */
    private var currentPage = 0
    private val pageIds = intArrayOf(R.id.page1, R.id.page2, R.id.page3)
    private val dotIds = intArrayOf(R.id.dot1, R.id.dot2, R.id.dot3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 沉浸式：内容延伸到状态栏与底部导航栏下方，并透明这两个 bar，露出渐变背景
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // 窗口背景使用渐变
        window.setBackgroundDrawableResource(R.drawable.bg_gradient_hero)
        // 状态栏/导航栏图标用白色，配合暗色渐变背景
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            // With three pages the index stops at 2, and a tap on that page leaves the guide
            // instead of advancing.
            if (currentPage < pageIds.size - 1) {
                currentPage++
                render()
            } else {
                goMain()
            }
        }
        binding.btnSkip.setOnClickListener { goMain() }

        // The first render runs before any tap, so page 1, its dot and the "next" label show at
        // once.
        render()
    }

    private fun render() {
        for (i in pageIds.indices) {
            binding.root.findViewById<View>(pageIds[i])
                .isVisible = (i == currentPage)
        }
        for (i in dotIds.indices) {
            val dot = binding.root.findViewById<View>(dotIds[i])
            val lp = dot.layoutParams
            lp.width = if (i == currentPage) dp(10) else dp(8)
            lp.height = if (i == currentPage) dp(10) else dp(8)
            // Reassigning layoutParams requests a new layout; changing width and height on lp
            // alone would not resize the dot.
            dot.layoutParams = lp
            dot.setBackgroundResource(
                if (i == currentPage) R.drawable.bg_dot_guide_active else R.drawable.bg_dot_guide,
            )
        }
        binding.btnNext.text = if (currentPage == pageIds.size - 1) {
            getString(R.string.guide_start)
        } else {
            getString(R.string.guide_next)
        }
    }

    private fun goMain() {
        PrivacyManager.markSplashSeen(this)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    /**
     * The result is truncated toward zero. At density 2.75, dp(10) is 27.5 and becomes 27 px, and
     * dp(8) is 22 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
