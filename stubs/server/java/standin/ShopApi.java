// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Fail;

/** News, banners, communities and rooms, the cart, room (lease-year) orders, my property and its guarantee. */
class ShopApi {
    static final int FIRST_YEAR = 2021, LAST_YEAR = 2030;

    static void register(StandInServer s) {
        Store db = s.db;

        // ---- news ----
        s.open("/usr/article/categories", r -> db.list("categories"));
        s.open("/usr/article/finds", r -> {
            int category = r.i("categoryId");
            String q = r.s("q", "");
            JsonArray list = Store.where(db.list("articles"), a ->
                    (category == 0 || a.getAsJsonObject("category").get("id").getAsInt() == category)
                            && (q.isEmpty() || a.get("title").getAsString().contains(q)));
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.open("/usr/article/find", httpError(r -> {
            JsonObject o = new JsonObject();
            o.add("article", db.find("articles", "id", r.s("id")));
            return o;
        }));
        s.open("/usr/banner/find", httpError(r -> {
            JsonElement b = db.obj("banners").get(r.s("id", "home"));
            if (b == null) throw new Fail(404, "记录不存在");
            return b;
        }));

        // ---- communities, room types, rooms ----
        s.open("/usr/product/cascaded_communities", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : db.list("cities")) {
                JsonObject o = new JsonObject();
                o.add("city", c);
                JsonArray cs = new JsonArray();
                for (JsonElement m : Store.where(db.list("communities"), m -> Store.is(m, "cityCode", c.getAsJsonObject().get("code").getAsString()))) {
                    cs.add(community(db, m.getAsJsonObject().get("id").getAsInt()));
                }
                o.add("communities", cs);
                out.add(o);
            }
            return out;
        });
        s.open("/usr/product/community_detail", httpError(r -> {
            int id = r.i("communityId");
            JsonObject o = new JsonObject();
            o.add("community", community(db, id));
            JsonArray types = new JsonArray();
            for (JsonElement e : db.list("roomTypes")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject area = Store.findOrNull(db.list("areas"), "id", t.get("areaId").getAsString());
                if (area == null || area.get("communityId").getAsInt() != id) continue;
                JsonObject type = new JsonObject();
                type.add("id", t.get("id"));
                type.add("name", t.get("name"));
                type.add("imgs", t.get("imgs"));
                JsonObject row = new JsonObject();
                row.add("type", type);
                row.add("vacantNum", t.get("vacantNum"));
                row.add("soldRate", t.get("soldRate"));
                row.add("area", area(db, area.get("id").getAsInt()));
                types.add(row);
            }
            o.add("types", types);
            return o;
        }));
        s.open("/usr/product/area_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : Store.where(db.list("areas"), a -> Store.is(a, "communityId", r.s("communityId")))) {
                out.add(area(db, a.getAsJsonObject().get("id").getAsInt()));
            }
            return out;
        });
        s.open("/usr/product/room_types", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : Store.where(db.list("roomTypes"), t -> Store.is(t, "areaId", r.s("areaId")))) {
                out.add(roomType(db, t.getAsJsonObject().get("id").getAsString()));
            }
            return out;
        });
        s.open("/usr/product/room_type", httpError(r -> roomType(db, r.s("id"))));
        s.open("/usr/product/recommended_rooms", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.where(db.list("rooms"), o -> Store.is(o, "roomTypeId", r.s("roomTypeId"))
                    && (r.i("areaId") == 0 || Store.is(o, "areaId", r.s("areaId"))) && free(db, o, r.i("startYear"), r.i("endYear")))) {
                out.add(room(db, e.getAsJsonObject()));
            }
            return out;
        });
        s.open("/usr/product/cascaded_roomnos", r -> {
            Map<String, JsonObject> byBuilding = new LinkedHashMap<>();
            for (JsonElement e : Store.where(db.list("rooms"), o -> Store.is(o, "roomTypeId", r.s("roomTypeId")))) {
                JsonObject room = e.getAsJsonObject();
                JsonObject b = byBuilding.computeIfAbsent(room.get("building").getAsString(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("building", k);
                    o.add("units", new JsonArray());
                    o.add("floors", new JsonArray());
                    return o;
                });
                if (!b.getAsJsonArray("units").contains(room.get("unit"))) b.getAsJsonArray("units").add(room.get("unit"));
                JsonObject floor = Store.findOrNull(b.getAsJsonArray("floors"), "floor", room.get("floor").getAsInt());
                if (floor == null) {
                    floor = new JsonObject();
                    floor.add("floor", room.get("floor"));
                    floor.add("roomNos", new JsonArray());
                    b.getAsJsonArray("floors").add(floor);
                }
                floor.getAsJsonArray("roomNos").add(room.get("roomNo"));
            }
            JsonArray out = new JsonArray();
            byBuilding.values().forEach(out::add);
            return out;
        });
        s.open("/usr/product/rooms", r -> {
            JsonArray list = new JsonArray();
            JsonObject f = JsonParser.parseString(r.s("filter", "{}")).getAsJsonObject();
            int start = f.has("startYear") ? f.get("startYear").getAsInt() : 0, end = f.has("endYear") ? f.get("endYear").getAsInt() : 0;
            for (JsonElement e : Store.filter(db.list("rooms"), r.s("filter"))) {
                if (free(db, e.getAsJsonObject(), start, end)) list.add(room(db, e.getAsJsonObject()));
            }
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.open("/usr/product/room", httpError(r -> {
            JsonObject o = new JsonObject();
            o.add("room", roomBean(db, db.find("rooms", "id", r.s("roomId"))));
            return o;
        }));

        // ---- cart ----
        s.on("/usr/cart/add_to_cart", httpError(r -> {
            JsonObject room = db.find("rooms", "id", r.s("roomId"));
            List<Integer> years = years(r.s("years", ""));
            if (years.isEmpty()) throw new Fail("请选择年份");
            JsonObject c = new JsonObject();
            c.addProperty("id", db.newId());
            c.addProperty("userId", 1);
            c.addProperty("roomId", room.get("id").getAsString());
            c.addProperty("prdName", name(db, room));
            c.addProperty("prdDesc", roomType(db, room.get("roomTypeId").getAsString()).get("name").getAsString());
            c.addProperty("prdImg", "");
            c.addProperty("years", join(years));
            c.addProperty("totalPrice", years.size() * price(room));
            c.addProperty("createdAt", System.currentTimeMillis());
            c.addProperty("selected", false);
            JsonArray items = new JsonArray();
            for (int y : years) items.add(yearItem(db, room, y));
            c.add("productItems", items);
            db.list("cart").add(c);
            return StandInServer.OK;
        }));
        s.on("/usr/cart/cart_rooms", r -> {
            JsonArray out = new JsonArray(); // each year's status as it is now (locked or sold since it was added)
            for (JsonElement e : Store.reversed(db.list("cart"))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject room = db.find("rooms", "id", c.get("roomId").getAsString());
                JsonArray items = new JsonArray();
                for (int y : years(c.get("years").getAsString())) items.add(yearItem(db, room, y));
                c.add("productItems", items);
                out.add(c);
            }
            return Store.page(out, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/cart/remove", httpError(r -> {
            for (JsonElement e : JsonParser.parseString(r.s("cartRooms", "[]")).getAsJsonArray()) {
                JsonObject want = e.getAsJsonObject();
                JsonArray hit = Store.where(db.list("cart"), c -> Store.is(c, "roomId", want.get("roomId").getAsString()));
                for (JsonElement h : hit) { // the cart deletes single years of a room (ShoppingActivity.removeRooms)
                    JsonObject c = h.getAsJsonObject();
                    List<Integer> left = years(c.get("years").getAsString());
                    if (want.has("years")) left.removeAll(years(want.get("years").getAsString()));
                    else left.clear();
                    if (left.isEmpty()) {
                        db.list("cart").remove(h);
                        continue;
                    }
                    JsonObject room = db.find("rooms", "id", c.get("roomId").getAsString());
                    c.addProperty("years", join(left));
                    c.addProperty("totalPrice", left.size() * price(room));
                }
            }
            return StandInServer.OK;
        }));
        s.on("/usr/cart/create_order", httpError(r -> {
            Map<JsonObject, List<Integer>> rooms = new LinkedHashMap<>();
            boolean ignoreSellOut = r.i("ignoreSellOut") != 0; // order the years still free, leave out the sold ones
            for (JsonElement e : JsonParser.parseString(r.s("cartInput", "{}")).getAsJsonObject().getAsJsonArray("rooms")) {
                JsonObject in = e.getAsJsonObject(), room = db.find("rooms", "id", in.get("roomId").getAsString());
                List<Integer> years = years(in.get("years").getAsString());
                if (ignoreSellOut) years.removeAll(sold(db, room.get("id").getAsString()));
                if (!ignoreSellOut || !years.isEmpty()) rooms.put(room, years);
            }
            if (rooms.isEmpty()) throw new Fail(1100, "所选年份已售罄");
            JsonObject order = createOrder(db, rooms, r.s("orderInput"));
            for (JsonObject room : rooms.keySet()) { // the ordered rooms leave the cart once the order stands
                for (JsonElement h : Store.where(db.list("cart"), c -> Store.is(c, "roomId", room.get("id").getAsString()))) db.list("cart").remove(h);
            }
            return order;
        }));
        s.on("/usr/product/create_order", httpError(r -> {
            Map<JsonObject, List<Integer>> rooms = new LinkedHashMap<>();
            rooms.put(db.find("rooms", "id", r.s("roomId")), years(r.s("years", "")));
            return createOrder(db, rooms, r.s("orderInput"));
        }));

        // ---- room orders ----
        s.on("/usr/order/orders", r -> {
            int status = r.i("status");
            JsonArray list = Store.where(Store.reversed(db.list("roomOrders")), o -> status == 0 || Store.is(o, "status", status));
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/order/order", httpError(r -> orderDetail(db, db.find("roomOrders", "id", r.s("orderId")))));
        s.on("/usr/order/update_sponsor", httpError(r -> {
            JsonObject o = db.find("roomOrders", "id", r.s("orderId"));
            String code = r.s("sponsorCode", "");
            o.addProperty("sponsorCode", code);
            JsonObject sponsor = new JsonObject();
            sponsor.addProperty("id", 7);
            sponsor.addProperty("code", code);
            sponsor.addProperty("mobile", code);
            sponsor.addProperty("nick", "推荐人");
            sponsor.addProperty("avatar", "");
            o.add("sponsor", sponsor);
            return StandInServer.OK;
        }));
        s.on("/usr/order/fastpay_vcode", httpError(r -> {
            JsonObject o = db.find("roomOrders", "id", r.s("orderId"));
            checkCard(db, r.s("accountId"));
            if (o.get("status").getAsInt() != 2 && o.get("status").getAsInt() != 3) throw new Fail("订单状态不可支付");
            long prepay = db.newId();
            o.addProperty("prepayId", prepay);
            o.addProperty("accountId", r.s("accountId"));
            db.sendCode("pay:" + prepay, UserApi.mobile(db));
            return new JsonPrimitive(prepay);
        }));
        s.on("/usr/order/fastpay", httpError(r -> {
            JsonObject o = db.find("roomOrders", "prepayId", r.s("prepayId"));
            db.checkCode("pay:" + r.s("prepayId"), r.s("vcode"));
            unpaid();
            boolean deposit = o.get("status").getAsInt() == 2;
            o.addProperty("paidAmount", deposit ? o.get("depositAmount").getAsDouble() : o.get("amount").getAsDouble());
            o.addProperty("status", deposit ? 3 : 6);
            if (!deposit) own(db, o);
            return orderDetail(db, o);
        }));

        // ---- my property ----
        s.on("/usr/product/own_products_overall", r -> {
            JsonArray all = db.list("ownProducts");
            JsonObject o = new JsonObject();
            o.addProperty("allNum", all.size());
            o.addProperty("expiredNum", Store.where(all, p -> p.get("expired").getAsBoolean()).size());
            double cost = 0, profit = 0; // held years at the room's price now against the price paid
            for (JsonElement e : Store.where(all, p -> !p.get("expired").getAsBoolean())) {
                JsonObject p = e.getAsJsonObject();
                cost += p.get("price").getAsDouble();
                profit += price(db.find("rooms", "id", p.get("prdId").getAsString())) - p.get("price").getAsDouble();
            }
            o.addProperty("floatProfit", profit);
            o.addProperty("percentage", cost == 0 ? 0 : Math.round(profit / cost * 10000) / 100.0);
            return o;
        });
        s.on("/usr/product/own_rooms", r -> {
            JsonArray rooms = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement e : db.list("ownProducts")) {
                String id = e.getAsJsonObject().get("prdId").getAsString();
                if (seen.contains(id)) continue;
                seen.add(id);
                JsonObject bean = roomBean(db, db.find("rooms", "id", id));
                bean.add("productDetails", byRoom(db, id));
                rooms.add(bean);
            }
            return Store.page(rooms, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/product/own_products_byroom", r -> byRoom(db, r.s("roomId")));
        s.on("/usr/product/contract_url", r -> contract(s, "product", r.s("productId")));
        s.on("/usr/insurance/insurance_contract_url", r -> contract(s, "insurance", r.s("productId")));
        s.on("/usr/insurance/payment_information", httpError(r -> product(db, r.s("productId"))));
        s.on("/usr/insurance/fastpay_vcode", httpError(r -> {
            JsonObject p = db.find("ownProducts", "productId", r.s("productId"));
            checkCard(db, r.s("accountId"));
            if (p.get("insuranceId").getAsInt() != 0) throw new Fail("已购买保障");
            long flow = db.newId();
            p.addProperty("flowId", flow);
            db.sendCode("insurance:" + flow, UserApi.mobile(db));
            JsonObject o = new JsonObject();
            o.addProperty("merorderid", "M" + flow);
            o.addProperty("flowId", flow);
            return o;
        }));
        s.on("/usr/insurance/fastpay", httpError(r -> {
            JsonObject p = db.find("ownProducts", "flowId", r.s("flowId"));
            db.checkCode("insurance:" + r.s("flowId"), r.s("vcode"));
            unpaid();
            p.addProperty("insuranceId", db.newId());
            p.addProperty("insuranceNumber", 1);
            p.addProperty("guaranteeStatus", "1");
            return p.get("insuranceAmount");
        }));
    }

    /** The presenters of these routes read a refusal (1100 with its errdata, an unpaid charge) only from an HTTP error's body. */
    static StandInServer.Handler httpError(StandInServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Fail f) {
                f.status = 400;
                throw f;
            }
        };
    }

    /** Every charge answers this unless a test has called setPaymentsSucceed(true); the order stays unpaid. */
    static void unpaid() {
        if (!StandInServer.paymentsSucceed()) throw new Fail(3001, "支付未完成");
    }

    static void checkCard(Store db, String accountId) {
        if (Store.findOrNull(db.list("bankAccounts"), "id", accountId) == null) throw new Fail("请先选择银行卡");
    }

    static JsonObject city(Store db, String code) {
        return Store.findOrNull(db.list("cities"), "code", code);
    }

    static JsonObject community(Store db, int id) {
        JsonObject c = db.find("communities", "id", id).deepCopy();
        c.add("city", city(db, c.get("cityCode").getAsString()));
        return c;
    }

    static JsonObject area(Store db, int id) {
        JsonObject a = db.find("areas", "id", id).deepCopy();
        a.add("community", community(db, a.get("communityId").getAsInt()));
        return a;
    }

    static JsonObject roomType(Store db, String id) {
        JsonObject t = db.find("roomTypes", "id", id).deepCopy();
        t.add("area", area(db, t.get("areaId").getAsInt()));
        return t;
    }

    /** A RoomInfo: the stored room with its area and room type filled in. */
    static JsonObject room(Store db, JsonObject stored) {
        JsonObject o = stored.deepCopy();
        o.add("area", area(db, stored.get("areaId").getAsInt()));
        o.add("roomType", roomType(db, stored.get("roomTypeId").getAsString()));
        return o;
    }

    /** A RoomBean: the room plus one item per lease year (status 1 = can buy, 2 = locked by an unpaid order, 3 = sold). */
    static JsonObject roomBean(Store db, JsonObject stored) {
        JsonObject o = room(db, stored);
        JsonArray items = new JsonArray();
        for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) items.add(yearItem(db, stored, y));
        o.add("items", items);
        o.add("productDetails", new JsonArray());
        return o;
    }

    static JsonObject yearItem(Store db, JsonObject room, int year) {
        JsonObject i = new JsonObject();
        i.addProperty("year", year);
        String id = room.get("id").getAsString();
        i.addProperty("status", !sold(db, id).contains(year) ? 1 : locked(db, id).contains(year) ? 2 : 3);
        i.addProperty("price", price(room));
        i.addProperty("originalPrice", room.get("originalPrice").getAsDouble());
        i.addProperty("selected", false);
        return i;
    }

    static double price(JsonObject room) {
        return Math.round(room.get("discount").getAsDouble());
    }

    static String name(Store db, JsonObject room) {
        JsonObject area = area(db, room.get("areaId").getAsInt());
        return area.getAsJsonObject("community").get("name").getAsString() + " " + room.get("building").getAsString()
                + "幢" + room.get("unit").getAsString() + "单元" + room.get("roomNo").getAsString() + "室";
    }

    /** Years of a room that are owned or held by an open order. */
    static List<Integer> sold(Store db, String roomId) {
        List<Integer> out = new ArrayList<>();
        JsonElement owned = db.obj("soldYears").get(roomId);
        if (owned != null) for (JsonElement y : owned.getAsJsonArray()) out.add(y.getAsInt());
        for (JsonElement e : db.list("roomOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() == 7) continue;
            for (JsonElement it : o.getAsJsonArray("items")) {
                JsonObject item = it.getAsJsonObject();
                if (item.get("prdId").getAsString().equals(roomId)) out.add(item.get("skuId").getAsInt());
            }
        }
        return out;
    }

    /** Years of a room held by an order that is not paid yet (status 2). */
    static List<Integer> locked(Store db, String roomId) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : Store.where(db.list("roomOrders"), o -> Store.is(o, "status", 2))) {
            for (JsonElement it : e.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = it.getAsJsonObject();
                if (item.get("prdId").getAsString().equals(roomId)) out.add(item.get("skuId").getAsInt());
            }
        }
        return out;
    }

    /** Whether every lease year from start to end (0 = open) lies within the lease and can be bought; both 0 = no limit. */
    static boolean free(Store db, JsonObject room, int start, int end) {
        if (start == 0 && end == 0) return true;
        List<Integer> sold = sold(db, room.get("id").getAsString());
        for (int y = start == 0 ? FIRST_YEAR : start; y <= (end == 0 ? LAST_YEAR : end); y++) {
            if (y < FIRST_YEAR || y > LAST_YEAR || sold.contains(y)) return false;
        }
        return true;
    }

    static List<Integer> years(String s) {
        List<Integer> out = new ArrayList<>();
        for (String y : s.split(",")) if (!y.trim().isEmpty()) out.add(Integer.parseInt(y.trim()));
        return out;
    }

    static String join(List<Integer> years) {
        StringBuilder b = new StringBuilder();
        for (int y : years) b.append(b.length() > 0 ? "," : "").append(y);
        return b.toString();
    }

    /** A new unpaid room order (status 2) for the given rooms and years; a year already taken answers 1100 (售罄). */
    static JsonObject createOrder(Store db, Map<JsonObject, List<Integer>> rooms, String orderInput) {
        UserApi.certified(db);
        JsonArray soldOut = new JsonArray();
        for (Map.Entry<JsonObject, List<Integer>> e : rooms.entrySet()) {
            if (e.getValue().isEmpty()) throw new Fail("请选择年份");
            List<Integer> sold = sold(db, e.getKey().get("id").getAsString());
            for (int y : e.getValue()) if (sold.contains(y)) soldOut.add(String.valueOf(y));
        }
        if (soldOut.size() > 0) {
            Fail f = new Fail(1100, "所选年份已售罄");
            JsonObject d = new JsonObject();
            d.add("years", soldOut);
            f.errdata = d;
            throw f;
        }
        long id = db.newId();
        long now = System.currentTimeMillis();
        JsonArray items = new JsonArray(), voItems = new JsonArray();
        double amount = 0;
        for (Map.Entry<JsonObject, List<Integer>> e : rooms.entrySet()) {
            JsonObject room = e.getKey();
            JsonObject full = room(db, room);
            JsonObject detail = new JsonObject();
            detail.addProperty("prdNo", "P" + room.get("id").getAsString());
            detail.addProperty("prdId", id);
            detail.addProperty("community", full.getAsJsonObject("area").getAsJsonObject("community").get("name").getAsString());
            detail.addProperty("city", full.getAsJsonObject("area").getAsJsonObject("community").getAsJsonObject("city").get("name").getAsString());
            detail.addProperty("area", full.getAsJsonObject("area").get("name").getAsString());
            detail.addProperty("roomType", full.getAsJsonObject("roomType").get("name").getAsString());
            for (String k : new String[]{"building", "unit", "roomNo", "floor"}) detail.add(k, room.get(k));
            JsonArray roomItems = new JsonArray();
            for (int y : e.getValue()) {
                JsonObject it = new JsonObject();
                it.addProperty("prdId", room.get("id").getAsString());
                it.addProperty("prdName", name(db, room));
                it.addProperty("prdDesc", y + "年度使用权");
                it.addProperty("prdImg", "");
                it.addProperty("skuId", String.valueOf(y));
                it.addProperty("skuName", y + "年");
                it.addProperty("type", 1);
                it.addProperty("quantity", 1);
                it.addProperty("price", price(room));
                it.add("detail", detail);
                amount += price(room);
                roomItems.add(it);
                items.add(it);
            }
            JsonObject vo = new JsonObject();
            vo.add("items", roomItems);
            voItems.add(vo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", 2);
        o.addProperty("amount", amount);
        o.addProperty("depositAmount", Math.round(amount * 0.1));
        o.addProperty("paidAmount", 0);
        o.addProperty("createdAt", now);
        o.addProperty("payExpiration", now + 30 * 60 * 1000L);
        o.addProperty("balancePayExpiration", now + 7 * 24 * 3600 * 1000L);
        o.add("items", items);
        o.add("voItems", voItems);
        o.add("user", UserApi.user(db));
        String invite = "";
        try {
            JsonElement code = JsonParser.parseString(orderInput == null ? "{}" : orderInput).getAsJsonObject().get("inviteCode");
            if (code != null) invite = code.getAsString();
        } catch (Exception ignored) {
        }
        o.addProperty("sponsorCode", invite);
        db.list("roomOrders").add(o);
        return orderDetail(db, o);
    }

    static JsonObject orderDetail(Store db, JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.add("platformBankAccount", db.obj("platformBankAccount"));
        JsonObject card = order.has("accountId") ? Store.findOrNull(db.list("bankAccounts"), "id", order.get("accountId").getAsString()) : null;
        if (card != null) {
            JsonObject b = new JsonObject();
            b.add("bankName", card.get("bankName"));
            b.add("accountName", card.get("name"));
            b.add("accountNo", card.get("num"));
            b.add("num", card.get("num"));
            d.add("paymentBankAccount", b);
        }
        d.addProperty("depositPaid", status == 3 || status == 6);
        d.addProperty("balancePaid", status == 6);
        d.addProperty("depositStatus", status == 3 || status == 6 ? 3 : 1); // OrderDetail: 1 unpaid, 3 done
        d.addProperty("balanceStatus", status == 6 ? 3 : 1);
        JsonArray years = new JsonArray();
        for (JsonElement it : order.getAsJsonArray("items")) years.add(it.getAsJsonObject().get("skuId"));
        d.add("years", years);
        return d;
    }

    /** A fully paid room order becomes owned products (one per year). */
    static void own(Store db, JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject room = db.find("rooms", "id", it.get("prdId").getAsString());
            JsonObject p = new JsonObject();
            long id = db.newId();
            p.addProperty("productId", id);
            p.addProperty("productNo", "P" + id);
            p.add("prdId", it.get("prdId"));
            p.add("prdName", it.get("prdName"));
            p.add("prdDesc", it.get("prdDesc"));
            p.addProperty("prdImg", "");
            p.add("year", it.get("skuId"));
            p.add("price", it.get("price"));
            p.add("guaranteedPrice", it.get("price"));
            p.addProperty("guaranteeStatus", "0");
            p.addProperty("expired", false);
            p.add("orderId", order.get("id"));
            p.add("orderTime", order.get("createdAt"));
            p.addProperty("purchaseTime", System.currentTimeMillis());
            p.addProperty("insuranceAmount", Math.round(it.get("price").getAsDouble() * 0.025));
            p.addProperty("insuranceNumber", 0);
            p.addProperty("insuranceId", 0);
            for (String k : new String[]{"roomTypeId", "areaId", "communityId", "cityCode"}) p.add(k, room.get(k));
            db.list("ownProducts").add(p);
        }
    }

    /** A ProductDetails: the owned product with its room filled in. */
    static JsonObject product(Store db, String productId) {
        JsonObject p = db.find("ownProducts", "productId", productId).deepCopy();
        p.add("room", room(db, db.find("rooms", "id", p.get("prdId").getAsString())));
        return p;
    }

    static JsonArray byRoom(Store db, String roomId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.where(db.list("ownProducts"), p -> Store.is(p, "prdId", roomId))) {
            out.add(product(db, e.getAsJsonObject().get("productId").getAsString()));
        }
        return out;
    }

    static JsonObject contract(StandInServer s, String kind, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("url", s.baseUrl + "/contract/" + kind + "-" + id + ".pdf");
        o.addProperty("waitTime", 0);
        return o;
    }
}
