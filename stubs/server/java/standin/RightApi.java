// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.StandInServer.Fail;

/** Right products (权益): the catalogue, orders with deposit and balance, and my rights (/usr/right/...). */
class RightApi {

    static void register(StandInServer s) {
        Store db = s.db;

        s.open("/usr/right/find_products", r -> Store.page(Store.filter(db.list("rightProducts"), r.s("filter")), r.s("marker"), r.i("limit")));
        s.open("/usr/right/find_product_detail", r -> db.find("rightProducts", "id", r.s("id")));
        s.on("/usr/right/save_order", r -> {
            UserApi.certified(db);
            JsonObject p = db.find("rightProducts", "id", r.s("productId"));
            int count = r.i("purchaseCount");
            if (count <= 0) throw new Fail("请选择购买数量");
            if (p.get("sellCount").getAsInt() + count > p.get("totalCount").getAsInt()) throw new Fail("剩余数量不足");
            long now = System.currentTimeMillis();
            java.math.BigDecimal amount = p.get("sellPrice").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(count));
            JsonObject o = new JsonObject();
            o.addProperty("id", db.newId());
            o.add("productId", p.get("id"));
            o.addProperty("purchaseCount", count);
            o.addProperty("amount", amount);
            o.addProperty("depositAmount", Math.round(amount.doubleValue() * 0.2));
            o.addProperty("paidAmount", 0);
            o.add("sellPrice", p.get("sellPrice"));
            o.addProperty("status", 2);
            o.addProperty("createAt", now);
            o.addProperty("payExpiration", now + 30 * 60 * 1000L);
            o.addProperty("balancePayExpiration", now + 7 * 24 * 3600 * 1000L);
            o.addProperty("userId", 1);
            for (String k : new String[]{"communityName", "areaName", "cityName", "imageInfo", "productName", "image"}) o.add(k, p.get(k));
            o.addProperty("notes", "");
            o.addProperty("merchantNotes", "");
            db.list("rightOrders").add(o);
            p.addProperty("sellCount", p.get("sellCount").getAsInt() + count);
            JsonObject m = new JsonObject();
            m.addProperty("depositStatus", 0);
            m.addProperty("balanceStatus", 0);
            m.add("order", order(db, o));
            return m;
        });
        s.on("/usr/right/find_user_orders", r -> {
            String status = r.s("status", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("rightOrders"))) {
                if (status.isEmpty() || status.equals("0") || Store.is(e.getAsJsonObject(), "status", status)) list.add(order(db, e.getAsJsonObject()));
            }
            // the unpaged overload sends neither marker nor limit and reads a bare list
            return r.s("limit") == null ? list : Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/right/find_user_order_detail", r -> detail(db, db.find("rightOrders", "id", r.s("id"))));
        s.on("/usr/right/close_order", r -> {
            JsonObject o = db.find("rightOrders", "id", r.s("orderId"));
            if (o.get("status").getAsInt() != 2) throw new Fail("订单当前不可关闭");
            o.addProperty("status", 7);
            JsonObject p = db.find("rightProducts", "id", o.get("productId").getAsString());
            p.addProperty("sellCount", p.get("sellCount").getAsInt() - o.get("purchaseCount").getAsInt());
            return StandInServer.OK;
        });
        s.on("/usr/right/fastpay_vcode", r -> {
            JsonObject o = db.find("rightOrders", "id", r.s("orderId"));
            ShopApi.checkCard(db, r.s("accountId"));
            int st = o.get("status").getAsInt();
            if (st != 2 && st != 3) throw new Fail("订单状态不可支付");
            long prepay = db.newId();
            o.addProperty("prepayId", prepay);
            o.addProperty("accountId", r.s("accountId"));
            db.sendCode("right:" + prepay, UserApi.mobile(db));
            return new JsonPrimitive(prepay);
        });
        s.on("/usr/right/fastpay", r -> {
            JsonObject o = db.find("rightOrders", "prepayId", r.s("prepayId"));
            db.checkCode("right:" + r.s("prepayId"), r.s("vcode"));
            ShopApi.unpaid();
            boolean deposit = o.get("status").getAsInt() == 2;
            o.addProperty("paidAmount", deposit ? o.get("depositAmount").getAsBigDecimal() : o.get("amount").getAsBigDecimal());
            o.addProperty("status", deposit ? 3 : 6);
            if (!deposit) own(db, o);
            return StandInServer.OK;
        });
        s.on("/usr/right/find_user_products", r -> {
            JsonObject o = new JsonObject();
            o.add("products", db.list("userRightProducts"));
            o.addProperty("productCount", db.list("userRightProducts").size());
            return o;
        });
        s.on("/usr/right/find_user_product_details", r ->
                Store.where(db.list("userRightProductDetails"), d -> Store.is(d, "userRightProductId", r.s("id"))));
    }

    /** A RightProductOrderModel: the stored order with its product filled in. */
    static JsonObject order(Store db, JsonObject o) {
        JsonObject full = o.deepCopy();
        JsonObject p = db.find("rightProducts", "id", o.get("productId").getAsString());
        full.add("product", p);
        full.add("items", p);
        full.add("user", UserApi.user(db));
        return full;
    }

    static JsonObject detail(Store db, JsonObject o) {
        int st = o.get("status").getAsInt();
        JsonObject d = new JsonObject();
        d.add("order", order(db, o));
        d.add("platformBankAccount", db.obj("platformBankAccount"));
        d.addProperty("depositStatus", st == 3 || st == 4 || st == 6 ? 1 : 0);
        d.addProperty("balanceStatus", st == 6 ? 1 : 0);
        JsonObject card = o.has("accountId") ? Store.findOrNull(db.list("bankAccounts"), "id", o.get("accountId").getAsString()) : null;
        if (card != null) {
            JsonObject b = new JsonObject();
            b.add("bankName", card.get("bankName"));
            b.add("accountName", card.get("name"));
            b.add("accountNo", card.get("num"));
            b.add("num", card.get("num"));
            d.add("paymentBankAccount", b);
        }
        return d;
    }

    /** A fully paid order adds the product to my rights. */
    static void own(Store db, JsonObject o) {
        JsonObject p = db.find("rightProducts", "id", o.get("productId").getAsString());
        JsonObject mine = Store.findOrNull(db.list("userRightProducts"), "id", p.get("id").getAsInt() + 100);
        if (mine == null) {
            mine = p.deepCopy();
            mine.addProperty("id", p.get("id").getAsInt() + 100);
            mine.add("userRightProductId", mine.get("id"));
            mine.addProperty("rightProductCount", 0);
            mine.addProperty("rightProductStatus", 1);
            db.list("userRightProducts").add(mine);
        }
        mine.addProperty("rightProductCount", mine.get("rightProductCount").getAsInt() + o.get("purchaseCount").getAsInt());
        long now = System.currentTimeMillis();
        for (int i = 0; i < o.get("purchaseCount").getAsInt(); i++) {
            JsonObject d = new JsonObject();
            long id = db.newId();
            d.addProperty("id", id);
            d.add("userRightProductId", mine.get("id"));
            d.add("productId", p.get("id"));
            d.addProperty("number", "QY" + id);
            d.addProperty("status", 1);
            d.addProperty("userId", 1);
            d.addProperty("startDate", now);
            d.addProperty("endDate", now + p.get("validityTerm").getAsInt() * 30L * 24 * 3600 * 1000);
            d.addProperty("createAt", now);
            d.addProperty("editBy", "系统");
            for (String k : new String[]{"cityName", "communityName", "areaName"}) d.add(k, p.get(k));
            db.list("userRightProductDetails").add(d);
        }
    }
}
