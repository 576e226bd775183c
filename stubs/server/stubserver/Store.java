/*
 * The stand-in server's accounts: users by mobile number (password kept in the form the app sends, the
 * MD5 of the plain text) and live sessions by token, each with the AES key and iv of its login.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public static class User {
        public String id;
        public String mobile;
        public String pwd;
        public String headImg = "";
    }

    public static class Session {
        public String token;
        public User user;
        public String key;
        public String iv;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private int mNextId = 1000;

    public synchronized User addUser(String mobile, String pwd) {
        User user = new User();
        user.id = String.valueOf(++mNextId);
        user.mobile = mobile;
        user.pwd = pwd;
        users.put(mobile, user);
        return user;
    }

    void seedUsers(JsonArray seeds) {
        if (seeds == null) return;
        for (JsonElement e : seeds) {
            JsonObject o = e.getAsJsonObject();
            addUser(o.get("mobile").getAsString(), o.get("pwd").getAsString());
        }
    }

    public Session openSession(User user, String key, String iv) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.user = user;
        s.key = key;
        s.iv = iv;
        sessions.put(s.token, s);
        return s;
    }
}
