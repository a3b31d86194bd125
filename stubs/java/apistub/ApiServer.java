// Stand-in server for the web APIs the app reads (JiSu recipes, Meishichina hot words, Douguo videos),
// answering on 127.0.0.1 from /apistub/data.json; picture and video URLs point back at it.
package apistub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject data;

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/apistub/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8642).port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host"), path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] a = kv.split("=", 2);
            if (a.length == 2) q.put(a[0], URLDecoder.decode(a[1], "UTF-8"));
        }
        String[] p = path.split("/");
        Object res = null;
        try {
            if (path.equals("/recipe/class")) res = ok(data.get("class"));
            else if (path.equals("/recipe/byclass")) {
                String c = q.get("classid");
                res = page(q, "classid", Integer.parseInt(c), r -> r.get("classid").getAsString().equals(c), base);
            } else if (path.equals("/recipe/search")) {
                String k = q.get("keyword");
                if (k.isEmpty()) throw new IllegalArgumentException();
                res = page(q, "keyword", k, r -> r.get("name").getAsString().contains(k), base);
            } else if (path.equals("/recipe/detail")) {
                res = obj("status", 205, "msg", "没有信息", "result", "");
                for (JsonElement r : data.getAsJsonArray("recipes"))
                    if (r.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) res = ok(recipe(r.getAsJsonObject(), base));
            } else if (path.equals("/app/api/hotsearchword.json")) {
                res = obj("search_getHotWord", obj("data", data.get("hot")));
            } else if (path.matches("/note/video/\\d+/\\d+")) {
                JsonArray list = new JsonArray(), all = data.getAsJsonArray("videos");
                for (int i = Integer.parseInt(p[3]), e = Math.min(all.size(), i + Integer.parseInt(p[4])); i < e; i++) {
                    JsonArray a = all.get(i).getAsJsonArray();
                    list.add(obj("note_id", a.get(0), "recipe_id", a.get(1), "video_url", base + "/video/" + (i + 1) + ".mp4",
                            "video_cover", base + "/pic/cover/" + (i + 1) + ".jpg", "video_title", a.get(2), "like_count", a.get(3),
                            "favo_count", a.get(4), "author", obj("n", a.get(5), "p", base + "/pic/avatar/" + (i + 1) + ".jpg")));
                }
                res = obj("result", obj("video_list", list));
            } else if (path.matches("/video/\\d+\\.mp4")) {
                // Each clip is 4096 copies of one byte taken from its name's hash, not playable
                // video like the real service's files.
                byte[] b = new byte[4096];
                Arrays.fill(b, (byte) p[2].hashCode());
                send(ex, 200, "video/mp4", b);
                return;
            }
        } catch (RuntimeException e) { // a missing or bad parameter
            res = obj("status", 201, "msg", "参数错误", "result", "");
        }
        if (res == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject page(Map<String, String> q, String key, Object value, Predicate<JsonObject> keep, String base) {
        int start = Integer.parseInt(q.getOrDefault("start", "0")), num = Integer.parseInt(q.getOrDefault("num", "10")), n = 0;
        JsonArray list = new JsonArray();
        for (JsonElement r : data.getAsJsonArray("recipes"))
            if (keep.test(r.getAsJsonObject()) && n++ >= start && list.size() < num) list.add(recipe(r.getAsJsonObject(), base));
        return ok(obj(key, value, "num", list.size(), "list", list));
    }

    // Expands the compact material rows and step texts and adds the picture URLs.
    private static JsonObject recipe(JsonObject src, String base) {
        JsonObject r = src.deepCopy();
        String id = r.get("id").getAsString();
        JsonArray mat = new JsonArray(), steps = new JsonArray();
        for (JsonElement m : src.getAsJsonArray("material"))
            mat.add(obj("mname", m.getAsJsonArray().get(0), "type", m.getAsJsonArray().get(1), "amount", m.getAsJsonArray().get(2)));
        for (JsonElement s : src.getAsJsonArray("process"))
            steps.add(obj("pcontent", s, "pic", base + "/pic/" + id + "_" + (steps.size() + 1) + ".jpg"));
        r.addProperty("pic", base + "/pic/" + id + ".jpg");
        r.add("material", mat);
        r.add("process", steps);
        return r;
    }

    private static JsonObject ok(Object result) {
        return obj("status", 0, "msg", "ok", "result", result);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
