// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

import standin.StandInServer.Fail;

/** Account, security, bank cards, messages, promotion, wallet, uploads and sales teams (/usr/user, /usr/bank ...). */
class UserApi {

    static void register(StandInServer s) {
        Store db = s.db;

        // ---- sign-in ----
        s.open("/usr/user/send_signin_code", r -> {
            String mobile = r.s("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            db.sendCode("signin:" + mobile, mobile);
            return StandInServer.OK;
        });
        s.open("/usr/user/signin", r -> {
            String mobile = r.s("username", "");
            db.checkCode("signin:" + mobile, r.s("vcode"));
            JsonObject user = db.user();
            user.addProperty("mobile", "86-" + mobile); // the app drops a 3-character country prefix when it shows it
            db.obj("account").getAsJsonObject("block").addProperty("mobile", mobile);
            db.obj("saleMember").addProperty("userPhone", mobile);
            JsonObject login = new JsonObject();
            login.add("user", user.deepCopy());
            login.add("token", token(db.signIn()));
            return login;
        });
        s.on("/usr/user/refresh_token", r -> {
            JsonObject o = new JsonObject();
            o.add("token", token(r.token));
            return o;
        });
        s.open("/usr/push/save_user_device", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", "1");
            o.addProperty("userId", "1");
            o.addProperty("devicePlatform", r.s("devicePlatform"));
            o.addProperty("deviceToken", r.s("deviceToken"));
            o.addProperty("updatedAt", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.open("/usr/app/check_update", r -> // the seed's appVersion when the sent version is older, else null
                older(r.s("currentVersion", ""), db.obj("appVersion").get("version").getAsString()) ? latest(s) : JsonNull.INSTANCE);
        s.open("/usr/app/latest", r -> latest(s));

        // ---- profile ----
        s.on("/usr/user/detail", r -> detail(db));
        s.on("/usr/user/invitation_code", r -> new JsonPrimitive(db.user().get("code").getAsString()));
        s.on("/usr/user/update_nick", r -> set(db.user(), "nick", r.s("nick", "")));
        s.on("/usr/user/update_avatar", r -> set(db.user(), "avatar", r.s("avatar", "")));
        s.on("/usr/user/update_signature", r -> set(db.obj("account"), "signature", r.s("signature", "")));
        s.on("/usr/file/upload_token", r -> {
            String name = r.s("fileName", "file");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : (name.matches("\\w{2,4}") ? "." + name : "");
            String key = r.s("namespace", "lcx_img") + "/" + UUID.randomUUID() + ext;
            JsonObject o = new JsonObject();
            o.addProperty("accessKey", "standin");
            o.addProperty("accessSecret", "standin");
            o.addProperty("stsToken", "standin");
            o.addProperty("bucket", "lcx");
            o.addProperty("endpoint", s.baseUrl);
            o.addProperty("region", "local");
            o.addProperty("vendor", "oss");
            o.addProperty("key", key);
            o.addProperty("url", s.baseUrl + "/" + key);
            return o;
        });
        s.on("/usr/user/test_certification", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("success", true);
            c.addProperty("status", 0);
            c.addProperty("name", "张三");
            c.addProperty("num", "510104199001011234");
            c.addProperty("identity", "510104199001011234");
            c.addProperty("sex", "男");
            c.addProperty("nationality", "汉");
            c.addProperty("birth", 631123200000L);
            c.addProperty("address", "四川省成都市锦江区");
            c.addProperty("faceUrl", r.s("faceUrl"));
            return c;
        });
        s.on("/usr/user/submit_certification", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", 1);
            c.addProperty("status", 2);
            c.addProperty("success", true);
            c.addProperty("name", "张三");
            c.addProperty("num", "510104199001011234");
            c.addProperty("identity", "510104199001011234");
            c.addProperty("sex", "1"); // stored record: 1 = male (AuthDetailActivity)
            c.addProperty("nationality", "汉");
            c.addProperty("birth", 631123200000L);
            c.addProperty("address", "四川省成都市锦江区");
            c.addProperty("mobile", db.user().get("mobile").getAsString());
            c.addProperty("faceUrl", r.s("faceUrl"));
            c.addProperty("backUrl", r.s("backUrl"));
            c.addProperty("createAt", System.currentTimeMillis());
            c.addProperty("validFrom", 20200101L); // yyyyMMdd (AuthDetailActivity)
            c.addProperty("validThru", 20400101L);
            db.obj("account").add("certificationInfo", c);
            db.user().addProperty("certification", 2);
            db.user().addProperty("name", "张三");
            db.user().addProperty("identity", "510104199001011234");
            return StandInServer.OK;
        });
        s.on("/usr/user/block_account", r -> db.obj("account").get("block"));
        s.on("/usr/user/gen_secret", r -> {
            String secret = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            db.obj("account").getAsJsonObject("block").addProperty("secret", secret);
            return new JsonPrimitive(secret);
        });

        // ---- PIN and phone ----
        s.on("/usr/user/validate_pin", r -> { // the app reads a boolean (PersonActivity)
            String want = db.obj("account").get("pin").getAsString();
            return new JsonPrimitive(!want.isEmpty() && want.equals(r.s("pin")));
        });
        s.on("/usr/user/send_code_to_update_pin", r -> {
            db.sendCode("pin", mobile(db));
            return StandInServer.OK;
        });
        s.on("/usr/user/validate_code_to_update_pin", r -> { // the app reads a Boolean (UpdatePin1Fragment)
            try {
                db.checkCode("pin", r.s("vcode"), false);
                return new JsonPrimitive(true);
            } catch (Fail f) {
                return new JsonPrimitive(false);
            }
        });
        s.on("/usr/user/update_pin", ShopApi.httpError(r -> {
            String pin = r.s("pin", "");
            if (!pin.matches("\\d{6}")) throw new Fail("交易密码须为6位数字");
            db.checkCode("pin", r.s("vcode"));
            db.obj("account").addProperty("pin", pin);
            return StandInServer.OK;
        }));
        s.on("/usr/user/send_code_to_update_mobile", r -> {
            String mobile = r.s("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            db.sendCode("mobile:" + mobile, mobile);
            return StandInServer.OK;
        });
        s.on("/usr/user/update_mobile", ShopApi.httpError(r -> {
            String mobile = r.s("mobile", "");
            db.checkCode("mobile:" + mobile, r.s("vcode"));
            checkPin(db, r.s("pin"));
            db.user().addProperty("mobile", "86-" + mobile);
            return StandInServer.OK;
        }));

        // ---- bank cards ----
        s.on("/usr/bank/supported_banks", r -> db.list("supportedBanks"));
        s.on("/usr/bank/card_ocr", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("num", "6225880212345678");
            return o;
        });
        s.on("/usr/bank/send_linkingaccount_code", ShopApi.httpError(r -> {
            String mobile = r.s("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            db.sendCode("bank:" + mobile, mobile);
            return StandInServer.OK;
        }));
        s.on("/usr/bank/save_account", ShopApi.httpError(r -> {
            certified(db);
            String num = r.s("num", "").replace(" ", "");
            if (num.length() < 12) throw new Fail("请输入正确的银行卡号");
            String mobile = r.s("mobile", "");
            db.checkCode("bank:" + mobile, r.s("vcode"));
            JsonArray cards = db.list("bankAccounts");
            JsonObject b = new JsonObject();
            b.addProperty("id", db.newId());
            b.addProperty("createAt", System.currentTimeMillis());
            b.addProperty("defaults", cards.size() == 0 ? 1 : 0);
            b.addProperty("num", num);
            b.addProperty("bankName", num.startsWith("6225") ? "招商银行" : "中国建设银行");
            b.addProperty("identity", db.user().get("identity").getAsString());
            b.addProperty("name", db.user().get("name").getAsString());
            b.addProperty("mobile", "86-" + mobile);
            cards.add(b);
            return b.get("id");
        }));
        s.on("/usr/bank/update_default", r -> {
            for (JsonElement e : db.list("bankAccounts")) {
                JsonObject b = e.getAsJsonObject();
                b.addProperty("defaults", Store.is(b, "id", r.s("id")) ? 1 : 0);
            }
            return StandInServer.OK;
        });
        s.on("/usr/bank/delete_account", ShopApi.httpError(r -> {
            JsonArray cards = db.list("bankAccounts");
            cards.remove(db.find("bankAccounts", "id", r.s("id")));
            if (cards.size() > 0 && Store.where(cards, b -> Store.is(b, "defaults", 1)).size() == 0) {
                cards.get(0).getAsJsonObject().addProperty("defaults", 1);
            }
            return StandInServer.OK;
        }));

        // ---- messages ----
        s.on("/usr/push/unread_message_count", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("unreadCount", String.valueOf(Store.where(db.list("pushMessages"), m -> Store.is(m, "readStatus", 0)).size()));
            return o;
        });
        s.on("/usr/push/all_unread_message", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.list("pushTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonArray msgs = Store.where(db.list("pushMessages"), m -> Store.is(m, "pushType", t.get("pushType").getAsInt()));
                t.addProperty("unreadCount", Store.where(msgs, m -> Store.is(m, "readStatus", 0)).size());
                if (msgs.size() > 0) {
                    JsonObject last = msgs.get(msgs.size() - 1).getAsJsonObject();
                    t.add("messageTitle", last.get("messageTitle"));
                    t.add("pushTime", last.get("pushSuccessTime"));
                } else {
                    t.addProperty("messageTitle", "暂无消息");
                    t.addProperty("pushTime", 0);
                }
                out.add(t);
            }
            return out;
        });
        s.on("/usr/push/find_push_message", r -> {
            JsonArray msgs = Store.where(db.list("pushMessages"), m -> Store.is(m, "pushType", r.s("pushType", "0")));
            JsonObject page = Store.page(Store.reversed(msgs), r.s("marker"), r.i("limit"));
            JsonObject o = new JsonObject();
            o.add("list", page.get("list"));
            o.add("hasMore", page.get("hasMore"));
            o.addProperty("marker", page.get("hasMore").getAsBoolean() ? Integer.parseInt(page.get("marker").getAsString()) : 0);
            return o;
        });
        s.on("/usr/push/update_read_status", ShopApi.httpError(r -> set(db.find("pushMessages", "pushMessageId", r.s("pushMessageId")), "readStatus", 1)));

        // ---- promotion (rebates) ----
        s.on("/usr/promotion/settings", r -> db.obj("promotionSettings"));
        s.on("/usr/promotion/commission", r -> db.obj("commission"));
        s.on("/usr/promotion/commission_bill", r -> Store.page(Store.reversed(db.list("commissionBill")), r.s("marker"), r.i("limit")));
        s.on("/usr/promotion/invite_record", r -> Store.page(db.list("inviteRecords"), r.s("marker"), r.i("limit")));
        s.on("/usr/promotion/withdraw", ShopApi.httpError(r -> {
            double amount = r.d("amount");
            JsonObject c = db.obj("commission");
            JsonObject limits = db.obj("promotionSettings").getAsJsonObject("withdrawSetting");
            if (amount < limits.get("amountMin").getAsDouble()) throw new Fail("低于最低提现金额");
            if (amount > c.get("available").getAsDouble()) throw new Fail("可提现金额不足");
            JsonObject info = JsonParser.parseString(r.s("info", "{}")).getAsJsonObject();
            if (Store.findOrNull(db.list("bankAccounts"), "num", info.has("accountNo") ? info.get("accountNo").getAsString() : "") == null) {
                throw new Fail("请选择银行卡");
            }
            c.addProperty("available", c.get("available").getAsDouble() - amount);
            c.addProperty("withdraw", c.get("withdraw").getAsDouble() + amount);
            JsonObject bill = new JsonObject();
            bill.addProperty("id", db.newId());
            bill.addProperty("amount", -amount);
            bill.addProperty("type", 3);
            bill.addProperty("userId", 1);
            bill.addProperty("status", 1);
            bill.add("info", info);
            bill.addProperty("createdAt", System.currentTimeMillis());
            db.list("commissionBill").add(bill);
            return StandInServer.OK;
        }));

        // ---- wallet (椿芽) ----
        s.on("/usr/commodity/user_wallet", r -> db.obj("wallet"));
        s.on("/usr/wallet/find_wallet_nodes", r -> { // the marker is the transTime of the last row shown
            long before = r.l("marker");
            JsonArray nodes = Store.where(Store.reversed(db.list("walletNodes")), n -> before == 0 || n.get("transTime").getAsLong() < before);
            return Store.page(nodes, "", r.i("limit"));
        });
        s.on("/usr/wallet/withdrawalApplication", r -> {
            double amount = r.d("withdrawlAmount");
            JsonObject w = db.obj("wallet");
            if (amount <= 0 || amount > w.get("balance").getAsDouble()) throw new Fail("可提现余额不足");
            w.addProperty("balance", w.get("balance").getAsDouble() - amount);
            w.addProperty("lockAmount", w.get("lockAmount").getAsDouble() + amount);
            return StandInServer.OK;
        });

        // ---- sales teams and points ----
        s.on("/usr/sales/find_user_right", r -> db.list("rights"));
        s.on("/usr/sales/city_list", r -> db.list("salesCities"));
        s.on("/usr/sales/find_sales_promotion_team", r -> {
            String g = r.s("groupNumber", "");
            JsonArray teams = Store.where(db.list("saleTeams"), t -> g.isEmpty() || t.get("groupNumber").getAsString().contains(g));
            return Store.page(teams, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/sales/save_sales_promotion_team", r -> {
            JsonObject city = Store.findOrNull(db.list("salesCities"), "code", r.s("cityId"));
            JsonObject chief = Store.findOrNull(db.list("saleTeamMembers"), "userId", r.s("chiefId"));
            JsonObject t = new JsonObject();
            long id = db.newId();
            t.addProperty("id", id);
            t.addProperty("groupNumber", "T" + id);
            t.addProperty("groupUserNumber", "1");
            t.addProperty("groupStatus", "1");
            t.addProperty("cityId", r.i("cityId"));
            t.addProperty("cityName", city == null ? "" : city.get("name").getAsString());
            t.addProperty("chiefId", r.i("chiefId"));
            t.addProperty("chiefName", chief == null ? "队长" : chief.get("userName").getAsString());
            t.addProperty("createAt", System.currentTimeMillis());
            t.addProperty("createUserName", "我");
            t.addProperty("createUserId", 1);
            db.list("saleTeams").add(t);
            JsonObject leader = chief == null ? new JsonObject() : chief.deepCopy();
            leader.addProperty("id", db.newId());
            leader.addProperty("userId", r.i("chiefId"));
            leader.add("userName", t.get("chiefName"));
            if (!leader.has("userPhone")) leader.addProperty("userPhone", "");
            leader.addProperty("userRole", 1);
            leader.addProperty("createAt", System.currentTimeMillis());
            leader.addProperty("userPoints", 0);
            leader.addProperty("promotionUserId", r.i("chiefId"));
            leader.addProperty("promotionTeamId", id);
            db.list("saleTeamMembers").add(leader);
            return StandInServer.OK;
        });
        s.on("/usr/sales/find_team_users", r ->
                Store.page(Store.where(db.list("saleTeamMembers"), m -> Store.is(m, "promotionTeamId", r.s("id"))), r.s("marker"), r.i("limit")));
        s.on("/usr/sales/find_user", r -> {
            JsonObject m = Store.findOrNull(db.list("saleTeamMembers"), "userPhone", r.s("userPhone"));
            if (m == null) throw new Fail("未找到该用户");
            JsonObject u = new JsonObject();
            u.add("id", m.get("userId"));
            u.add("mobile", m.get("userPhone"));
            u.add("nick", m.get("userName"));
            u.addProperty("avatar", "");
            u.addProperty("certification", 2);
            JsonObject d = new JsonObject();
            d.add("user", u);
            d.addProperty("hasPin", true);
            // a team member is certified and has a card (the member pickers refuse anyone else)
            JsonObject cert = new JsonObject();
            cert.addProperty("status", 2);
            cert.add("name", m.get("userName"));
            d.add("certification", cert);
            JsonArray cards = new JsonArray();
            JsonObject card = new JsonObject();
            card.addProperty("id", m.get("userId").getAsInt() * 100);
            card.addProperty("defaults", 1);
            card.addProperty("num", "6217000010000000" + m.get("userId").getAsInt());
            card.addProperty("bankName", "中国建设银行");
            cards.add(card);
            d.add("bankAccounts", cards);
            return d;
        });
        s.on("/usr/sales/find_team_user", r -> {
            JsonObject me = db.obj("saleMember");
            if (Store.is(me, "userId", r.s("userId")) || r.l("userId") == 0) return me;
            JsonObject m = db.find("saleTeamMembers", "userId", r.s("userId")).deepCopy();
            JsonObject team = db.find("saleTeams", "id", m.get("promotionTeamId").getAsInt());
            m.add("groupNumber", team.get("groupNumber"));
            m.addProperty("oldNum", 0);
            m.addProperty("newNum", 0);
            m.add("cityName", team.get("cityName"));
            m.add("createUserName", team.get("createUserName"));
            return m;
        });
        s.on("/usr/sales/find_team_user_records", r -> Store.page(Store.where(db.list("saleScoreLogs"),
                l -> Store.is(l, "promotionUserId", r.l("userId")) || Store.is(l, "promotedUserId", r.l("userId"))), r.s("marker"), r.i("limit")));
        s.on("/usr/sales/find_user_deduction_records", r -> Store.page(Store.reversed(Store.where(db.list("saleScoreLogsOut"),
                l -> Store.is(l, "userId", r.l("userId")))), r.s("marker"), r.i("limit")));
        s.on("/usr/sales/save_team_user_points", r -> {
            JsonObject m = Store.findOrNull(db.list("saleTeamMembers"), "userId", r.s("promotedUserId"));
            if (m == null) {
                m = new JsonObject();
                m.addProperty("id", db.newId());
                m.addProperty("userId", r.i("promotedUserId"));
                m.addProperty("userName", "新成员");
                m.addProperty("userPhone", "");
                m.addProperty("userRole", 2);
                m.addProperty("createAt", System.currentTimeMillis());
                m.addProperty("userPoints", 0);
                m.addProperty("promotionUserId", r.i("promotionUserId"));
                m.addProperty("promotionTeamId", r.i("teamId"));
                db.list("saleTeamMembers").add(m);
            }
            m.addProperty("userPoints", m.get("userPoints").getAsInt() + r.i("points"));
            return StandInServer.OK;
        });
        s.on("/usr/sales/exchange_points", r -> {
            int points = r.i("userDeductionPoints");
            JsonObject me = db.obj("saleMember");
            int have = me.get("userPoints").getAsInt();
            if (points <= 0 || points > have) throw new Fail("积分不足");
            me.addProperty("userPoints", have - points);
            JsonObject log = new JsonObject();
            log.addProperty("id", db.newId());
            log.addProperty("userId", 1);
            log.addProperty("userPoints", have);
            log.addProperty("userDeductionPoints", points);
            log.addProperty("userSurplusPoints", have - points);
            log.addProperty("createBy", "我");
            log.addProperty("createAt", System.currentTimeMillis());
            log.addProperty("remark", "积分兑换");
            log.addProperty("status", 1);
            db.list("saleScoreLogsOut").add(log);
            return StandInServer.OK;
        });
    }

    /** The latest version (appVersion), its file served by the stand-in. */
    static JsonObject latest(StandInServer s) throws Exception {
        JsonObject v = s.db.obj("appVersion").deepCopy(), file = v.getAsJsonObject("file");
        file.addProperty("url", s.baseUrl + file.get("url").getAsString());
        file.addProperty("size", StandInServer.apk().length);
        return v;
    }

    /** Compares dotted versions number by number: "2.2.9" is older than "2.2.10". */
    static boolean older(String have, String latest) {
        String[] a = have.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0, y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static JsonObject token(String t) {
        JsonObject o = new JsonObject();
        o.addProperty("token", t);
        o.addProperty("expiryTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        return o;
    }

    static String mobile(Store db) {
        return db.user().get("mobile").getAsString();
    }

    /** User (the entity User) built from the stored user. */
    static JsonObject user(Store db) {
        JsonObject u = db.user();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "mobile", "nick", "code", "avatar", "certification", "createdAt", "invitation", "hasOrder"}) {
            o.add(k, u.get(k));
        }
        o.add("certificationInfo", db.obj("account").get("certificationInfo"));
        return o;
    }

    static JsonObject detail(Store db) {
        JsonObject a = db.obj("account");
        JsonObject d = new JsonObject();
        d.addProperty("hasPin", !a.get("pin").getAsString().isEmpty());
        d.add("user", user(db));
        d.add("certification", a.get("certificationInfo"));
        d.add("signature", a.get("signature"));
        d.addProperty("signatureMD5", a.get("signature").getAsString().isEmpty() ? "" : Integer.toHexString(a.get("signature").getAsString().hashCode()));
        d.add("bankAccounts", db.list("bankAccounts"));
        return d;
    }

    /** Orders and bank cards need the real-name certification (their screens show the certified name). */
    static void certified(Store db) {
        if (db.user().get("certification").getAsInt() != 2) throw new Fail("请先完成实名认证");
    }

    static void checkPin(Store db, String pin) {
        String want = db.obj("account").get("pin").getAsString();
        if (want.isEmpty()) throw new Fail("请先设置交易密码");
        if (!want.equals(pin)) throw new Fail("交易密码错误");
    }

    static JsonElement set(JsonObject o, String k, Object v) {
        o.add(k, StandInServer.GSON.toJsonTree(v));
        return StandInServer.OK;
    }
}
