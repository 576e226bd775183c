/*
 * Stand-in server endpoints of the accounts: the login timestamp, the picture captcha (GET
 * captcha/PHONE.png, the code drawn as bar groups, one bar more than each digit) and the SMS code per
 * phone and type (both written to the log, since no phone is here), registration, login (token, key
 * and iv recomputed from the stored password as common.md5.MakeToken does), password reset and log out.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All login state lives in three string-keyed maps, each filled by one endpoint and emptied by
 * another. The timestamp endpoint hands out an ID/value pair that login removes. Captcha stores a
 * code that getcode checks and removes before issuing an SMS code. That SMS code, keyed by mobile
 * and type, is removed by reg or forget. Users and sessions live in the server's shared Store.
 * Each route handler answers with StubServer.ok or StubServer.fail; the captcha picture is served
 * by a raw HTTP context instead of a route.
 */
public class AccountApi {
    /**
     * Timestamp ID to its value; login removes the entry on its first attempt with that ID, so
     * each timestamp serves at most one login.
     */
    private final Map<String, String> mTicks = new ConcurrentHashMap<>();
    /**
     * Phone to its pending 4-digit captcha; a newer Captcha request for the same phone replaces
     * the older code.
     */
    private final Map<String, String> mCaptchas = new ConcurrentHashMap<>();
    /**
     * Keyed as mobile/type, e.g. 13800138000/2 for registration, so codes of different types for
     * one mobile don't overwrite each other.
     */
    private final Map<String, String> mSmsCodes = new ConcurrentHashMap<>();
    private final AtomicInteger mTicksId = new AtomicInteger();
    private final Random mRandom = new Random();

