// Stand-in for the app's API server (the real one cannot be had): the data of server_data.json and the state kept in memory.
package com.mitano.businessspeed.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    final JsonObject data;
    final List<JsonObject> articles = new ArrayList<>();            // newest first
    final Map<String, JsonObject> articleById = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();           // user_session_id -> user id
    final Map<String, String> codes = new HashMap<>();              // mobile -> last SMS code
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, Map<String, List<String>>> lists = new HashMap<>(); // kind -> user id -> ids, newest first
    final Map<String, Integer> reads = new HashMap<>(), shares = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 100;

    Store() {
        data = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/server_data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject a : objs(data, "articles")) {
            articles.add(a);
            articleById.put(s(a, "id"), a);
            reads.put(s(a, "id"), a.get("reads").getAsInt());
        }
        articles.sort((x, y) -> s(y, "fbtime").compareTo(s(x, "fbtime")));
        for (JsonObject u : objs(data, "users")) users.put(s(u, "id"), u.deepCopy());
        for (JsonObject c : objs(data, "comments")) comments.add(c.deepCopy());
        for (JsonObject m : objs(data, "messages")) messages.add(m.deepCopy());
        for (JsonObject f : objs(data, "follows")) front("follow", s(f, "user_id"), s(f, "target_id"));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) r.add(e.getAsJsonObject());
        return r;
    }

    static List<String> strs(JsonObject o, String key) {
        List<String> r = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) r.add(e.getAsString());
        return r;
    }

    static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (s(o, key).equals(value)) return o;
        return null;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    List<String> list(String kind, String uid) {
        return lists.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>());
    }

    boolean has(String kind, JsonObject me, String id) {
        return me != null && list(kind, s(me, "id")).contains(id);
    }

    void front(String kind, String uid, String id) {
        List<String> l = list(kind, uid);
        l.remove(id);
        l.add(0, id);
    }

    int countIn(String kind, String id) {
        int n = 0;
        for (List<String> l : lists.computeIfAbsent(kind, k -> new HashMap<>()).values()) if (l.contains(id)) n++;
        return n;
    }

    JsonObject userBySession(String session) {
        return session == null || session.isEmpty() ? null : users.get(sessions.get(session));
    }

    JsonObject userBy(String key, String value) {
        return value.isEmpty() ? null : find(new ArrayList<>(users.values()), key, value);
    }

    JsonObject newUser(String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextId++));
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("ctype", "0");
        u.addProperty("isask", "n");
        users.put(s(u, "id"), u);
        return u;
    }

    String newSession(JsonObject u) {
        String id = String.format("%016x%016x", random.nextLong(), random.nextLong());
        sessions.put(id, s(u, "id"));
        return id;
    }

    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[StandInServer] SMS code for " + mobile + ": " + code);
        return code;
    }

    boolean isVip(JsonObject u) {
        try {
            return u != null && !s(u, "vip_time").isEmpty()
                    && new SimpleDateFormat(TIME).parse(s(u, "vip_time")).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    List<JsonObject> articlesIn(List<String> ids) {
        List<JsonObject> r = new ArrayList<>();
        for (String id : ids) if (articleById.containsKey(id)) r.add(articleById.get(id));
        return r;
    }

    List<JsonObject> byAuthor(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : articles) if (strs(a, "authors").contains(uid)) r.add(a);
        return r;
    }

    String columnName(JsonObject a) {
        List<String> c = strs(a, "columns");
        return c.isEmpty() ? "" : s(find(objs(data, "columns"), "id", c.get(0)), "name");
    }

    String author(JsonObject a) {
        if (!s(a, "author").isEmpty()) return s(a, "author");
        StringBuilder b = new StringBuilder();
        for (String id : strs(a, "authors")) b.append(b.length() > 0 ? " " : "").append(s(users.get(id), "nickname"));
        return b.toString();
    }

    /** Comments visible to me: everyone's approved ones plus my own that still wait for review. */
    boolean visible(JsonObject c, JsonObject me) {
        return !"pending".equals(s(c, "status")) || (me != null && s(me, "id").equals(s(c, "user_id")));
    }

    int commentCount(String articleId) {
        int n = 0;
        for (JsonObject c : comments) if (articleId.equals(s(c, "article_id")) && visible(c, null)) n++;
        return n;
    }

    /** Ranking and my-data figures of an author: fg articles, star, comment, read, share on them, fans. */
    int metric(String uid, String type) {
        if ("fans".equals(type)) return countIn("follow", uid);
        int n = 0;
        for (JsonObject a : byAuthor(uid)) {
            String id = s(a, "id");
            switch (type) {
                case "fg": n++; break;
                case "star": n += countIn("star", id); break;
                case "comment": n += commentCount(id); break;
                case "read": n += reads.get(id); break;
                case "share": n += shares.getOrDefault(id, 0); break;
            }
        }
        return n;
    }
}
