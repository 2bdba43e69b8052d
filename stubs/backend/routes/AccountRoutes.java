package backend.routes;

import backend.BackendServer;
import backend.Request;
import backend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-in, registration, account protection and VIP routes (stubs/backend/data/account.json).
 * Answers come from what the request carries and the users kept in the data file; a sign-in or
 * registration answers a ResultWrapper of the user (LoginResultV1Info). Pay records only list
 * what the data holds: nothing here takes or confirms a payment.
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register(final BackendServer server) {
        // Sign-in (LoginManager, FengwoLoginHttpHelper, VipApi): LoginType 2 name and password,
        // 1 account name, 3/4 a QQ/WeChat open id, 10 a one-key token (the user it was issued to).
        server.route("*/api/LoginV1", new Route() {
            @Override
            public Object answer(Request req) {
                String type = req.param("LoginType");
                JsonObject user = null;
                if ("2".equals(type)) {
                    user = find(server, "UserName", req.param("UserName"));
                    if (user != null && !user.get("PassWord").getAsString().equals(req.param("PassWord"))) {
                        user = null;
                    }
                } else if ("1".equals(type)) {
                    user = find(server, "UserName", req.param("UserName"));
                } else if ("3".equals(type)) {
                    user = find(server, "QQOpenID", req.param("OpenID"));
                } else if ("4".equals(type)) {
                    user = find(server, "WXOpenID", req.param("OpenID"));
                } else if ("10".equals(type)) {
                    user = find(server, "OneKeyToken", req.param("Token"));
                }
                return user == null ? result(0, "账号或密码错误", null) : result(1, "", loginInfo(user));
            }
        });
        // Phone check before a code is sent: OpType 1 registration (number must be new), 2 a
        // new password (number must be known).
        server.route("*/api/CheckUserName", new Route() {
            @Override
            public Object answer(Request req) {
                boolean known = find(server, "UserName", req.param("UserName")) != null;
                if ("1".equals(req.param("OpType")) && known) {
                    return result(0, "该手机号已注册", null);
                }
                if ("2".equals(req.param("OpType")) && !known) {
                    return result(0, "该手机号未注册", null);
                }
                return result(1, "验证码已发送", null);
            }
        });
        Route register = new Route() {
            @Override
            public Object answer(Request req) {
                if (!server.data("account").get("smsCode").getAsString().equals(req.param("CheckCode"))) {
                    return result(0, "验证码错误", null);
                }
                if (find(server, "UserName", req.param("Tel")) != null) {
                    return result(0, "该手机号已注册", null);
                }
                return result(1, "", loginInfo(addUser(server, req.param("Tel"), req.param("PassWord"))));
            }
        };
        server.route("*/api/RegV8", register);
        server.route("*/api/RegV9", register);
        // A new password for a known phone number, with the code that was sent.
        server.route("*/api/ResetPassWordV8", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject user = find(server, "UserName", req.param("Tel"));
                if (!server.data("account").get("smsCode").getAsString().equals(req.param("CheckCode"))) {
                    return result(0, "验证码错误", null);
                }
                if (user == null) {
                    return result(0, "该手机号未注册", null);
                }
                user.addProperty("PassWord", req.param("PassWord"));
                return result(1, "", loginInfo(user));
            }
        });
        // Registration by account name (RegisterAcountActivity).
        server.route("*/api/UserNameReg", new Route() {
            @Override
            public Object answer(Request req) {
                if (find(server, "UserName", req.param("UserName")) != null) {
                    return result(0, "该账号已存在", null);
                }
                return result(1, "", loginInfo(addUser(server, req.param("UserName"), req.param("PassWord"))));
            }
        });
        // Registration with an invite code: only a code from the data file is taken, once.
        server.route("*/api/GetInviteCode", new Route() {
            @Override
            public Object answer(Request req) {
                JsonArray codes = server.data("account").getAsJsonArray("inviteCodes");
                JsonElement code = null;
                for (JsonElement c : codes) {
                    if (c.getAsString().equals(req.param("InviteCode"))) {
                        code = c;
                    }
                }
                if (code == null) {
                    return result(0, "邀请码无效", null);
                }
                codes.remove(code);
                return result(1, "", loginInfo(addUser(server, req.param("Tel"), req.param("PassWord"))));
            }
        });
        // The pictures of the VIP privileges.
        server.route("*/api/VIPAdvancedPrivileges", new Route() {
            @Override
            public Object answer(Request req) {
                return result(1, "", server.data("account").getAsJsonArray("vipPrivileges"));
            }
        });
        // A user's payments, a page at a time (UserID, PageIndex).
        server.route("*/api/VipOrders", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject data = server.data("account");
                int size = data.get("orderPageSize").getAsInt();
                int page = Math.max(1, Integer.parseInt(req.param("PageIndex")));
                JsonArray mine = new JsonArray();
                for (JsonElement o : data.getAsJsonArray("orders")) {
                    if (o.getAsJsonObject().get("UserId").getAsString().equals(req.param("UserID"))) {
                        mine.add(o);
                    }
                }
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                    rows.add(mine.get(i));
                }
                JsonObject pages = new JsonObject();
                pages.addProperty("CurrentPage", page);
                pages.addProperty("NextPageIndex", page + 1);
                pages.addProperty("IsLastPage", page * size >= mine.size() ? 1 : 0);
                pages.addProperty("DataCount", mine.size());
                JsonObject body = new JsonObject();
                body.add("PageInfo", pages);
                body.add("List", rows);
                return result(1, "", body);
            }
        });
        // Account protection: the check answers whether the form is complete, the submission
        // keeps the application.
        server.route("user.insure.example/api/UserGameAccountInsure/FWCheckInsure", new Route() {
            @Override
            public Object answer(Request req) {
                return req.param("GameAccount") == null || req.param("GameAccount").isEmpty()
                        ? result(0, "请填写游戏账号", null) : result(1, "", null);
            }
        });
        server.route("user.insure.example/api/UserGameAccountInsure/FWSubmitInsure", new Route() {
            @Override
            public Object answer(Request req) {
                JsonObject kept = new JsonObject();
                for (java.util.Map.Entry<String, String> e : req.params().entrySet()) {
                    kept.addProperty(e.getKey(), e.getValue());
                }
                JsonArray insures = server.data("account").getAsJsonArray("insures");
                kept.addProperty("UserGameAccountInsureId", insures.size() + 1);
                kept.addProperty("ExamineStatus", 1);
                insures.add(kept);
                return result(1, "提交成功", null);
            }
        });
    }

    static JsonObject find(BackendServer server, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement u : server.data("account").getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    static JsonObject addUser(BackendServer server, String name, String pwd) {
        JsonObject data = server.data("account");
        long id = data.get("nextUserId").getAsLong();
        data.addProperty("nextUserId", id + 1);
        JsonObject user = new JsonObject();
        user.addProperty("UserId", id);
        user.addProperty("UserName", name);
        user.addProperty("PassWord", pwd);
        user.addProperty("NickName", name);
        user.addProperty("UCID", "uc" + id);
        user.addProperty("IsVip", 0);
        user.addProperty("MsgNum", "0");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** The user as LoginResultV1Info reads it, without the password. */
    static JsonObject loginInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("PassWord");
        info.remove("QQOpenID");
        info.remove("WXOpenID");
        info.remove("OneKeyToken");
        info.addProperty("ReturnType", 0);
        return info;
    }

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("Code", code);
        r.addProperty("Msg", msg);
        if (data != null) {
            r.add("Data", data);
        }
        return r;
    }
}
