package backend.routes;

import backend.BackendServer;
import backend.Request;
import backend.Route;

import com.google.gson.JsonArray;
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

        // The app's ads (ADManager): those of the request's Channel, else the default ones.
        server.route("app.gamehub.example/api/AppAd", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject ads = server.data("framework").getAsJsonObject("appAd");
                String channel = req.param("Channel");
                JsonObject answer = new JsonObject();
                answer.addProperty("Code", 1);
                answer.addProperty("Msg", "");
                answer.add("Data", ads.has(channel) ? ads.get(channel) : ads.get("default"));
                return answer;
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
}
