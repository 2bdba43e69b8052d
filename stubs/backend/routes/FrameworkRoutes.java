package backend.routes;

import backend.BackendServer;
import backend.Request;
import backend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Routes that the framework's screens load through (stubs/backend/data/framework.json). */
public final class FrameworkRoutes {
    private FrameworkRoutes() {
    }

    public static void register(final BackendServer server) {
        // A user's fans, one page at a time (FansActivity): UserID and CurrentPage in the query.
        server.route("app.service.example/api/MyFansList", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject data = server.data("framework");
                int size = data.get("pageSize").getAsInt();
                int page = Math.max(1, Integer.parseInt(req.param("CurrentPage")));
                JsonArray all = data.getAsJsonObject("fans").has(req.param("UserID"))
                        ? data.getAsJsonObject("fans").getAsJsonArray(req.param("UserID")) : new JsonArray();
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    rows.add(all.get(i));
                }
                JsonObject pages = new JsonObject();
                pages.addProperty("CurrentPage", page);
                pages.addProperty("DataCount", rows.size());
                pages.addProperty("IsLastPage", page * size >= all.size() ? 1 : 0);
                JsonObject body = new JsonObject();
                body.add("Rdata", rows);
                body.add("Pages", pages);
                JsonObject answer = new JsonObject();
                answer.addProperty("Code", 1);
                answer.addProperty("Msg", "");
                answer.add("Data", body);
                return answer;
            }
        });
        // The home page's data (IndexListView): its headlines.
        server.route("app.gamehub.example/api/DefaultPageV7", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject page = new JsonObject();
                page.add("TouTiao", server.data("framework").getAsJsonArray("touTiao"));
                return ok(page);
            }
        });
        // A signed-in user's details again (LoginManager.updateUserInfo, the VIP page): the user
        // of the UserID among the accounts (account.json), without the password.
        server.route("app.gamehub.example/api/UserInfo", new Route() {
            @Override
            public Object answer(Request req) {
                for (JsonElement e : server.data("account").getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (user.get("UserId").getAsString().equals(req.param("UserID"))) {
                        JsonObject info = user.deepCopy();
                        info.remove("PassWord");
                        return ok(info);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("Code", 0);
                answer.addProperty("Msg", "用户不存在");
                return answer;
            }
        });
        // The welfare games of the main screen's app market page (AppMarketView).
        server.route("app.gamehub.example/api/FLDefaultPage", new Route() {
            @Override
            public Object answer(Request req) {
                return ok(server.data("framework").getAsJsonArray("welfareGames"));
            }
        });
        // The app's ads (ADManager): those of the request's Channel, else the default ones.
        server.route("app.gamehub.example/api/AppAd", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject ads = server.data("framework").getAsJsonObject("appAd");
                String channel = req.param("Channel");
                return ok(ads.has(channel) ? ads.get(channel) : ads.get("default"));
            }
        });

        // A game's apk (the download tasks): as many bytes as the data gives the package
        // (PackName), made of its name; an unknown package fails.
        server.route("app.gamehub.example/api/DownLoadApk", new Route() {
            @Override
            public Object answer(Request req) {
                String pack = req.param("PackName");
                int size = server.data("framework").getAsJsonObject("apks").getAsJsonObject(pack)
                        .get("size").getAsInt();
                StringBuilder apk = new StringBuilder(size);
                while (apk.length() < size) {
                    apk.append(pack).append('\n');
                }
                return apk.substring(0, size);
            }
        });
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 1);
        answer.addProperty("Msg", "");
        answer.add("Data", data);
        return answer;
    }
}
