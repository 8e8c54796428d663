package com.cylelor.adapp.util

import android.content.Context
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * 登录服务器的客户端：发送验证码、验证码登录、获取用户信息。
 * 每个调用都是阻塞的 HTTP 请求，须在子线程里调用。
 * 服务器地址取系统属性 adapp.api.base，默认是本机（stubs/SignInServer.java 的端口）。
 */
object ApiClient {

    /** code 为 200 表示成功；连不上服务器时 code 为 -1、msg 为空。 */
    class ApiResponse(val code: Int, val msg: String, val data: JSONObject?)

    private fun baseUrl(): String = System.getProperty("adapp.api.base", "http://localhost:8765")

    fun sendCode(context: Context, phone: String): ApiResponse =
        request("POST", "/api/auth/code", form("phone" to phone), null)

    fun login(context: Context, phone: String, code: String): ApiResponse =
        request("POST", "/api/auth/login", form("phone" to phone, "code" to code), null)

    fun getUserInfo(context: Context): ApiResponse =
        request("GET", "/api/user/info", null, SessionManager.getToken(context))

    private fun form(vararg pairs: Pair<String, String>): String =
        pairs.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }

    private fun request(method: String, path: String, body: String?, token: String?): ApiResponse {
        return try {
            val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = method
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(body.toByteArray()) }
            }
            val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
            val json = JSONObject(stream.bufferedReader().use { it.readText() })
            conn.disconnect()
            ApiResponse(json.optInt("code", conn.responseCode), json.optString("msg", ""), json.optJSONObject("data"))
        } catch (e: Exception) {
            ApiResponse(-1, "", null)
        }
    }
}
