/*
 * Routes of the cloud hook area: the games, channels, hook ways and scripts that can
 * run on a cloud phone, the user's orders and billing cards, and the operations on an order.
 * Data in stubs/backend/data/cloud.json; orders, remarks, cards and receipts that are posted
 * stay there. The cloud phone itself is a plain stand-in: starting an order changes its status
 * and names, as the device's command host, the stand-in phone beside this server (CloudPhone).
 */
package backend.routes;

import backend.BackendServer;
import backend.Request;
import backend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class CloudRoutes {
    private static final String YDL = "ydl.gamehub.example/";
    private static final String APP = "app.gamehub.example/api/";

    private CloudRoutes() {
    }

    public static void register(final BackendServer server) {
        final JsonObject data = server.data("cloud");
        data.getAsJsonObject("device").addProperty("DeviceHost", server.phone().url());
        server.route(YDL + "Game/Games", req -> ok(data.get("games")));
        server.route(YDL + "Game/ChannelsV3", req -> ok(byKey(data, "channels", req.param("GameId"))));
        server.route(YDL + "Game/HookMode", req -> ok(data.get("modes")));
        server.route(YDL + "game/ScriptList", req -> ok(byKey(data, "scripts", req.param("GameID"))));
        server.route(YDL + "fwapp/OrderList", req -> {
            JsonObject list = new JsonObject();
            list.add("OrderList", ofUser(data.getAsJsonArray("orders"), req.param("UserID")));
            list.add("cardlist", ofUser(data.getAsJsonArray("cards"), req.param("UserID")));
            return ok(list);
        });
        server.route(YDL + "Order/OrderDetail", req -> {
            JsonObject order = findOrder(data, req.param("OrderID"));
            if (order == null && num(req.param("OrderID")) <= 0) {
                order = latestOrder(data, req.param("UserId"), req.param("OrderType"));
            }
            if (order == null || !owns(order, req.param("UserId"))) {
                return answer(0, "暂无订单", null);
            }
            return ok(detail(data, order));
        });
        Route createOrder = req -> {
            String user = req.param("UserID");
            JsonObject game = findBy(data.getAsJsonArray("games"), "ID", req.param("GameID"));
            if (num(user) <= 0) {
                return answer(0, "请先登录", null);
            }
            if (game == null) {
                return answer(0, "该游戏暂不支持云挂机", null);
            }
            String type = req.path().startsWith("/api/") ? "XTH" : req.param("OrderType");
            return ok(detail(data, newOrder(data, user, game, type, req)));
        };
        server.route(YDL + "Order/CreateOrderV1", createOrder);
        server.route(APP + "YGJCreateOrder", createOrder);
        Route onHook = req -> onHook(data, req);
        server.route(YDL + "XBY/OnHook", onHook);
        server.route(YDL + "ABX/OnHook", onHook);
        server.route(APP + "YGJOnHook", onHook);
        server.route(YDL + "XBY/HookCheck", req -> hookCheck(data, req, false));
        server.route(YDL + "ABX/HookCheckV1", req -> hookCheck(data, req, true));
        server.route(YDL + "ABX/OrderReceipt", req -> {
            JsonObject receipt = new JsonObject();
            for (String name : new String[]{"OrderId", "OpType", "ErrorCode", "ErrorMsg"}) {
                receipt.addProperty(name, req.param(name));
            }
            data.getAsJsonArray("receipts").add(receipt);
            JsonObject order = findOrder(data, req.param("OrderId"));
            if (order == null) {
                return answer(0, "订单不存在", null);
            }
            int op = (int) num(req.param("OpType"));
            if (op == 3) {
                order.addProperty("Status", 4);
            } else if (op == 2 || op == 5) {
                order.addProperty("Status", 5);
            }
            return answer(1, "", null);
        });
        server.route(YDL + "Order/RecordScriptId", req -> {
            JsonObject order = findOrder(data, req.param("OrderID"));
            if (order == null) {
                return answer(0, "订单不存在", null);
            }
            order.addProperty("ScriptID", num(req.param("ScriptID")));
            order.addProperty("OnlyID", req.param("OnlyID"));
            return answer(1, "", null);
        });
        server.route(YDL + "Order/OrderDelete", req -> {
            JsonObject order = findOrder(data, req.param("OrderID"));
            if (order == null || !owns(order, req.param("UserID"))) {
                return answer(0, "订单不存在", null);
            }
            data.getAsJsonArray("orders").remove(order);
            return answer(1, "删除成功", null);
        });
        server.route(YDL + "fwapp/GameStrategy", req -> page(data.getAsJsonArray("strategies"), req.param("Page")));
        server.route(YDL + "fwapp/ActStrategy", req -> page(data.getAsJsonArray("activities"), req.param("Page")));
        server.route("app-server.example/Order/UpdateOrderRemark", req -> {
            JsonObject order = findOrder(data, req.param("OrderID"));
            if (order == null) {
                return answer(0, "订单不存在", null);
            }
            order.addProperty("OrderRemark", req.param("OrderRemark"));
            return answer(1, "修改成功", "");
        });
        server.route("api.cardservice.example/fwapp/ModifyMonthCardName", req -> {
            JsonObject card = findBy(data.getAsJsonArray("cards"), "CardNum", req.param("CardNumber"));
            if (card == null || !owns(card, req.param("UserID"))) {
                return answer(0, "卡不存在", null);
            }
            card.addProperty("CardName", req.param("CardName"));
            return answer(1, "修改成功", null);
        });
        server.route(APP + "YGJUpdateLoginInfo", req -> {
            JsonObject order = findOrder(data, req.param("OrderID"));
            if (order == null || !owns(order, req.param("UserID"))) {
                return answer(0, "订单不存在", null);
            }
            JsonObject account = order.has("UserGameInfo") && order.get("UserGameInfo").isJsonObject()
                    ? order.getAsJsonObject("UserGameInfo") : new JsonObject();
            account.addProperty("LoginName", req.param("LoginName"));
            order.add("UserGameInfo", account);
            return ok(account);
        });
        server.route("app-server.example/app/ReceiveDurationCard", req -> {
            JsonArray received = data.getAsJsonArray("durationCardUsers");
            String user = req.param("UserID");
            if (num(user) <= 0) {
                return answer(0, "请先登录", null);
            }
            for (JsonElement e : received) {
                if (e.getAsString().equals(user)) {
                    return answer(0, "您已领取过体验卡", null);
                }
            }
            received.add(user);
            return answer(1, "领取成功", new JsonObject());
        });
        server.route("app-server.example/fwapp/HotSearchWord", req -> ok(data.get("hotWords")));
        server.route("app-server.example/fwapp/GameTagsDetail", req -> ok(byKey(data, "tags", req.param("TagID"))));
    }

    /** Shot (2001), end (2002) or begin (2003) of an order. */
    private static Object onHook(JsonObject data, Request req) {
        JsonObject order = findOrder(data, req.param("OrderID"));
        if (order == null) {
            return answer(0, "订单不存在", null);
        }
        boolean onHook = "XTH".equals(order.get("OrderType").getAsString());
        int op = (int) num(req.param("OpType"));
        String msg = "";
        if (op == 2002) {
            order.addProperty("Status", onHook ? 0 : 5);
            msg = "已结束";
        } else if (op == 2003) {
            order.addProperty("Status", onHook ? 2 : 4);
            msg = "已开始";
        } else if (op == 2001) {
            order.addProperty("ScreenImg", "http://img.cloudphone.example/shot/" + order.get("OrderID").getAsString() + ".jpg");
        } else {
            return answer(0, "不支持的操作", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("IsPop", 0);
        return answer(1, msg, result);
    }

    /** Before an order starts on a machine: the order waits for the game login (status 6). */
    private static Object hookCheck(JsonObject data, Request req, boolean abx) {
        JsonObject order = findOrder(data, req.param("OrderId"));
        if (order == null || !owns(order, req.param("UserId"))) {
            return answer(0, "订单不存在", null);
        }
        order.addProperty("Status", 6);
        if (!abx) {
            return answer(1, "", null);
        }
        JsonObject device = data.getAsJsonObject("device").deepCopy();
        device.addProperty("IsPop", 0);
        device.addProperty("IsClear", false);
        return answer(1, "", device);
    }

    private static JsonObject newOrder(JsonObject data, String user, JsonObject game, String type, Request req) {
        long id = data.get("nextOrderId").getAsLong();
        data.addProperty("nextOrderId", id + 1);
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", id);
        order.addProperty("UserID", num(user));
        order.addProperty("OrderType", type == null || type.isEmpty() ? "XBY" : type);
        order.addProperty("Status", 0);
        order.addProperty("GameID", game.get("ID").getAsLong());
        order.addProperty("GameName", game.get("TopicName").getAsString());
        order.addProperty("GameIcon", game.get("ImgPath").getAsString());
        order.addProperty("ScriptID", num(req.param("ScriptID")));
        order.addProperty("OnlyID", req.param("OnlyID"));
        order.addProperty("Price", 10);
        order.addProperty("PriceStr", "10蜂蜜/小时");
        order.addProperty("TimeOutDuration", 600);
        order.addProperty("LastOrderTime", "2026-01-01 00:00:00");
        JsonArray channels = byKey(data, "channels", game.get("ID").getAsString());
        JsonObject channel = findBy(channels, "GameChannelId", req.param("GameChannelId"));
        // with no channel chosen, the order is on the game's first
        if (channel == null && channels.size() > 0) {
            channel = channels.get(0).getAsJsonObject();
        }
        if (channel != null) {
            JsonObject account = new JsonObject();
            account.addProperty("ChannelName", channel.get("ChannelName").getAsString());
            String pkg = req.param("GameChannelPackageName");
            account.addProperty("PackageName", pkg == null || pkg.isEmpty() ? channel.get("PackageName").getAsString() : pkg);
            order.add("UserGameInfo", account);
        }
        data.getAsJsonArray("orders").add(order);
        return order;
    }

    /** The order detail: the order, its script and the user's billing cards. */
    private static JsonObject detail(JsonObject data, JsonObject order) {
        JsonObject detail = new JsonObject();
        detail.add("OrderInfo", order);
        JsonArray scripts = byKey(data, "scripts", order.get("GameID").getAsString());
        String scriptId = order.has("ScriptID") ? order.get("ScriptID").getAsString() : "0";
        JsonObject script = findBy(scripts, "ScriptID", scriptId);
        if (script == null && scripts.size() > 0) {
            script = scripts.get(0).getAsJsonObject();
        }
        detail.add("ScriptInfo", script == null ? JsonNull.INSTANCE : script);
        detail.add("cardlist", ofUser(data.getAsJsonArray("cards"), order.get("UserID").getAsString()));
        detail.addProperty("hideMonthCardPay", false);
        return detail;
    }

    private static JsonObject latestOrder(JsonObject data, String user, String type) {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (owns(order, user) && (type == null || type.isEmpty() || type.equals(order.get("OrderType").getAsString()))) {
                latest = order;
            }
        }
        return latest;
    }

    private static JsonObject findOrder(JsonObject data, String id) {
        return findBy(data.getAsJsonArray("orders"), "OrderID", id);
    }

    private static JsonObject findBy(JsonArray items, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static boolean owns(JsonObject item, String user) {
        return user != null && item.get("UserID").getAsString().equals(user);
    }

    private static JsonArray ofUser(JsonArray items, String user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : items) {
            if (owns(e.getAsJsonObject(), user)) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonArray byKey(JsonObject data, String name, String key) {
        JsonObject map = data.getAsJsonObject(name);
        return key != null && map.has(key) ? map.getAsJsonArray(key) : new JsonArray();
    }

    private static Object page(JsonArray items, String page) {
        int p = Math.max(1, (int) num(page));
        JsonArray slice = new JsonArray();
        for (int i = (p - 1) * 10; i < Math.min(items.size(), p * 10); i++) {
            slice.add(items.get(i));
        }
        return ok(slice);
    }

    private static long num(String value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        return answer(1, "", data);
    }

    private static JsonObject answer(int code, String msg, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("Code", code);
        result.addProperty("Msg", msg);
        if (data instanceof JsonElement) {
            result.add("Data", (JsonElement) data);
        } else if (data != null) {
            result.addProperty("Data", data.toString());
        }
        return result;
    }
}
