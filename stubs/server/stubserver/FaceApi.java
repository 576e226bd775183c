/*
 * Stand-in for the outside face-verification service that com.lorritor.api.AuthBuilder calls, under the
 * path prefix /face/. POST face/verify takes one attempt's ID card front, back and living shots (Base64),
 * checks the merchant key (the one the app's backend hands out as idCerKey, data.json cert.idCerKey) and
 * that each shot holds an image, and answers the holder of the stand-in's one ID card (data.json face.card)
 * as "S$C": C = Base64 of AES/CTR (IV = a fresh 16-byte nonce, sent beside it), S = Base64 of
 * HMAC-SHA256 over Base64(nonce) + "$" + C; both keys come from SHA-256 of the merchant key (first 16 bytes
 * AES, last 16 HMAC). The shots are served back under face/img/.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class FaceApi {
    private static final String[][] SHOTS = {{"img_front", "url_frontcard"}, {"img_back", "url_backcard"},
            {"img_living", "url_photoliving"}};
    private final Map<String, byte[]> mImages = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final StubServer mServer;

    FaceApi(StubServer server) {
        mServer = server;
        server.http.createContext("/face/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/face/".length());
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("img/") && mImages.containsKey(path.substring(4))) {
                out = mImages.get(path.substring(4));
                type = "image/jpeg";
            } else {
                String body = new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                StubServer.LOG.info("<- face/" + path);
                out = ("verify".equals(path) ? verify(JsonParser.parseString(body).getAsJsonObject())
                        : error("100404", "no such path")).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = error("999999", String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String verify(JsonObject req) throws Exception {
        String key = req.get("user_key").getAsString();
        if (!key.equals(mServer.seed.getAsJsonObject("cert").get("idCerKey").getAsString())) {
            return error("100002", "商户key无效");
        }
        String bizNo = req.get("biz_no").getAsString();
        JsonObject result = mServer.seed.getAsJsonObject("face").getAsJsonObject("card").deepCopy();
        boolean complete = true;
        for (String[] shot : SHOTS) {
            byte[] image = Base64.getDecoder().decode(req.get(shot[0]).getAsString());
            complete &= image.length > 0;
            mImages.put(bizNo + "_" + shot[0] + ".jpg", image);
            result.addProperty(shot[1], mServer.baseUrl() + "face/img/" + bizNo + "_" + shot[0] + ".jpg");
        }
        result.add("url_photoget", result.get("url_frontcard"));
        result.addProperty("ret_code", "000000");
        result.addProperty("result_auth", complete ? "T" : "F");
        result.addProperty("ret_msg", complete ? "认证通过" : "照片无效");

        byte[] keys = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] nonce = new byte[16];
        mRandom.nextBytes(nonce);
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(keys, 0, 16), "AES"), new IvParameterSpec(nonce));
        String c = Base64.getEncoder().encodeToString(aes.doFinal(result.toString().getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Arrays.copyOfRange(keys, 16, 32), "HmacSHA256"));
        String n = Base64.getEncoder().encodeToString(nonce);
        String s = Base64.getEncoder().encodeToString(mac.doFinal((n + "$" + c).getBytes(StandardCharsets.UTF_8)));

        JsonObject reply = new JsonObject();
        reply.addProperty("ret_code", "000000");
        reply.addProperty("ret_msg", "ok");
        reply.addProperty("nonce", n);
        reply.addProperty("data", s + "$" + c);
        return reply.toString();
    }

    private static String error(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret_code", code);
        reply.addProperty("ret_msg", msg);
        return reply.toString();
    }
}
