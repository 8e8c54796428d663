/*
 * Runs phone-number login by SMS code. The user asks for a code, then sends the phone and the
 * code. On success the returned tokens and the user's nickname are stored, and the page finishes
 * with RESULT_OK. Each network call runs on a new background thread, and its result is applied on
 * the UI thread through runOnUiThread. The login path goes from onLogin, which saves the tokens,
 * to fetchUserInfo, which saves the phone and nickname and then closes the page.
 */
package com.cylelor.adapp.ui.login

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityLoginBinding
import com.cylelor.adapp.ui.web.WebViewActivity
import com.cylelor.adapp.util.ApiClient
import com.cylelor.adapp.util.SessionManager
import java.util.regex.Pattern

/**
 * 登录页面
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Cleared when a code request starts. It is set again only when sending fails or the countdown
     * ends, so no second request can start while one is in flight or counting down.
     */
    private var canSendCode = true
    /**
     * Kept so onDestroy can interrupt it. Only the most recently started countdown is held here.
     */
    private var countDownThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvGetCode.setOnClickListener { onGetCode() }
        binding.btnLogin.setOnClickListener { onLogin() }
        binding.btnBack.setOnClickListener { finish() }
        binding.tvAgreement.setOnClickListener {
            // 打开用户协议页面
            WebViewActivity.start(
                this,
                "https://agreement.example/#/userAgreement?productId=YOUR_PRODUCT_ID",
                getString(R.string.privacy_user_agreement)
            )
        }
    }

    /**
     * 手机号格式校验（中国大陆）
     */
    private fun isValidPhone(phone: String): Boolean {
        // Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
        // "13812345678" passes, while "12812345678" and "1381234567" fail. Callers trim the input
        // first.
        return Pattern.matches("^1[3-9]\\d{9}$", phone)
    }

    /**
     * 获取验证码
     */
    private fun onGetCode() {
        if (!canSendCode) return
        val phone = binding.etPhone.text.toString().trim()
        if (!isValidPhone(phone)) {
            Toast.makeText(this, R.string.login_phone_invalid, Toast.LENGTH_SHORT).show()
            return
        }

        // The button is turned off before the thread starts, so repeated taps can't queue more
        // requests.
        canSendCode = false
        binding.tvGetCode.isEnabled = false
        binding.tvGetCode.alpha = 0.6f

        Thread {
            val response = ApiClient.sendCode(this, phone)
            runOnUiThread {
                // Only code 200 counts as success. Any other code takes the else branch.
                if (response.code == 200) {
                    Toast.makeText(this, R.string.login_code_sent, Toast.LENGTH_SHORT).show()
                    startCountDown()
                } else {
                    // 验证码发送失败，立即恢复按钮，不启动倒计时
                    canSendCode = true
                    binding.tvGetCode.isEnabled = true
                    binding.tvGetCode.alpha = 1f
                    // Falls back to a generic network message when the server's message is empty.
                    val msg = response.msg.ifEmpty { getString(R.string.login_network_error) }
                    Toast.makeText(this, getString(R.string.login_code_send_fail, msg), Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * 验证码发送成功后的倒计时
     */
    private fun startCountDown() {
        // The loop shows 60 down to 1, about one second apart, before it re-enables the button.
        var countdown = 60
        binding.tvGetCode.isEnabled = false

        countDownThread = Thread {
            while (countdown > 0) {
                // Copies the current value, because the posted lambda runs later, after countdown
                // may have been decremented.
                val seconds = countdown
                runOnUiThread {
                    binding.tvGetCode.text = getString(R.string.login_countdown, seconds)
                    binding.tvGetCode.alpha = 1f
                }
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag and leaves the loop. The re-enable block below
                    // still runs afterwards.
                    Thread.currentThread().interrupt()
                    break
                }
                countdown--
            }
            runOnUiThread {
                canSendCode = true
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.text = getString(R.string.login_resend)
            }
        }.apply { start() }
    }

    /**
     * 登录
     */
    private fun onLogin() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        if (!isValidPhone(phone)) {
            Toast.makeText(this, R.string.login_phone_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        // Only a minimum length of 4 is checked here. The code's characters are left for the
        // server to judge.
        if (code.length < 4) {
            Toast.makeText(this, R.string.login_code_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.cbAgree.isChecked) {
            Toast.makeText(this, R.string.login_need_agree, Toast.LENGTH_SHORT).show()
            return
        }

        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = getString(R.string.login_ing)

        Thread {
            val response = ApiClient.login(this, phone, code)
            runOnUiThread {
                // The button is restored before the result is read, so it comes back on both
                // success and failure.
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = getString(R.string.login_btn)

                if (response.code == 200) {
                    // If data is null or the key is missing, the result is an empty string, which
                    // is treated as a login failure.
                    val accessToken = response.data?.optString("accessToken", "").orEmpty()
                    if (accessToken.isNotEmpty()) {
                        // An empty refresh token is still saved together with the access token.
                        val refreshToken = response.data?.optString("refreshToken", "").orEmpty()
                        // 保存 accessToken 和 refreshToken
                        SessionManager.saveToken(this, accessToken, refreshToken)

                        // 拉取用户昵称
                        fetchUserInfo(phone)
                    } else {
                        Toast.makeText(this,
                            getString(R.string.login_fail, getString(R.string.login_no_token)),
                            Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val msg = response.msg.ifEmpty { getString(R.string.login_network_error) }
                    Toast.makeText(this, getString(R.string.login_fail, msg), Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * 登录成功后拉取用户信息（昵称）
     */
    private fun fetchUserInfo(phone: String) {
        Thread {
            val response = ApiClient.getUserInfo(this)
            // 优先取 nickName，为空时取 nickname
            val nickName = response.data?.optString("nickName", "")?.takeIf { it.isNotBlank() }
                ?: response.data?.optString("nickname", "")
            runOnUiThread {
                // nickName is null when data is null, so orEmpty stores an empty nickname. The
                // login still completes even if the user-info call failed.
                SessionManager.saveLogin(this, phone, nickName.orEmpty())
                Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            }
        }.start()
    }

    override fun onDestroy() {
        // Ends the countdown, so its thread no longer holds this page or posts to its views.
        countDownThread?.interrupt()
        super.onDestroy()
    }
}