    AccountApi(StubServer server) {
        Store store = server.store;
        server.route("core/tool/timestamp", req -> {
            JsonObject stamp = new JsonObject();
            stamp.addProperty("ID", String.valueOf(mTicksId.incrementAndGet()));
            stamp.addProperty("Val", String.valueOf(System.currentTimeMillis()));
            mTicks.put(stamp.get("ID").getAsString(), stamp.get("Val").getAsString());
            return StubServer.ok("", stamp);
        });
        server.route("center/login/Captcha", req -> {
            String phone = req.str("phone");
            String code = digits(4);
            mCaptchas.put(phone, code);
            StubServer.LOG.info("captcha for " + phone + ": " + code);
            JsonObject path = new JsonObject();
            path.addProperty("Path", server.baseUrl() + "captcha/" + phone + ".png");
            return StubServer.ok("", path);
        });
        server.http.createContext("/captcha/", exchange -> {
            // Strips everything up to the last slash and a trailing .png: /captcha/13800138000.png
            // gives 13800138000. A phone with no pending captcha gets an empty code, so a picture
            // of the single leading blank column.
            String phone = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
            boolean[] bars = bars(mCaptchas.getOrDefault(phone, ""));
            byte[] png = Png.image(bars.length * 3, 40, 0xE0E0E0, bars);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
        });
        server.route("core/tool/getcode", req -> {
            String mobile = req.str("mobile");
            int type = req.integer("type", 0);
            String captcha = mCaptchas.get(mobile);
            // A captcha missing from the request fails this check instead of throwing, since
            // equalsIgnoreCase returns false for null.
            if (captcha == null || !captcha.equalsIgnoreCase(req.str("captcha"))) {
                return StubServer.fail("图形验证码错误");
            }
            // Type 2 (registration) needs an unknown mobile and type 1 (password reset) a known
            // one; any other type passes without a check.
            if (type == 2 && store.users.containsKey(mobile)) {
                return StubServer.fail("该手机号已注册");
            }
            if (type == 1 && !store.users.containsKey(mobile)) {
                return StubServer.fail("该手机号未注册");
            }
            // The captcha is used up only after every check passed, so a rejected type keeps it
            // for a retry and one captcha yields at most one SMS code.
            mCaptchas.remove(mobile);
            String code = digits(6);
            mSmsCodes.put(mobile + "/" + type, code);
            StubServer.LOG.info("sms code for " + mobile + " type " + type + ": " + code);
            return StubServer.ok("验证码已发送", null);
        });
        server.route("center/login/reg", req -> {
            String mobile = req.str("mobile");
            if (!useSmsCode(mobile, 2, req.str("code"))) {
                return StubServer.fail("短信验证码错误");
            }
            if (store.users.containsKey(mobile)) {
                return StubServer.fail("该手机号已注册");
            }
            store.addUser(mobile, req.str("pwd"));
            return StubServer.ok("注册成功", null);
        });
        server.route("center/login/forget", req -> {
            String mobile = req.str("mobile");
            Store.User user = store.users.get(mobile);
            // The password match is checked first, so a mismatch returns before useSmsCode and
            // leaves the SMS code for a retry.
            if (!req.str("pwd").equals(req.str("confpwd"))) {
                return StubServer.fail("两次输入的密码不一致");
            }
            if (!useSmsCode(mobile, 1, req.str("code")) || user == null) {
                return StubServer.fail("短信验证码错误");
            }
            user.pwd = req.str("pwd");
            return StubServer.ok("密码重置成功", null);
        });
        server.route("center/login/login", req -> {
            String username = req.str("username");
            String ticksId = req.str("ticksid");
            String ticks = req.str("ticks");
            // The stored pair is removed whatever the outcome, so a failed or repeated login needs
            // a fresh timestamp.
            if (ticksId == null || ticks == null || !ticks.equals(mTicks.remove(ticksId))) {
                return StubServer.fail("登录请求已过期，请重试");
            }
            Store.User user = store.users.get(username);
            // The token must equal md5 of username + stored pwd + ticksid + ticks, so the client
            // has to hash the same form of the password that Store holds.
            if (user == null || !Crypto.md5(username + user.pwd + ticksId + ticks).equals(req.str("token"))) {
                return StubServer.fail("用户名或密码错误");
            }
            // Key is the first 16 hex characters of md5(username + ticks), iv the first 16 of
            // md5(pwd + ticksid); both go to the new session.
            Store.Session session = store.openSession(user, Crypto.md5(username + ticks).substring(0, 16),
                    Crypto.md5(user.pwd + ticksId).substring(0, 16));
            JsonObject info = new JsonObject();
            info.addProperty("ID", user.id);
            info.addProperty("UserName", user.mobile);
            info.addProperty("Mobile", user.mobile);
            info.addProperty("Token", session.token);
            return StubServer.ok("登录成功", info);
        });
        server.route("center/login/layout", req -> {
            store.sessions.remove(req.session().token);
            return StubServer.ok("已退出登录", null);
        });
    }

    /**
     * Each character is an independent digit 0 to 9, so a code may start with 0; lengths are 4 for
     * captchas and 6 for SMS codes.
     */
    private String digits(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(mRandom.nextInt(10));
        }
        return code.toString();
    }

    /** True when the code is the one last sent to this mobile for this type; a matching code is used up. */
    private boolean useSmsCode(String mobile, int type, String code) {
        // Map.remove(key, value) removes only on an exact match, so a wrong code leaves the stored
        // one in place; a null code returns false without touching the map.
        return code != null && mSmsCodes.remove(mobile + "/" + type, code);
    }

    /** Columns of the captcha picture: per digit d, d + 1 dark bars, then a wider gap. */
    private static boolean[] bars(String code) {
        List<Boolean> columns = new ArrayList<>();
        // A leading blank column; for code 30 the columns are this blank, 4 bar/gap pairs for the
        // 3, two blanks, 1 pair for the 0 and two blanks: 15 in all.
        columns.add(false);
        for (char c : code.toCharArray()) {
            // i runs from 0 to d inclusive, giving d + 1 dark columns, so a 0 still shows one bar.
            for (int i = 0; i <= c - '0'; i++) {
                columns.add(true);
                columns.add(false);
            }
            columns.add(false);
            columns.add(false);
        }
        boolean[] dark = new boolean[columns.size()];
        for (int i = 0; i < dark.length; i++) {
            dark[i] = columns.get(i);
        }
        return dark;
    }
}
