/*
 * Routes of the home index area (skins, topic collections, courses, topic bulletins, the home
 * header's shortcuts and topics), answered from stubs/backend/data/index.json.
 */
package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class IndexRoutes {

    private IndexRoutes() {
    }

    public static void register(final BackendServer server) {
        server.route("app.vendor.example/api/GetBeautityTopicList",
                req -> wrap(data(server).get("beautityTopics")));
        server.route("app.vendor.example/api/GetBeautitySkinsList",
                req -> wrap(byId(data(server), "skins", req.param("TopicID"))));
        server.route("app.vendor.example/api/GetTopicCollectionDetail",
                req -> wrap(byId(data(server), "topicCollections", req.param("TopicCollectionID"))));
        server.route("app.vendor.example/api/GetHomeShortcuts",
                req -> wrap(data(server).get("shortcuts")));
        server.route("app.vendor.example/api/GetHomeBanner",
                req -> wrap(data(server).get("banners")));
        server.route("app.vendor.example/api/GetIndexTopicList",
                req -> wrap(data(server).get("indexTopics")));
        server.route("app.service.example/api/TopicBulletin",
                req -> lowerWrap(byId(data(server), "bulletins", req.param("TopicID"))));
        server.route("ydl.vendor.example/fwapp/GameStrategy", req -> {
            JsonArray all = data(server).getAsJsonArray("strategies");
            int page = Math.max(1, parse(req.param("CurrentPage"), 1));
            int size = Math.max(1, parse(req.param("PageSize"), 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                list.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return lowerWrap(result);
        });
    }

    private static JsonObject data(BackendServer server) {
        return server.data("index");
    }

    /** The entry of the section named by id, or null when there is none. */
    private static JsonElement byId(JsonObject data, String section, String id) {
        return id == null ? null : data.getAsJsonObject(section).get(id);
    }

    /** The app's envelope: Code 1 with the data, Code 0 with a message when there is none. */
    private static JsonObject wrap(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", payload == null ? 0 : 1);
        answer.addProperty("Msg", payload == null ? "内容不存在" : "");
        answer.add("Data", payload);
        return answer;
    }

    /** The pxkj services' envelope, with lower-case keys. */
    private static JsonObject lowerWrap(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", payload == null ? 0 : 1);
        answer.add("data", payload);
        return answer;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
