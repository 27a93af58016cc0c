// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.StandInServer.Fail;

/**
 * Trading of lease years (/usr/trade/...): market quotations, buy and sell entrusts, fixed-price buys and matches.
 * Entrust status: 1 unpaid, 2 matching, 4 matched, 5 dealt, 6 expired, 7 cancelled, 8 sold, waiting for the
 * seller to confirm the money. List types: 1 current, 2 history, 3 dealt. Buying charges (answers unpaid by default);
 * listing a sell does not.
 */
class TradeApi {

    static void register(StandInServer s) {
        Store db = s.db;

        // ---- gates ----
        s.open("/usr/trade/open", r -> new JsonPrimitive(1));
        s.on("/usr/trade/has_read", r -> db.obj("account").get("tradeRead"));
        s.on("/usr/trade/save_read", r -> {
            db.obj("account").addProperty("tradeRead", "1");
            db.user().addProperty("tradeHasRead", true);
            return StandInServer.OK;
        });
        s.on("/usr/trade/notify_matched", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("buy", Store.where(db.list("buyEntrusts"), b -> Store.is(b, "userId", 1) && Store.is(b, "status", 4)).size());
            o.addProperty("sell", Store.where(db.list("sellEntrusts"), e -> Store.is(e, "userId", 1) && Store.is(e, "status", 8)).size());
            return o;
        });

