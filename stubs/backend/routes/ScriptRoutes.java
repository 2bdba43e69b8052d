package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonObject;

/**
 * Routes of the scripts area, from data/script.json.
 */
public final class ScriptRoutes {
    private ScriptRoutes() {
    }

    public static void register(final BackendServer server) {
        // An ad event (shown, clicked) of a script's ad: kept with its code, ad and name.
        server.route("data.gamehub.example/api/EventPost", req -> {
            String code = req.param("FCode");
            JsonObject answer = new JsonObject();
            if (code == null || req.param("FID") == null) {
                answer.addProperty("Code", 0);
                answer.addProperty("Msg", "缺少参数");
                return answer;
            }
            JsonObject event = new JsonObject();
            event.addProperty("FCode", code);
            event.addProperty("FID", req.param("FID"));
            event.addProperty("FName", req.param("FName"));
            event.addProperty("Channel", req.param("Channel"));
            server.data("script").getAsJsonArray("events").add(event);
            answer.addProperty("Code", 1);
            answer.addProperty("Msg", "成功");
            return answer;
        });
    }
}
