/*
 * One request to the stand-in server: the app's JSON envelope {client, package, version, token, isaes,
 * data}, with data decrypted with the session key when isaes is 1, plus the query string and raw bytes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final HttpExchange exchange;
    public final byte[] raw;
    public final JsonObject body;
    public final JsonObject data;
    public final Map<String, String> query = new HashMap<>();

    Req(StubServer server, HttpExchange exchange, byte[] raw) throws Exception {
        this.server = server;
        this.exchange = exchange;
        this.raw = raw;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        JsonElement d = body.get("data");
        if (d != null && d.isJsonPrimitive() && "1".equals(str(body, "isaes"))) {
            Store.Session s = session();
            data = JsonParser.parseString(Crypto.decrypt(d.getAsString(), s.key, s.iv)).getAsJsonObject();
        } else {
            data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        }
    }

    private static String str(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field of data, else of the envelope's top level, else of the query string; null when absent. */
    public String str(String name) {
        String v = str(data, name);
        if (v == null) v = str(body, name);
        return v != null ? v : query.get(name);
    }

    public int integer(String name, int fallback) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String token() {
        String t = str(body, "token");
        return t != null ? t : query.get("token");
    }

    /** The live session of this request's token; throws TokenInvalid (reply result -1) when there is none. */
    public Store.Session session() {
        Store.Session s = server.store.sessions.get(token());
        if (s == null) throw new StubServer.TokenInvalid();
        return s;
    }

    public Store.User user() {
        return session().user;
    }
}
