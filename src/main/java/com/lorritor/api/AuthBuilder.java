/*
 * Runs an identity check: it captures card front, card back and a live face image, then posts them
 * Base64-encoded as JSON with the business number, user key and third value. It then verifies and
 * decrypts the returned data with keys derived from the user key. faceAuth does all of this on a
 * worker thread and posts the resulting JSON string to the main thread. auth() never throws; every
 * failure becomes a failure JSON.
 */
package com.lorritor.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.lorritor.camera.FaceCamera;
import com.lorritor.crypto.SignedAesDecryptor;
import com.lorritor.util.SignLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 身份证 + 人脸认证入口: 拍摄身份证正反面和活体照片, 提交认证服务, 校验并解密返回结果,
 * 在主线程把结果 json 交给 OnResultListener (失败时同样是 json, result_auth 为 "F")
 */
public class AuthBuilder {
    /** 认证服务地址 */
    public static String SERVER_URL = "http://127.0.0.1:8090/face/";

    private final String bizNo;
    private final String userKey;
    private final String third;
    private final OnResultListener listener;

    public AuthBuilder(String bizNo, String userKey, String third, OnResultListener listener) {
        this.bizNo = bizNo;
        // A null key becomes empty, so auth() can always call getBytes on it.
        this.userKey = userKey == null ? "" : userKey;
        this.third = third;
        this.listener = listener;
    }

    public void faceAuth(final Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The HTTP call blocks, so auth() runs off the main thread.
                final String result = auth();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity is finishing by then, the listener is not called at all.
                        if (!activity.isFinishing()) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    private String auth() {
        try {
            JSONObject req = new JSONObject();
            req.put("biz_no", bizNo);
            req.put("user_key", userKey);
            req.put("third", third);
            req.put("img_front", encode(FaceCamera.capture(FaceCamera.CARD_FRONT)));
            req.put("img_back", encode(FaceCamera.capture(FaceCamera.CARD_BACK)));
            req.put("img_living", encode(FaceCamera.capture(FaceCamera.FACE)));
            JSONObject resp = new JSONObject(post(SERVER_URL + "verify", req.toString()));
            // Any code other than 000000 is returned as a failure carrying the server's own code
            // and message.
            if (!"000000".equals(resp.optString("ret_code"))) {
                return failure(resp.optString("ret_code"), resp.optString("ret_msg"));
            }
            // 结果为 签名$密文, 密钥由商户 key 派生: sha256 前 16 字节为 aes 密钥, 后 16 字节为 mac 密钥
            byte[] keys = MessageDigest.getInstance("SHA-256").digest(userKey.getBytes("utf-8"));
            String plain = SignedAesDecryptor.verifyAndDecrypt(resp.getString("data"),
                    Arrays.copyOfRange(keys, 0, 16), Arrays.copyOfRange(keys, 16, 32),
                    Base64.decode(resp.getString("nonce"), Base64.NO_WRAP));
            // An empty plaintext from verification is reported as 100001.
            return plain.isEmpty() ? failure("100001", "认证结果校验失败") : plain;
        } catch (Exception e) {
            // Capture, JSON, HTTP and crypto errors all end here as 100000.
            SignLogger.log("faceAuth: " + e);
            return failure("100000", "认证服务连接失败");
        }
    }

    private static String encode(byte[] image) {
        return Base64.encodeToString(image, Base64.NO_WRAP);
    }

    /**
     * Failure results share one shape: ret_code, ret_msg and result_auth set to F.
     */
    private static String failure(String code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", code);
            json.put("ret_msg", msg);
            json.put("result_auth", "F");
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    /**
     * Posts a UTF-8 JSON body with 15 s connect and read timeouts and returns the whole response
     * as UTF-8 text; HttpURLConnection throws from getInputStream on an error status, which auth()
     * reports as 100000.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("utf-8"));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("utf-8");
        } finally {
            conn.disconnect();
        }
    }
}
