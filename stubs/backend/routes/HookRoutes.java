package backend.routes;

import backend.BackendServer;
import backend.Request;
import backend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The routes of the fengwo/ui screens: hot search keys, script search, script
 * statistics, game vouchers, strategies, cracked games, messages and scan codes, answered from
 * data/hook.json. The user's own lists (vouchers, scripts, scan records) answer the user that the
 * request names.
 */
public final class HookRoutes {
    private static final String API = "app.gamehub.example/api/";

    private HookRoutes() {
    }

    public static void register(final BackendServer server) {
        final JsonObject data = server.data("hook");
        server.route(API + "GetSearchKey", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject d = new JsonObject();
                JsonArray words = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hotWords")) {
                    JsonObject o = new JsonObject();
                    o.add("HotWord", w);
                    words.add(o);
                }
                d.add("HotWords", words);
                d.add("Recommends", data.get("recommends"));
                return ok(d);
            }
        });
        server.route(API + "SearchV7", new Route() {
            @Override
            public Object answer(Request req) {
                String key = req.param("Key");
                if (key == null || key.trim().isEmpty()) {
                    return fail("请输入搜索内容");
                }
                key = key.trim().toLowerCase();
                JsonArray found = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("scripts")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("ScriptName").getAsString().toLowerCase().contains(key)
                            || s.get("GameName").getAsString().toLowerCase().contains(key)) {
                        found.add(s);
                    }
                }
                return ok(page(found, req, 20));
            }
        });
        server.route(API + "UserDAUList", new Route() {
            @Override
            public Object answer(Request req) {
                return ok(page(match(data.getAsJsonArray("dau"), "DAUChannel", req), req, 15));
            }
        });
        server.route(API + "UserDAUDetail", new Route() {
            @Override
            public Object answer(Request req) {
                JsonArray rows = match(match(match(data.getAsJsonArray("dauDetail"), "DAUChannel", req),
                        "ScriptID", req), "DateInfo", req);
                return ok(rows);
            }
        });
        userList(server, API + "MyVouchers", data, "vouchers");
        list(server, API + "GetSTListV1", data, "strategies");
        list(server, "app.hotlist.example/api/GetSTListV1", data, "strategies");
        list(server, API + "CrackGames", data, "crackGames");
        list(server, API + "GetNoticeMsg", data, "notices");
        list(server, API + "ReplyList", data, "comments");
        userList(server, API + "MyScriptListV1", data, "myScripts");
        userList(server, "app.scriptapp.example/api/ScanCodeList", data, "scanRecords");
        server.route("app.scriptapp.example/api/ScanExtractionCode", new Route() {
            @Override
            public Object answer(Request req) {
                String user = req.param("UserID");
                if (user == null || Long.parseLong(user) <= 0) {
                    return fail("请先登录");
                }
                String code = req.param("Code");
                JsonObject codes = data.getAsJsonObject("codes");
                if (code == null || !codes.has(code)) {
                    return fail("提取码无效");
                }
                // A taken code is recorded for the user, so the user's scan records show its script.
                for (JsonElement e : data.getAsJsonArray("scripts")) {
                    if (e.getAsJsonObject().get("ScriptID").getAsLong() == codes.get(code).getAsLong()) {
                        JsonObject record = e.getAsJsonObject().deepCopy();
                        record.addProperty("UserId", Long.parseLong(user));
                        data.getAsJsonArray("scanRecords").add(record);
                        return ok(record);
                    }
                }
                return fail("脚本不存在");
            }
        });
    }

    private static void list(BackendServer server, String key, final JsonObject data, final String name) {
        server.route(key, new Route() {
            @Override
            public Object answer(Request req) {
                return ok(data.getAsJsonArray(name));
            }
        });
    }

    /** The rows of the user that the request names (UserID); none for no user. */
    private static void userList(BackendServer server, String key, final JsonObject data, final String name) {
        server.route(key, new Route() {
            @Override
            public Object answer(Request req) {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(name)) {
                    if (e.getAsJsonObject().get("UserId").getAsString().equals(req.param("UserID"))) {
                        out.add(e);
                    }
                }
                return ok(out);
            }
        });
    }

    /** The rows whose field equals the request's parameter of that name; all if it is absent. */
    private static JsonArray match(JsonArray rows, String field, Request req) {
        String want = req.param(field);
        if (want == null) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (want.equals(e.getAsJsonObject().get(field).getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page "Page" (1 by default) of size rows. */
    private static JsonArray page(JsonArray rows, Request req, int size) {
        int page = req.param("Page") == null ? 1 : Integer.parseInt(req.param("Page"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 1);
        o.addProperty("Msg", "");
        o.add("Data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("Msg", msg);
        return o;
    }
}
