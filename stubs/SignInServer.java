/*
 * Stand-in for the app's sign-in server (the real one cannot be had here). Not part of the app.
 * Run: java stubs/SignInServer.java [port]   (default 8765, on this machine only)
 * POST /api/auth/code  phone=...          issues a 6-digit code for the phone and prints it
 * POST /api/auth/login phone=...&code=... answers accessToken / refreshToken for the right code
 * GET  /api/user/info  Authorization: Bearer <accessToken>  answers the nickname of that token
 * Every answer is {"code":..,"msg":"..","data":{..}|null}; a wrong code or token gives code 401.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SignInServer {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> phonesByToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/auth/code", this::sendCode);
        server.createContext("/api/auth/login", this::login);
        server.createContext("/api/user/info", this::userInfo);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void sendCode(HttpExchange ex) throws IOException {
        String phone = form(ex).getOrDefault("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            answer(ex, 400, "手机号格式不正确", null);
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        answer(ex, 200, "ok", null);
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> f = form(ex);
        String phone = f.getOrDefault("phone", "");
        String code = codes.get(phone);
        if (code == null || !code.equals(f.get("code"))) {
            answer(ex, 401, "验证码错误", null);
            return;
        }
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        phonesByToken.put(token, phone);
        answer(ex, 200, "ok", "{\"accessToken\":\"" + token + "\",\"refreshToken\":\"" + UUID.randomUUID() + "\"}");
    }

    private void userInfo(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String phone = auth == null ? null : phonesByToken.get(auth.replaceFirst("^Bearer ", ""));
        if (phone == null) {
            answer(ex, 401, "登录已失效", null);
            return;
        }
        answer(ex, 200, "ok", "{\"nickName\":\"用户" + phone.substring(7) + "\",\"phone\":\"" + phone + "\"}");
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void answer(HttpExchange ex, int code, String msg, String data) throws IOException {
        byte[] bytes = ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new SignInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("sign-in stand-in listening on 127.0.0.1:" + port);
    }
}
