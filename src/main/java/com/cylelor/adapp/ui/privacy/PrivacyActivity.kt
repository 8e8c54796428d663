/*
 * Shows a screen with two entries, the user agreement and the privacy policy, and each opens a web
 * page in WebViewActivity. The page title it passes is the same string resource used for the
 * entry's title. The back arrow simply finishes the activity.
 */
package com.cylelor.adapp.ui.privacy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityPrivacyBinding
import com.cylelor.adapp.ui.web.WebViewActivity

    class PrivacyActivity : AppCompatActivity() {

        private lateinit var binding: ActivityPrivacyBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The binding must be inflated before setContentView and before any listener is set,
            // because every view on this screen is reached through it.
            binding = ActivityPrivacyBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.ivBack.setOnClickListener { finish() }

            // 初始化条目图标和标题
            binding.entryAgreement.ivIcon.setImageResource(R.drawable.ic_mine)
            // Both entries reuse one row layout, so each row's icon and title are filled in here.
            // Both rows get the same icon.
            binding.entryAgreement.tvTitle.text = getString(R.string.privacy_user_agreement)
            binding.entryPolicy.ivIcon.setImageResource(R.drawable.ic_mine)
            binding.entryPolicy.tvTitle.text = getString(R.string.privacy_policy)

            binding.entryAgreement.root.setOnClickListener {
                // The same string resource serves as the row title and the web page title, so the
                // two stay in step.
                WebViewActivity.start(
                    this,
                    "https://agreement.example/#/userAgreement?productId=PRODUCT_ID_PLACEHOLDER",
                    getString(R.string.privacy_user_agreement),
                )
            }
            binding.entryPolicy.root.setOnClickListener {
                WebViewActivity.start(
                    this,
                    "https://agreement.example/#/userPrivacy?productId=PRODUCT_ID_PLACEHOLDER",
                    getString(R.string.privacy_policy),
                )
            }
        }
    }
