// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in's records: every top-level entry of the JSON files in the data folder (lists and single records by
 * name), plus the session token, pending SMS codes and uploaded files. Callers hold its lock.
 */
class Store {
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private String token;
    private long nextId = 1000;

    Store(String dir) {
        File[] list = new File(dir).listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) throw new IllegalStateException("no data folder: " + new File(dir).getAbsolutePath());
        for (File f : list) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) data.put(e.getKey(), e.getValue());
            } catch (Exception e) {
                throw new IllegalStateException("bad data file " + f, e);
            }
        }
    }

    JsonArray list(String name) {
        return data.get(name).getAsJsonArray();
    }

    JsonObject obj(String name) {
        return data.get(name).getAsJsonObject();
    }

    /** The first record of a list whose field equals value (compared as text), or a "not found" failure. */
    JsonObject find(String name, String field, Object value) {
        JsonObject o = findOrNull(list(name), field, value);
        if (o == null) throw new StandInServer.Fail(404, "记录不存在");
        return o;
    }

    static JsonObject findOrNull(JsonArray list, String field, Object value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.isJsonPrimitive() && same(v.getAsString(), String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonArray where(JsonArray list, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** Keeps the records whose top-level fields equal every non-empty value of a JSON filter (absent fields pass). */
    static JsonArray filter(JsonArray list, String filterJson) {
        JsonObject f;
        try {
            f = JsonParser.parseString(filterJson).getAsJsonObject();
        } catch (Exception e) {
            return list;
        }
        return where(list, o -> {
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                JsonElement want = e.getValue(), have = o.get(e.getKey());
                if (want.isJsonNull() || !want.isJsonPrimitive() || want.getAsString().isEmpty()) continue;
                if (have != null && have.isJsonPrimitive() && !same(have.getAsString(), want.getAsString())) return false;
            }
            return true;
        });
    }

    static boolean is(JsonObject o, String field, Object value) {
        JsonElement v = o.get(field);
        return v != null && v.isJsonPrimitive() && same(v.getAsString(), String.valueOf(value));
    }

    /**
     * A page of a list. The marker is the offset of the next record as text (empty or absent = first page), so
     * marker/limit lists and pageNum/pageSize lists both work; the reply carries both sets of page fields.
     */
    static JsonObject page(JsonArray all, String marker, int limit) {
        int from = 0;
        try {
            if (marker != null && !marker.isEmpty()) from = Integer.parseInt(marker);
        } catch (NumberFormatException ignored) {
        }
        return pageAt(all, from, limit <= 0 ? 10 : limit);
    }

    static JsonObject pageAt(JsonArray all, int from, int limit) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && part.size() < limit; i++) part.add(all.get(i));
        int next = from + part.size();
        boolean more = next < all.size();
        JsonObject o = new JsonObject();
        o.add("list", part);
        o.addProperty("marker", more ? String.valueOf(next) : "");
        o.addProperty("hasMore", more);
        int pageNum = from / limit + 1, pages = (all.size() + limit - 1) / limit;
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", limit);
        o.addProperty("size", part.size());
        o.addProperty("total", all.size());
        o.addProperty("pages", pages);
        o.addProperty("isFirstPage", pageNum == 1);
        o.addProperty("isLastPage", !more);
        o.addProperty("hasNextPage", more);
        o.addProperty("hasPreviousPage", pageNum > 1);
        o.addProperty("nextPage", more ? pageNum + 1 : 0);
        return o;
    }

    static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    long newId() {
        return ++nextId;
    }

    // ---- the one user and the session ----

    JsonObject user() {
        return obj("user");
    }

    boolean signedIn(String t) {
        return token != null && token.equals(t);
    }

    String signIn() {
        token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    void signOut() {
        token = null;
    }

    // ---- SMS codes ----

    /** Stores a new random 6-digit code under key and prints it as the SMS sent to phone. */
    void sendCode(String key, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[stand-in] sms code for " + phone + ": " + code);
    }

    /** Accepts only the code last sent under key (and uses it up); refuses every other. */
    void checkCode(String key, String code) {
        checkCode(key, code, true);
    }

    void checkCode(String key, String code, boolean useUp) {
        String want = codes.get(key);
        if (want == null) throw new StandInServer.Fail(2001, "请先获取验证码");
        if (!want.equals(code)) throw new StandInServer.Fail(2002, "验证码错误");
        if (useUp) codes.remove(key);
    }

    // ---- uploaded files ----

    /** Kept under its path; the bucket of a path-style OSS address ("/lcx/...") is dropped so it matches the token's url. */
    void putFile(String path, byte[] bytes, String type) {
        files.put(key(path), bytes);
        fileTypes.put(key(path), type == null ? "application/octet-stream" : type);
    }

    byte[] file(String path) {
        return files.get(key(path));
    }

    String fileType(String path) {
        return fileTypes.get(key(path));
    }

    private static String key(String path) {
        return path.startsWith("/lcx/") ? path.substring(4) : path;
    }
}
