package backend.routes;

import backend.BackendServer;
import backend.Request;

import com.beltato.core.utils.KeyValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Routes of the JavaScript bridge, the report upload and the screen fixes, from
 * data/bridge.json.
 */
public final class BridgeRoutes {
    private BridgeRoutes() {
    }

    public static void register(final BackendServer server) {
        // Report upload: keeps each upload; Code 1 tells the app it may delete its logs.
        server.route("data.example/api/GetDataBury", req -> {
            String data = req.param("Data");
            if (data == null || data.isEmpty()) {
                return result(0, "没有数据", null);
            }
            JsonObject bury = new JsonObject();
            bury.addProperty("BuryType", req.param("BuryType"));
            bury.addProperty("Data", data);
            server.data("bridge").getAsJsonArray("bury").add(bury);
            return result(1, "成功", null);
        });
        // A usage event (CollectDataManager): kept with its code, the code before it, the session
        // and the time on the page.
        server.route("data.gamehub.example/api/CollectData", req -> {
            if (req.param("EventCode") == null) {
                return result(0, "缺少参数", null);
            }
            JsonObject event = new JsonObject();
            for (String name : new String[]{"EventCode", "LastEventCode", "EventName", "FGUID", "PageLT"}) {
                event.addProperty(name, req.param(name));
            }
            server.data("bridge").getAsJsonArray("collect").add(event);
            return result(1, "成功", null);
        });
        // Screen fixes of the asking device's brand and model.
        server.route("app.example/api/PhoneGameRR", req -> {
            JsonArray rdata = new JsonArray();
            for (JsonElement e : server.data("bridge").getAsJsonArray("screenFixes")) {
                JsonObject fix = e.getAsJsonObject();
                if (fix.get("brand").getAsString().equals(req.param("Brand"))
                        && fix.get("model").getAsString().equals(req.param("Model"))) {
                    rdata.add(fix);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rdata", rdata);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("data", data);
            return answer;
        });
        // Image upload from a web page: the image is kept and gets an address.
        server.route("act.upload-service.example/api/UpLoadImg", req -> {
            String img = req.param("ImgContent");
            if (img == null || img.isEmpty()) {
                return result(0, "图片为空", null);
            }
            JsonArray uploads = server.data("bridge").getAsJsonArray("uploads");
            JsonObject upload = new JsonObject();
            upload.addProperty("UserID", req.param("UserID"));
            upload.addProperty("size", img.length());
            uploads.add(upload);
            JsonObject data = new JsonObject();
            data.addProperty("url", "http://act.upload-service.example/img/" + uploads.size() + ".png");
            return result(1, "上传成功", data);
        });
        // A web page's signed request (JsCallAndroid.requestService): answers whether the sign holds.
        server.route("app.gamehub.example/api/WebRequest", req -> {
            if (!signed(req)) {
                return result(0, "签名错误", null);
            }
            JsonObject done = new JsonObject();
            for (Map.Entry<String, String> p : req.params().entrySet()) {
                done.addProperty(p.getKey(), p.getValue());
            }
            server.data("bridge").getAsJsonArray("webRequests").add(done);
            return result(1, "成功", done);
        });
    }

    /** Sign = MD5 of the other parameters' values in order of "name=value", then keys[R]. */
    static boolean signed(Request req) throws Exception {
        String sign = req.param("Sign");
        String r = req.param("R");
        if (sign == null || r == null) {
            return false;
        }
        int index = Integer.parseInt(r);
        if (index < 0 || index >= KeyValue.keys.length) {
            return false;
        }
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> p : req.params().entrySet()) {
            if (!p.getKey().equals("Sign")) {
                pairs.add(p.getKey() + "=" + p.getValue());
            }
        }
        Collections.sort(pairs);
        StringBuilder values = new StringBuilder();
        for (String pair : pairs) {
            String[] parts = pair.split("=");
            if (parts.length == 2) {
                values.append(parts[1]);
            }
        }
        values.append(KeyValue.keys[index]);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(values.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(sign);
    }

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Msg", msg);
        answer.add("Data", data);
        return answer;
    }
}
