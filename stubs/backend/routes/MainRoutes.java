package backend.routes;

import backend.BackendServer;
import backend.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Routes of the activity/ screens: a topic's posts page by page, feedback, an
 * author's post about a game, the main screen's closed parts and bottom tabs, the red
 * envelope activities and the red bag. Data in main.json; what is posted is kept there.
 */
public final class MainRoutes {

    private MainRoutes() {
    }

    public static void register(final BackendServer server) {
        server.route("api.topic.example/api/DTwitterListV7", req -> topicPage(server.data("main"), req));
        server.route("app.service.example/api/FeedBack",
                req -> keep(server.data("main"), "feedback", req, "FeedBackInfo"));
        server.route("app.service.example/api/GameFeedBack",
                req -> keep(server.data("main"), "gameFeedback", req, "Content"));
        server.route("app.example/api/ReleaseGameTwitter", req -> releaseTwitter(server.data("main"), req));
        server.route("app.mainhost.example/api/CloseSys", req -> closeSys(server.data("main"), req));
        server.route("app.mainhost.example/api/HomeShortcuts",
                req -> wrap(1, "", server.data("main").get("homeShortcuts")));
        server.route("app.service.example/api/RedActivityList",
                req -> wrap(1, "", server.data("main").get("redActivities")));
        server.route("act.gamehub.example/api/ReceviceRP", req -> receiveRedBag(server.data("main"), req));
    }

    private static JsonObject wrap(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.add("Data", data);
        return o;
    }

    private static int intParam(Request req, String name, int otherwise) {
        String v = req.param(name);
        try {
            return v == null ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Rows [page-1, page) of all at pageSize a page, with the page's place among them. */
    private static JsonObject page(JsonObject main, JsonArray all, int page, JsonObject into) {
        int size = main.get("pageSize").getAsInt();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("CurrentPage", page);
        pages.addProperty("NextPageIndex", page + 1);
        pages.addProperty("IsLastPage", page * size >= all.size() ? 1 : 0);
        pages.addProperty("DataCount", all.size());
        into.add("Pages", pages);
        into.add("Rdata", rows);
        return into;
    }

    private static Object topicPage(JsonObject main, Request req) {
        String id = req.param("TopicID");
        int page = intParam(req, "CurrentPage", 1);
        for (JsonElement e : main.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("TopicID").getAsString().equals(id)) {
                continue;
            }
            JsonObject topic = new JsonObject();
            topic.add("TopicID", t.get("TopicID"));
            topic.add("TopicName", t.get("TopicName"));
            JsonObject result = new JsonObject();
            result.add("TopicInfo", topic);
            result.add("TopicNewsFlash", t.get("TopicNewsFlash"));
            result.add("AutoPlayGame", t.get("AutoPlayGame"));
            result.add("TopTwitter", t.get("TopTwitter"));
            result.add("AdInfo", t.get("AdInfo"));
            return wrap(1, "", page(main, t.getAsJsonArray("Twitters"), page, result));
        }
        return wrap(0, "话题不存在", null);
    }

    /** Keeps the posted form under list; an empty text field is refused. */
    private static Object keep(JsonObject main, String list, Request req, String textField) {
        String text = req.param(textField);
        if (text == null || text.trim().isEmpty()) {
            return wrap(0, "内容不能为空", null);
        }
        JsonObject posted = new JsonObject();
        for (java.util.Map.Entry<String, String> p : req.params().entrySet()) {
            posted.addProperty(p.getKey(), p.getValue());
        }
        main.getAsJsonArray(list).add(posted);
        return wrap(1, "感谢你的反馈", null);
    }

    /** Keeps the post in the Data field; one without text or pictures is refused (code "1"). */
    private static Object releaseTwitter(JsonObject main, Request req) {
        JsonObject answer = new JsonObject();
        JsonObject raw = new JsonObject();
        answer.add("RawResponse", raw);
        String data = req.param("Data");
        JsonObject post = data == null ? null : JsonParser.parseString(data).getAsJsonObject();
        if (post == null || !post.has("TwitterContent") || post.get("TwitterContent").getAsString().trim().isEmpty()
                || !post.has("ImgList") || post.getAsJsonArray("ImgList").size() == 0) {
            raw.addProperty("MessageCode", "1");
            raw.addProperty("ErrorMessage", "帖子需要文字和图片");
            return answer;
        }
        main.getAsJsonArray("gameTwitters").add(post);
        raw.addProperty("MessageCode", "0");
        return answer;
    }

    /** The red bag of the data, once for each signed-in user. */
    private static Object receiveRedBag(JsonObject main, Request req) {
        String user = req.param("UserID");
        if (intParam(req, "UserID", 0) <= 0) {
            return wrap(0, "请先登录", null);
        }
        JsonObject bag = main.getAsJsonObject("redBag");
        JsonArray received = bag.getAsJsonArray("receivedBy");
        for (JsonElement e : received) {
            if (e.getAsString().equals(user)) {
                return wrap(0, "您已领取过红包", null);
            }
        }
        received.add(user);
        return wrap(1, "领取成功，获得" + bag.get("Amount").getAsString() + "元红包", bag.get("Amount"));
    }

    /** Whether the model (part of the main screen) is closed: IsClose 1 or 0. */
    private static Object closeSys(JsonObject main, Request req) {
        int model = intParam(req, "ModelID", 0);
        int closed = 0;
        for (JsonElement e : main.getAsJsonArray("closedModels")) {
            if (e.getAsInt() == model) {
                closed = 1;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ModelID", model);
        data.addProperty("IsClose", closed);
        return wrap(1, "", data);
    }
}