        // ---- market ----
        s.open("/usr/trade/market_list", r -> {
            // type 1 all, 2 gainers, 3 losers, 4 deals (count), 5 turnover (amount); startYear..endYear: market years
            JsonObject f = JsonParser.parseString(r.s("filter", "{}")).getAsJsonObject();
            JsonElement sy = f.remove("startYear"), ey = f.remove("endYear");
            int from = sy == null || sy.isJsonNull() ? 0 : sy.getAsInt(), to = ey == null || ey.isJsonNull() || ey.getAsInt() == 0 ? 9999 : ey.getAsInt();
            JsonArray list = Store.where(Store.filter(market(db), f.toString()), m -> m.get("year").getAsInt() >= from && m.get("year").getAsInt() <= to);
            int type = r.i("type");
            if (type >= 2 && type <= 5) list = sorted(list, new String[]{"increase", "increase", "dealNum", "totalVolume"}[type - 2], type != 3);
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/market_star", r -> {
            // type 1 gain, 2 fall, 3 market value, 4 turnover, 5 turnover rate; sort "0" largest first, "1" smallest
            // first, empty: as listed
            JsonArray list = Store.where(market(db), m -> m.get("isStared").getAsDouble() == 1);
            int type = r.i("type");
            String sort = r.s("sort", "");
            if (!sort.isEmpty() && type >= 1 && type <= 5) {
                list = sorted(list, new String[]{"increase", "increase", "totalValue", "totalVolume", "turnoverRate"}[type - 1], sort.equals("0") != (type == 2));
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/star", r -> {
            String key = r.s("roomTypeId") + ":" + r.s("year");
            if (!db.list("stars").contains(new JsonPrimitive(key))) db.list("stars").add(key);
            return StandInServer.OK;
        });
        s.on("/usr/trade/cancel_star", r -> {
            db.list("stars").remove(new JsonPrimitive(r.s("roomTypeId") + ":" + r.s("year")));
            return StandInServer.OK;
        });
        s.open("/usr/trade/market_item", ShopApi.httpError(r -> {
            for (JsonElement e : market(db)) {
                JsonObject m = e.getAsJsonObject();
                if (Store.is(m, "roomTypeId", r.s("roomTypeId")) && Store.is(m, "year", r.s("year"))) return m;
            }
            throw new Fail(404, "记录不存在");
        }));
        s.open("/usr/trade/market_k", r -> {
            // the detail screen: 2 week and 3 month (a point a day), 4 year (a point a week), 5 this year (a point a
            // day since 1 January), 6 all (a point a month since the first entrust); a day's close follows the date
            double base = basePrice(db, r.s("roomTypeId"));
            int type = r.i("type");
            LocalDate today = LocalDate.now(), start;
            long first = System.currentTimeMillis();
            for (String list : new String[]{"sellEntrusts", "buyEntrusts"}) {
                for (JsonElement e : db.list(list)) first = Math.min(first, e.getAsJsonObject().get("createdAt").getAsLong());
            }
            if (type == 6) start = Instant.ofEpochMilli(first).atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1);
            else if (type == 5) start = today.withDayOfYear(1);
            else if (type == 4) start = today.minusWeeks(52).plusDays(1);
            else start = today.minusDays(type == 3 ? 29 : 6);
            JsonArray out = new JsonArray();
            for (LocalDate from = start; !from.isAfter(today); ) {
                LocalDate to = type == 6 ? from.plusMonths(1) : type == 4 ? from.plusWeeks(1) : from.plusDays(1);
                LocalDate end = to.isAfter(today) ? today : to.minusDays(1);
                double pre = close(base, from.minusDays(1)), last = close(base, end), max = pre, min = pre;
                for (LocalDate d = from; !d.isAfter(end); d = d.plusDays(1)) {
                    max = Math.max(max, close(base, d));
                    min = Math.min(min, close(base, d));
                }
                JsonObject k = new JsonObject();
                k.addProperty("id", String.valueOf(out.size() + 1));
                k.addProperty("roomTypeId", r.s("roomTypeId"));
                k.addProperty("year", r.s("year"));
                k.addProperty("dayTime", from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                k.addProperty("day", from.toString());
                k.addProperty("first", pre);
                k.addProperty("last", last);
                k.addProperty("max", max + 100);
                k.addProperty("min", min - 100);
                k.addProperty("num", 1 + out.size() % 4);
                k.addProperty("pre", pre);
                k.addProperty("rate", percent(max - min + 200, pre)); // 振幅
                k.addProperty("increase", percent(last - pre, pre)); // 涨幅
                out.add(k);
                from = to;
            }
            return out;
        });
        s.open("/usr/trade/entrust_info", r -> entrustInfo(db, r.s("roomTypeId")));
        s.open("/usr/trade/tab_latest", r -> entrustInfo(db, r.s("roomTypeId")));
        s.open("/usr/trade/tab_market", r -> Store.page(tabRows(db, r.s("roomTypeId"), "sellEntrusts"), r.s("marker"), r.i("limit")));
        // money flowing in: the buy side, most money first
        s.open("/usr/trade/tab_flow_into", r -> Store.page(sorted(tabRows(db, r.s("roomTypeId"), "buyEntrusts"), "inAmount", true), r.s("marker"), r.i("limit")));
        s.open("/usr/trade/tab_broadcast", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("sellEntrusts"))) {
                JsonObject sell = e.getAsJsonObject();
                if (!Store.is(sell, "roomTypeId", r.s("roomTypeId")) || sell.get("matchedAt").getAsLong() == 0) continue;
                JsonObject p = listing(db, sell);
                JsonObject b = new JsonObject();
                b.add("id", sell.get("id"));
                b.addProperty("type", 2);
                for (String k : new String[]{"product", "roomType", "area", "year", "status", "prdNo", "prdName", "prdDesc", "building", "unit", "roomNo", "price", "cityCode", "roomKey", "communityId", "createdAt"}) {
                    b.add(k, p.get(k));
                }
                b.add("originPrice", sell.get("estimatePrice"));
                b.add("matchedAt", sell.get("matchedAt"));
                b.add("sellUser", tradeUser(db, sell.get("userId").getAsInt()));
                JsonObject buy = Store.findOrNull(db.list("buyEntrusts"), "matchedSellId", sell.get("id").getAsString());
                b.add("buyUser", buy == null ? new JsonObject() : tradeUser(db, buy.get("userId").getAsInt()));
                list.add(b);
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.open("/usr/trade/estimate_price", r -> {
            int years = Math.max(1, r.i("endYear") - r.i("startYear") + 1);
            return new JsonPrimitive(basePrice(db, r.s("roomTypeId")) * years);
        });

        // ---- buy entrusts ---- (the trade presenters take any reply they are given as done, so the writes refuse
        // with an HTTP error, which they show)
        s.on("/usr/trade/save_buy", ShopApi.httpError(r -> {
            JsonObject in = JsonParser.parseString(r.s("entrust", "{}")).getAsJsonObject();
            db.find("roomTypes", "id", in.get("roomTypeId").getAsString());
            if (!in.has("limitPrice") || in.get("limitPrice").getAsDouble() <= 0) throw new Fail("请输入限定价格");
            long now = System.currentTimeMillis();
            JsonObject b = new JsonObject();
            b.addProperty("id", "B" + db.newId());
            b.add("roomTypeId", in.get("roomTypeId"));
            for (String k : new String[]{"startYear", "endYear", "serial", "hours", "estimatePrice", "limitPrice"}) b.add(k, in.has(k) ? in.get(k) : new JsonPrimitive(0));
            int years = Math.max(1, b.get("endYear").getAsInt() - b.get("startYear").getAsInt() + 1);
            b.addProperty("num", years);
            b.addProperty("amount", b.get("limitPrice").getAsDouble());
            b.addProperty("status", 1);
            b.addProperty("createdAt", now);
            b.addProperty("expiredAt", now + b.get("hours").getAsLong() * 3600 * 1000);
            for (String k : new String[]{"matchedAt", "dealtAt", "dealPrice", "dealAmount", "raisePercent", "increaseRate"}) b.addProperty(k, 0);
            b.addProperty("userId", 1);
            db.list("buyEntrusts").add(b);
            JsonObject o = b.deepCopy();
            o.addProperty("roomTypeId", Long.parseLong(b.get("roomTypeId").getAsString()));
            return o;
        }));
        s.on("/usr/trade/check_buy", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            if (!Store.is(b, "status", 1)) throw new Fail("委托状态不可支付");
            db.sendCode("buy:" + r.s("buyId"), UserApi.mobile(db));
            return StandInServer.OK;
        }));
        s.on("/usr/trade/entrust_buy", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            db.checkCode("buy:" + r.s("buyId"), r.s("vcode"));
            ShopApi.unpaid();
            b.addProperty("status", 2);
            return StandInServer.OK;
        }));
        s.on("/usr/trade/user_buy", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("buyEntrusts"))) {
                JsonObject b = e.getAsJsonObject();
                if (Store.is(b, "userId", 1) && inTab(b, r.i("type"))) list.add(buyView(db, b));
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/cancel_buy", ShopApi.httpError(r -> cancel(db.find("buyEntrusts", "id", r.s("buyId")))));
        s.on("/usr/trade/delete_buy", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            if (!inTab(b, 2)) throw new Fail("只能删除历史委托");
            db.list("buyEntrusts").remove(b);
            return StandInServer.OK;
        }));

        // ---- matches ----
        s.on("/usr/trade/matched_info", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            JsonArray out = new JsonArray();
            if (b.has("matchedSellId")) {
                JsonObject sell = db.find("sellEntrusts", "id", b.get("matchedSellId").getAsString());
                JsonObject p = listing(db, sell);
                JsonObject m = new JsonObject();
                m.addProperty("id", 1);
                for (String k : new String[]{"prdNo", "prdName", "prdDesc", "status", "roomNo", "unit", "building", "year", "cityCode", "communityId", "price", "roomKey", "roomType", "area", "createdAt", "product"}) {
                    m.add(k, p.get(k));
                }
                m.addProperty("type", 1);
                m.add("originPrice", sell.get("estimatePrice"));
                m.add("matchedAt", b.get("matchedAt"));
                m.add("sellUser", tradeUser(db, sell.get("userId").getAsInt()));
                m.add("buyUser", UserApi.user(db));
                m.add("entrustBuy", b);
                m.add("entrustSell", sell);
                out.add(m);
            }
            return out;
        }));
        s.on("/usr/trade/check_matched", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            if (!Store.is(b, "status", 4)) throw new Fail("委托未匹配成功");
            db.sendCode("matched:" + r.s("buyId"), UserApi.mobile(db));
            return StandInServer.OK;
        }));
        s.on("/usr/trade/confirm_matched", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            db.checkCode("matched:" + r.s("buyId"), r.s("vcode"));
            ShopApi.unpaid();
            long now = System.currentTimeMillis();
            b.addProperty("status", 5);
            b.addProperty("dealtAt", now);
            b.add("dealPrice", b.get("limitPrice"));
            b.add("dealAmount", b.get("limitPrice"));
            JsonObject sell = Store.findOrNull(db.list("sellEntrusts"), "id", b.has("matchedSellId") ? b.get("matchedSellId").getAsString() : "");
            if (sell != null) {
                sell.addProperty("status", 5);
                sell.addProperty("dealtAt", now);
            }
            return StandInServer.OK;
        }));
        s.on("/usr/trade/cancel_matched", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            if (!Store.is(b, "status", 4)) throw new Fail("委托未匹配成功");
            b.addProperty("status", 7);
            release(db, b);
            return StandInServer.OK;
        }));
        s.on("/usr/trade/match_again", ShopApi.httpError(r -> {
            JsonObject b = db.find("buyEntrusts", "id", r.s("buyId"));
            if (!Store.is(b, "status", 4)) throw new Fail("委托未匹配成功");
            b.addProperty("status", 2);
            release(db, b);
            return StandInServer.OK;
        }));
        s.on("/usr/trade/confirm_income", ShopApi.httpError(r -> {
            JsonObject sell = db.find("sellEntrusts", "id", r.s("sellId"));
            if (!Store.is(sell, "status", 8)) throw new Fail("当前不可确认收款");
            sell.addProperty("status", 5);
            return StandInServer.OK;
        }));

        // ---- sell entrusts ----
        s.on("/usr/trade/own_products", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.where(db.list("ownProducts"), p -> !p.get("expired").getAsBoolean())) {
                JsonObject p = e.getAsJsonObject();
                String want;
                boolean ok = true;
                for (String k : new String[]{"cityCode", "communityId", "areaId", "roomTypeId"}) {
                    want = r.s(k, "");
                    if (!want.isEmpty() && !Store.is(p, k, want)) ok = false;
                }
                if (ok) list.add(ShopApi.product(db, p.get("productId").getAsString()));
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/owner_product", ShopApi.httpError(r -> ShopApi.product(db, r.s("productId"))));
        s.on("/usr/trade/sell_detail", ShopApi.httpError(r -> {
            JsonObject sell = db.find("sellEntrusts", "id", r.s("sellId"));
            return ShopApi.product(db, sell.get("productId").getAsString());
        }));
        s.on("/usr/trade/save_sell", ShopApi.httpError(r -> {
            JsonObject in = JsonParser.parseString(r.s("entrust", "{}")).getAsJsonObject();
            JsonObject p = db.find("ownProducts", "productId", in.get("productId").getAsString());
            if (p.get("expired").getAsBoolean()) throw new Fail("该产品已过期");
            for (JsonElement e : db.list("sellEntrusts")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.is(o, "productId", p.get("productId").getAsString()) && inTab(o, 1)) throw new Fail("该产品已在委托中");
            }
            if (!in.has("limitPrice") || in.get("limitPrice").getAsDouble() <= 0) throw new Fail("请输入卖出价格");
            long now = System.currentTimeMillis();
            JsonObject sell = new JsonObject();
            sell.addProperty("id", "S" + db.newId());
            sell.add("productId", p.get("productId"));
            sell.add("roomTypeId", p.get("roomTypeId"));
            sell.addProperty("year", Integer.parseInt(p.get("year").getAsString()));
            for (String k : new String[]{"hours", "estimatePrice", "limitPrice"}) sell.add(k, in.has(k) ? in.get(k) : new JsonPrimitive(0));
            sell.addProperty("status", 1);
            sell.addProperty("createdAt", now);
            sell.addProperty("expiredAt", now + sell.get("hours").getAsLong() * 3600 * 1000);
            for (String k : new String[]{"matchedAt", "dealtAt", "dealPrice", "dealAmount"}) sell.addProperty(k, 0);
            sell.addProperty("userId", 1);
            sell.add("roomKey", p.get("prdId"));
            db.list("sellEntrusts").add(sell);
            JsonObject o = sell.deepCopy();
            o.addProperty("roomTypeId", Long.parseLong(p.get("roomTypeId").getAsString()));
            o.addProperty("userId", 1);
            o.add("productNo", p.get("productNo"));
            o.add("roomType", ShopApi.roomType(db, p.get("roomTypeId").getAsString()));
            return o;
        }));
        s.on("/usr/trade/check_sell", ShopApi.httpError(r -> {
            JsonObject sell = db.find("sellEntrusts", "id", r.s("sellId"));
            if (!Store.is(sell, "status", 1)) throw new Fail("委托状态不可提交");
            db.sendCode("sell:" + r.s("sellId"), UserApi.mobile(db));
            return StandInServer.OK;
        }));
        s.on("/usr/trade/entrust_sell", ShopApi.httpError(r -> {
            JsonObject sell = db.find("sellEntrusts", "id", r.s("sellId"));
            db.checkCode("sell:" + r.s("sellId"), r.s("vcode"));
            sell.addProperty("status", 2);
            return StandInServer.OK;
        }));
        s.on("/usr/trade/user_sell", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("sellEntrusts"))) {
                JsonObject o = e.getAsJsonObject();
                if (Store.is(o, "userId", 1) && inTab(o, r.i("type"))) list.add(sellView(db, o));
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/cancel_sell", ShopApi.httpError(r -> cancel(db.find("sellEntrusts", "id", r.s("sellId")))));
        s.on("/usr/trade/delete_sell", ShopApi.httpError(r -> {
            JsonObject o = db.find("sellEntrusts", "id", r.s("sellId"));
            if (!inTab(o, 2)) throw new Fail("只能删除历史委托");
            db.list("sellEntrusts").remove(o);
            return StandInServer.OK;
        }));

        // ---- fixed-price buys (others' listings) ----
        s.on("/usr/trade/product_fixed", r -> {
            // startYear..endYear is a range of listing years; serial (continuity) only groups, so it filters nothing here
            JsonObject f = JsonParser.parseString(r.s("filter", "{}")).getAsJsonObject();
            JsonElement sy = f.remove("startYear"), ey = f.remove("endYear");
            f.remove("serial");
            int from = sy == null || sy.isJsonNull() ? 0 : sy.getAsInt(), to = ey == null || ey.isJsonNull() || ey.getAsInt() == 0 ? 9999 : ey.getAsInt();
            JsonArray list = Store.where(Store.filter(listings(db), f.toString()), p -> p.get("year").getAsInt() >= from && p.get("year").getAsInt() <= to);
            if (r.i("direction") == 1) list = Store.reversed(list);
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/recommend_list", r -> {
            JsonArray list = listings(db);
            for (JsonElement e : list) e.getAsJsonObject().addProperty("recommend", 1);
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/trade/fixed_detail", ShopApi.httpError(r -> {
            JsonArray out = new JsonArray();
            for (String id : ids(r.s("sellIds", ""))) out.add(listing(db, open(db, id)));
            return out;
        }));
        s.on("/usr/trade/check_fixed", ShopApi.httpError(r -> {
            for (String id : ids(r.s("sellIds", ""))) open(db, id);
            db.sendCode("fixed:" + r.s("sellIds"), UserApi.mobile(db));
            return StandInServer.OK;
        }));
        s.on("/usr/trade/fixed_buy", ShopApi.httpError(r -> {
            List<JsonObject> sells = new ArrayList<>();
            for (String id : ids(r.s("sellIds", ""))) sells.add(open(db, id));
            db.checkCode("fixed:" + r.s("sellIds"), r.s("vcode"));
            ShopApi.unpaid();
            long now = System.currentTimeMillis();
            for (JsonObject sell : sells) {
                sell.addProperty("status", 5);
                sell.addProperty("dealtAt", now);
                JsonObject b = new JsonObject();
                b.addProperty("id", "B" + db.newId());
                b.add("roomTypeId", sell.get("roomTypeId"));
                b.add("startYear", sell.get("year"));
                b.add("endYear", sell.get("year"));
                b.addProperty("serial", 1);
                b.addProperty("num", 1);
                b.addProperty("hours", 0);
                b.add("estimatePrice", sell.get("estimatePrice"));
                b.add("limitPrice", sell.get("limitPrice"));
                b.add("amount", sell.get("limitPrice"));
                b.addProperty("status", 5);
                b.addProperty("createdAt", now);
                b.addProperty("expiredAt", now);
                b.addProperty("matchedAt", now);
                b.addProperty("dealtAt", now);
                b.add("dealPrice", sell.get("limitPrice"));
                b.add("dealAmount", sell.get("limitPrice"));
                b.addProperty("raisePercent", 0);
                b.addProperty("increaseRate", 0);
                b.addProperty("userId", 1);
                b.add("matchedSellId", sell.get("id"));
                db.list("buyEntrusts").add(b);
            }
            return StandInServer.OK;
        }));
    }

    static boolean inTab(JsonObject e, int type) {
        int st = e.get("status").getAsInt();
        if (type == 2) return st == 6 || st == 7;
        if (type == 3) return st == 5 || st == 8;
        return st == 1 || st == 2 || st == 4;
    }

    static JsonElement cancel(JsonObject e) {
        int st = e.get("status").getAsInt();
        if (st != 1 && st != 2) throw new Fail("委托当前不可撤销");
        e.addProperty("status", 7);
        return StandInServer.OK;
    }

    /** The matched sell goes back to matching. */
    static void release(Store db, JsonObject buy) {
        if (!buy.has("matchedSellId")) return;
        JsonObject sell = Store.findOrNull(db.list("sellEntrusts"), "id", buy.get("matchedSellId").getAsString());
        if (sell != null) sell.addProperty("status", 2);
        buy.remove("matchedSellId");
    }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String id : s.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        if (out.isEmpty()) throw new Fail("请选择产品");
        return out;
    }

    /** Someone else's sell that is still matching. */
    static JsonObject open(Store db, String sellId) {
        JsonObject sell = db.find("sellEntrusts", "id", sellId);
        if (Store.is(sell, "userId", 1) || !Store.is(sell, "status", 2)) throw new Fail("该产品已售出或下架");
        return sell;
    }

    static double basePrice(Store db, String roomTypeId) {
        JsonArray rooms = Store.where(db.list("rooms"), o -> Store.is(o, "roomTypeId", roomTypeId));
        return rooms.size() == 0 ? 10000 : ShopApi.price(rooms.get(0).getAsJsonObject());
    }

    static JsonObject tradeUser(Store db, int id) {
        if (id == 1) return UserApi.user(db);
        JsonObject u = Store.findOrNull(db.list("tradeUsers"), "id", id);
        return u == null ? new JsonObject() : u;
    }

    /** A TradePrice (also read as TradeBroadcastInfo / TradeMatchedInfo rows): a sell entrust with its room. */
    static JsonObject listing(Store db, JsonObject sell) {
        JsonObject room = Store.findOrNull(db.list("rooms"), "id", sell.get("roomKey").getAsString());
        JsonObject full = ShopApi.room(db, room);
        JsonObject p = new JsonObject();
        p.add("id", sell.get("id"));
        JsonObject product = new JsonObject();
        product.add("id", sell.get("productId"));
        p.add("product", product);
        p.addProperty("prdNo", "P" + sell.get("productId").getAsString());
        p.addProperty("productNo", "P" + sell.get("productId").getAsString());
        p.addProperty("prdName", ShopApi.name(db, room));
        p.addProperty("prdDesc", sell.get("year").getAsInt() + "年度使用权");
        p.add("status", sell.get("status"));
        p.add("roomKey", sell.get("roomKey"));
        for (String k : new String[]{"roomNo", "unit", "building", "communityId", "cityCode", "areaId"}) p.add(k, room.get(k));
        p.add("roomTypeId", sell.get("roomTypeId"));
        p.add("year", sell.get("year"));
        p.add("startYear", sell.get("year"));
        p.add("endYear", sell.get("year"));
        p.add("price", sell.get("limitPrice"));
        p.add("limitPrice", sell.get("limitPrice"));
        p.add("estimatePrice", sell.get("estimatePrice"));
        p.addProperty("raisePercent", (sell.get("limitPrice").getAsDouble() - sell.get("estimatePrice").getAsDouble()) / sell.get("estimatePrice").getAsDouble());
        p.add("hours", sell.get("hours"));
        p.add("createdAt", sell.get("createdAt"));
        p.add("expiredAt", sell.get("expiredAt"));
        p.add("user", tradeUser(db, sell.get("userId").getAsInt()));
        p.add("roomType", full.get("roomType"));
        p.add("area", full.get("area"));
        p.add("room", full);
        p.addProperty("serial", 1);
        p.addProperty("recommend", 0);
        JsonArray ids = new JsonArray();
        ids.add(sell.get("id"));
        p.add("ids", ids);
        return p;
    }

    static JsonArray listings(Store db) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.list("sellEntrusts")) {
            JsonObject sell = e.getAsJsonObject();
            if (!Store.is(sell, "userId", 1) && Store.is(sell, "status", 2)) out.add(listing(db, sell));
        }
        return out;
    }

    /** A TradeEntrust row of my buy list. */
    static JsonObject buyView(Store db, JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonObject type = ShopApi.roomType(db, b.get("roomTypeId").getAsString());
        o.add("roomType", type);
        o.addProperty("prdName", type.getAsJsonObject("area").getAsJsonObject("community").get("name").getAsString() + " " + type.get("name").getAsString());
        o.addProperty("year", b.get("startYear").getAsInt() + "-" + b.get("endYear").getAsInt());
        o.add("user", UserApi.user(db));
        return o;
    }

    /** A TradeEntrust row of my sell list. */
    static JsonObject sellView(Store db, JsonObject sell) {
        JsonObject o = sell.deepCopy();
        JsonObject p = db.find("ownProducts", "productId", sell.get("productId").getAsString());
        JsonObject product = new JsonObject();
        product.add("id", sell.get("productId"));
        o.add("product", product);
        o.add("prdName", p.get("prdName"));
        o.add("productNo", p.get("productNo"));
        o.addProperty("year", sell.get("year").getAsString());
        o.add("startYear", sell.get("year"));
        o.add("endYear", sell.get("year"));
        o.addProperty("num", 1);
        o.add("amount", sell.get("limitPrice"));
        o.addProperty("serial", 1);
        o.add("roomType", ShopApi.roomType(db, sell.get("roomTypeId").getAsString()));
        o.add("user", UserApi.user(db));
        return o;
    }

    /** TradeBuyEntrustInfo: the latest sells and buys of a room type and an estimate. */
    static JsonObject entrustInfo(Store db, String roomTypeId) {
        JsonObject o = new JsonObject();
        JsonArray sells = new JsonArray(), buys = new JsonArray();
        for (JsonElement e : Store.reversed(db.list("sellEntrusts"))) {
            JsonObject sell = e.getAsJsonObject();
            if (!Store.is(sell, "roomTypeId", roomTypeId) || sells.size() >= 5) continue;
            JsonObject l = new JsonObject();
            l.add("sellId", new JsonPrimitive(sell.get("id").getAsString().replaceAll("\\D", "")));
            l.addProperty("roomType", Long.parseLong(roomTypeId));
            l.add("year", sell.get("year"));
            l.add("price", sell.get("limitPrice"));
            sells.add(l);
        }
        for (JsonElement e : Store.reversed(db.list("buyEntrusts"))) {
            JsonObject b = e.getAsJsonObject();
            if (!Store.is(b, "roomTypeId", roomTypeId) || buys.size() >= 5) continue;
            JsonObject l = new JsonObject();
            l.add("sellId", new JsonPrimitive(b.get("id").getAsString().replaceAll("\\D", "")));
            l.addProperty("roomType", Long.parseLong(roomTypeId));
            l.add("year", b.get("startYear"));
            l.add("price", b.get("limitPrice"));
            buys.add(l);
        }
        o.add("sellLatest", sells);
        o.add("buyLatest", buys);
        o.addProperty("estimatePrice", basePrice(db, roomTypeId));
        return o;
    }

    /** TabMarket rows: one per market year of a room type; avgPrice is that of the open entrusts of one side. */
    static JsonArray tabRows(Store db, String roomTypeId, String side) {
        JsonArray out = new JsonArray();
        double base = basePrice(db, roomTypeId);
        for (JsonElement y : db.list("marketYears")) {
            int year = y.getAsInt();
            double inAmount = 0, sideAmount = 0;
            for (JsonElement e : current(db, roomTypeId, year, "buyEntrusts")) inAmount += e.getAsJsonObject().get("limitPrice").getAsDouble();
            for (JsonElement e : current(db, roomTypeId, year, side)) sideAmount += e.getAsJsonObject().get("limitPrice").getAsDouble();
            int sideNum = count(db, roomTypeId, year, side);
            JsonObject t = new JsonObject();
            t.addProperty("year", year);
            t.addProperty("avgPrice", sideNum == 0 ? base : Math.round(sideAmount / sideNum * 100) / 100.0);
            t.addProperty("productNum", count(db, roomTypeId, year, "sellEntrusts"));
            t.addProperty("demandedNum", count(db, roomTypeId, year, "buyEntrusts"));
            t.addProperty("marketValue", base * 10);
            t.addProperty("inAmount", inAmount);
            t.addProperty("increase", increase(db, roomTypeId, year));
            out.add(t);
        }
        return out;
    }

    /** Open entrusts (current tab) of a room type and year, sells or buys. */
    static JsonArray current(Store db, String roomTypeId, int year, String list) {
        String yearField = list.equals("sellEntrusts") ? "year" : "startYear";
        return Store.where(db.list(list), e -> Store.is(e, "roomTypeId", roomTypeId) && Store.is(e, yearField, year) && inTab(e, 1));
    }

    /** The gain in percent of a room type's year: the latest sell's price against its estimate (0 without one). */
    static double increase(Store db, String roomTypeId, int year) {
        JsonObject last = null;
        for (JsonElement e : db.list("sellEntrusts")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.is(o, "roomTypeId", roomTypeId) || !Store.is(o, "year", year) || inTab(o, 2)) continue;
            if (last == null || o.get("createdAt").getAsLong() >= last.get("createdAt").getAsLong()) last = o;
        }
        return last == null ? 0 : percent(last.get("limitPrice").getAsDouble() - last.get("estimatePrice").getAsDouble(), last.get("estimatePrice").getAsDouble());
    }

    /** a of b in percent, to two decimals. */
    static double percent(double a, double b) {
        return b == 0 ? 0 : Math.round(a / b * 10000) / 100.0;
    }

    /** A day's close of a room type, following the date. */
    static double close(double base, LocalDate day) {
        return Math.round(base * (1 + 0.03 * Math.sin(day.toEpochDay() / 3.0)));
    }

    /** The rows ordered by a number field (stable: ties keep their order). */
    static JsonArray sorted(JsonArray list, String field, boolean descending) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : list) rows.add(e);
        Comparator<JsonElement> by = Comparator.comparingDouble(e -> e.getAsJsonObject().get(field).getAsDouble());
        rows.sort(descending ? by.reversed() : by);
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) out.add(e);
        return out;
    }

    static int count(Store db, String roomTypeId, int year, String list) {
        return current(db, roomTypeId, year, list).size();
    }

    /** TradeMarketInfo for every room type and market year (with filter fields cityCode/communityId/areaId/roomTypeId). */
    static JsonArray market(Store db) {
        JsonArray out = new JsonArray();
        int rank = 0;
        for (JsonElement e : db.list("roomTypes")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            JsonObject type = ShopApi.roomType(db, id);
            double base = basePrice(db, id);
            for (JsonElement y : db.list("marketYears")) {
                int year = y.getAsInt();
                JsonObject m = new JsonObject();
                m.addProperty("roomTypeId", id);
                m.add("areaId", e.getAsJsonObject().get("areaId"));
                m.add("communityId", type.getAsJsonObject("area").get("communityId"));
                m.add("cityCode", type.getAsJsonObject("area").getAsJsonObject("community").get("cityCode"));
                m.add("roomType", type);
                m.addProperty("year", String.valueOf(year));
                m.addProperty("price", base);
                m.addProperty("min", String.valueOf(base - 300));
                m.addProperty("max", String.valueOf(base + 300));
                m.addProperty("rank", String.valueOf(++rank));
                m.addProperty("productNum", String.valueOf(count(db, id, year, "sellEntrusts")));
                m.addProperty("demandedNum", String.valueOf(count(db, id, year, "buyEntrusts")));
                JsonArray dealt = Store.where(db.list("sellEntrusts"), o -> Store.is(o, "roomTypeId", id) && Store.is(o, "year", year) && inTab(o, 3));
                double volume = 0;
                for (JsonElement d : dealt) volume += d.getAsJsonObject().get("limitPrice").getAsDouble();
                m.addProperty("totalValue", base * 10);
                m.addProperty("totalVolume", volume);
                m.addProperty("dealNum", dealt.size());
                m.addProperty("turnoverRate", percent(volume, base * 10));
                m.addProperty("increase", increase(db, id, year));
                m.addProperty("isStared", db.list("stars").contains(new JsonPrimitive(id + ":" + year)) ? 1 : 0);
                out.add(m);
            }
        }
        return out;
    }
}
