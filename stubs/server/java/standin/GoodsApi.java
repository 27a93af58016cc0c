// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer.Fail;

/** The commodity shop (/usr/commodity/...) and the goods orders, wallet and recharge of https://shop-api.example. */
class GoodsApi {

    static void register(StandInServer s) {
        Store db = s.db;

        // ---- commodities ----
        s.open("/usr/commodity/find_commodity_types", r -> db.list("commodityTypes"));
        s.open("/usr/commodity/commoditys", r -> {
            String type = r.s("commodityType", "");
            JsonArray list = Store.where(db.list("commodities"), c -> type.isEmpty() || type.equals("0") || Store.is(c, "commodityTypeId", type));
            return Store.page(list, r.s("marker"), r.i("limit"));
        });
        s.open("/usr/commodity/commodity_detail", r -> db.find("commodities", "commodityId", r.s("commodityId")));
        s.on("/usr/commodity/commodity_pickup_points", r -> Store.page(db.list("pickupPoints"), r.s("marker"), r.i("limit")));
        s.on("/usr/commodity/find_address", r -> Store.where(db.list("regions"), a -> Store.is(a, "pid", r.i("pid"))));

        // ---- delivery addresses ----
        s.on("/usr/commodity/commodity_user_address", r -> Store.page(db.list("userAddresses"), r.s("marker"), r.i("limit")));
        s.on("/usr/commodity/default_address", r -> Store.findOrNull(db.list("userAddresses"), "defaultAddress", 1));
        s.on("/usr/commodity/update_default_address", r -> {
            db.find("userAddresses", "userAddressId", r.s("userAddressId"));
            for (JsonElement e : db.list("userAddresses")) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("defaultAddress", Store.is(a, "userAddressId", r.s("userAddressId")) ? 1 : 0);
            }
            return StandInServer.OK;
        });
        s.on("/usr/commodity/delete_commodity_user_address", r -> {
            db.list("userAddresses").remove(db.find("userAddresses", "userAddressId", r.s("userAddressId")));
            return StandInServer.OK;
        });
        s.on("/usr/commodity/update_commodity_user_address", r -> {
            String id = r.s("userAddressId", "");
            JsonObject a = id.isEmpty() ? new JsonObject() : db.find("userAddresses", "userAddressId", id);
            if (r.s("recipientName", "").isEmpty() || !r.s("recipientPhoneNumber", "").matches("1\\d{10}")) throw new Fail("请填写收货人和正确的手机号");
            for (String k : new String[]{"province", "city", "area", "street", "detailAddress", "recipientName", "recipientPhoneNumber"}) {
                a.addProperty(k, r.s(k, ""));
            }
            boolean makeDefault = r.i("defaultAddress") == 1 || db.list("userAddresses").size() == 0;
            if (makeDefault) for (JsonElement e : db.list("userAddresses")) e.getAsJsonObject().addProperty("defaultAddress", 0);
            a.addProperty("defaultAddress", makeDefault ? 1 : 0);
            if (id.isEmpty()) {
                a.addProperty("userAddressId", String.valueOf(db.newId()));
                a.addProperty("userId", "1");
                a.addProperty("deleteStatus", "0");
                db.list("userAddresses").add(a);
            }
            return StandInServer.OK;
        });

        // ---- commodity orders ----
        s.on("/usr/commodity/save_commodity_orders", r -> {
            JsonObject c = db.find("commodities", "commodityId", r.s("commodityId"));
            int count = r.i("commodityPurchaseCount");
            if (count <= 0) throw new Fail("请选择购买数量");
            int left = c.get("commodityTotalCount").getAsInt() - c.get("commoditySoldCount").getAsInt() - c.get("commodityLockCount").getAsInt();
            if (count > left) throw new Fail("库存不足");
            double total = Math.round(c.get("commodityPrice").getAsDouble() * count * 100) / 100.0;
            double wallet = r.d("walletPaymentAmount");
            if (wallet > db.obj("wallet").get("balance").getAsDouble() || wallet > total) throw new Fail("椿芽余额不足");
            int type = r.i("orderDistributionType");
            String addressId = r.s("userDistributionAddressId", "");
            JsonObject point = Store.findOrNull(db.list("pickupPoints"), "commodityPickupPointId", r.i("productPickupPointId"));
            JsonObject address = Store.findOrNull(db.list("userAddresses"), "userAddressId", addressId);
            if (type == 1 && point == null) throw new Fail("请选择自提点");
            if (type == 2 && address == null) throw new Fail("请选择收货地址");
            JsonObject o = new JsonObject();
            long id = db.newId();
            o.addProperty("orderId", id);
            o.addProperty("orderNumber", "C" + System.currentTimeMillis());
            o.addProperty("commodityId", c.get("commodityId").getAsString());
            for (String k : new String[]{"commodityName", "commodityPrice", "commoditySpecification", "commodityImageList"}) o.add(k, c.get(k));
            o.addProperty("commodityPurchaseCount", count);
            o.addProperty("orderTotalPrice", total);
            o.addProperty("walletPaymentAmount", wallet);
            o.addProperty("bankCardPaymentAmount", Math.round((total - wallet) * 100) / 100.0);
            o.addProperty("orderStatus", 1);
            o.addProperty("orderDistributionType", type);
            o.addProperty("productPickupPointId", r.i("productPickupPointId"));
            o.addProperty("userDistributionAddressId", addressId.isEmpty() ? 0 : Integer.parseInt(addressId));
            o.addProperty("orderTime", System.currentTimeMillis());
            o.addProperty("cancelOrderTime", System.currentTimeMillis() + 30 * 60 * 1000L); // unpaid orders close after 30 minutes
            o.addProperty("userId", 1);
            if (address != null) o.add("commodityUserAddress", address.deepCopy());
            db.list("commodityOrders").add(o);
            c.addProperty("commodityLockCount", c.get("commodityLockCount").getAsInt() + count);
            return new JsonPrimitive(String.valueOf(id));
        });
        s.on("/usr/commodity/commodity_orders", r -> {
            String status = r.s("orderStatus", "0");
            JsonArray list = Store.where(Store.reversed(db.list("commodityOrders")), o -> status.equals("0") || Store.is(o, "orderStatus", status));
            JsonArray full = new JsonArray();
            for (JsonElement e : list) full.add(commodityOrder(db, e.getAsJsonObject()));
            return Store.page(full, r.s("marker"), r.i("limit"));
        });
        s.on("/usr/commodity/commodity_order", r -> commodityOrder(db, db.find("commodityOrders", "orderId", r.s("orderId"))));
        s.on("/usr/commodity/cancel_order", r -> {
            JsonObject o = db.find("commodityOrders", "orderId", r.s("orderId"));
            if (o.get("orderStatus").getAsInt() != 1) throw new Fail("订单当前不可取消");
            o.addProperty("orderStatus", 7);
            o.addProperty("orderCancleTime", System.currentTimeMillis());
            o.addProperty("cancelOrderTime", System.currentTimeMillis());
            unlock(db, o);
            return StandInServer.OK;
        });
        s.on("/usr/commodity/confirm_receipt", r -> {
            JsonObject o = db.find("commodityOrders", "orderId", r.s("orderId"));
            int st = o.get("orderStatus").getAsInt();
            if (st != 3 && st != 5) throw new Fail("订单当前不可确认收货");
            o.addProperty("orderStatus", 6);
            return StandInServer.OK;
        });
        s.on("/usr/commodity/fastpay_vcode", r -> {
            JsonObject o = db.find("commodityOrders", "orderId", r.s("orderId"));
            ShopApi.checkCard(db, r.s("accountId"));
            if (o.get("orderStatus").getAsInt() != 1) throw new Fail("订单状态不可支付");
            long flow = db.newId();
            o.addProperty("merorderId", "M" + flow);
            o.addProperty("accountId", r.s("accountId"));
            db.sendCode("commodity:M" + flow, UserApi.mobile(db));
            JsonObject m = new JsonObject();
            m.addProperty("merorderid", "M" + flow);
            m.addProperty("flowId", flow);
            return m;
        });
        s.on("/usr/commodity/fastpay", r -> {
            JsonObject o = db.find("commodityOrders", "merorderId", r.s("merorderId"));
            db.checkCode("commodity:" + r.s("merorderId"), r.s("vcode"));
            ShopApi.unpaid();
            paid(db, o);
            return StandInServer.OK;
        });
        s.on("/usr/commodity/fastpay_confirm", r -> {
            JsonObject o = db.find("commodityOrders", "orderId", r.s("orderId"));
            if (o.get("bankCardPaymentAmount").getAsDouble() > 0) throw new Fail("订单需银行卡支付");
            if (o.get("walletPaymentAmount").getAsDouble() > 0) ShopApi.unpaid();
            paid(db, o);
            return StandInServer.OK;
        });

        // ---- shop-api: goods orders ----
        s.on("/commodityApp/queryOrderList", r -> {
            int status = r.i("orderStatus");
            JsonArray list = Store.where(Store.reversed(db.list("goodsOrders")), o -> status == 0 || Store.is(o, "orderStatus", status));
            int size = r.i("pageSize") <= 0 ? 10 : r.i("pageSize");
            return Store.pageAt(list, (Math.max(r.i("currentPage"), 1) - 1) * size, size);
        });
        s.on("/commodityApp/queryOrderDetail", ShopApi.httpError(r -> goods(db, "orderNumber", r.s("orderNumber"))));
        s.on("/commodityApp/queryAllPoint", ShopApi.httpError(r -> db.list("selfAddresses")));
        s.on("/commodityApp/saveReceivingRemarks", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.s("orderId"));
            o.addProperty("productPickupPointId", r.s("productPickupPointId"));
            o.addProperty("selfAddress", r.s("selfAddress", ""));
            JsonObject i = new JsonObject();
            i.addProperty("inventoryStatus", false); // true tells the app the goods sold out
            return i;
        }));
        s.on("/wallet/submitWalletPayment", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.s("orderId"));
            double amount = r.d("walletPaymentAmount");
            if (amount > db.obj("wallet").get("balance").getAsDouble()) throw new Fail("椿芽余额不足");
            ShopApi.unpaid();
            spend(db, amount);
            o.addProperty("walletPaymentAmount", (int) amount);
            o.addProperty("bankCardPaymentAmount", o.get("orderTotalPrice").getAsDouble() - amount);
            o.addProperty("orderActualPaymentAmount", o.get("orderTotalPrice").getAsDouble() - amount);
            return StandInServer.OK;
        }));
        s.on("/paymentApp/queryPaymentVerificationCode", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.s("orderId"));
            ShopApi.checkCard(db, r.s("accountId"));
            if (o.get("orderStatus").getAsInt() != 1) throw new Fail("订单状态不可支付");
            long flow = db.newId();
            o.addProperty("merorderid", "M" + flow);
            db.sendCode("goods:M" + flow, UserApi.mobile(db));
            JsonObject m = new JsonObject();
            m.addProperty("merorderid", "M" + flow);
            m.addProperty("flowId", flow);
            return m;
        }));
        s.on("/paymentApp/orderPay", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "merorderid", r.s("merorderid"));
            db.checkCode("goods:" + r.s("merorderid"), r.s("vcode"));
            ShopApi.unpaid();
            goodsPaid(o);
            return StandInServer.OK;
        }));
        s.on("/order/payTheOrder/*", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.tail());
            if (o.get("orderActualPaymentAmount").getAsDouble() > 0) throw new Fail("订单需银行卡支付");
            if (o.get("walletPaymentAmount").getAsDouble() > 0) ShopApi.unpaid();
            goodsPaid(o);
            return StandInServer.OK;
        }));
        s.on("/order/cancelOrder/*", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.tail());
            if (o.get("orderStatus").getAsInt() != 1) throw new Fail("订单当前不可取消");
            o.addProperty("orderStatus", 6);
            o.addProperty("orderStatusName", "已取消");
            return StandInServer.OK;
        }));
        s.on("/order/confirmReceiptById/*", ShopApi.httpError(r -> {
            JsonObject o = goods(db, "orderId", r.tail());
            int st = o.get("orderStatus").getAsInt();
            if (st != 3 && st != 4) throw new Fail("订单当前不可确认取货");
            o.addProperty("orderStatus", 5); // the app's goods-order tabs: 1 待支付, 3 已支付, 4 待签收, 5 已提货, 6 已取消
            o.addProperty("orderStatusName", "已提货");
            return StandInServer.OK;
        }));
        s.on("/link/queryLink", r -> db.obj("popularize"));

        // ---- shop-api: wallet and recharge ----
        s.on("/walletApp/queryWalletDetail", r -> {
            JsonObject w = db.obj("wallet");
            JsonObject o = new JsonObject();
            o.addProperty("userId", 1);
            o.addProperty("userWalletId", 1);
            o.add("availableBalance", w.get("balance"));
            o.add("lockedAmount", w.get("lockAmount"));
            o.add("totalAmount", w.get("afterTotalAmount"));
            o.add("consumptionAmount", w.get("consumAmount"));
            return o;
        });
        s.on("/walletApp/queryWalletTotalFlow", r -> {
            JsonArray flows = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("walletNodes"))) {
                JsonObject n = e.getAsJsonObject(), f = new JsonObject();
                f.addProperty("id", n.get("transTime").getAsLong() / 1000);
                f.add("transactionAmount", n.get("transAmount"));
                f.add("amount", n.get("transAmount"));
                f.add("availableBalance", n.get("afterAvailableDepositAmount"));
                f.add("totalAmount", n.get("afterTotalAmount"));
                f.addProperty("transactionType", n.get("transType").getAsInt() == 1 ? 1 : 2); // the shop's legend: 1 in, 2 out
                f.addProperty("transactionTypeName", n.get("transType").getAsInt() == 1 ? "充值" : "消费");
                f.addProperty("transactionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(n.get("transTime").getAsLong())));
                f.add("createdAt", n.get("transTime"));
                f.addProperty("userId", 1);
                flows.add(f);
            }
            int size = r.i("pageSize") <= 0 ? 10 : r.i("pageSize");
            return Store.pageAt(flows, (Math.max(r.i("currentPage"), 1) - 1) * size, size);
        });
        s.on("/scaleSetting/queryAppScaleSetting", r -> db.list("scaleSettings"));
        s.on("/walletApp/queryWalletVerificationCode", ShopApi.httpError(r -> {
            db.find("scaleSettings", "idScaleSetting", r.s("scaleSettingId"));
            ShopApi.checkCard(db, r.s("accountId"));
            long flow = db.newId();
            db.obj("account").addProperty("rechargeScale", r.s("scaleSettingId"));
            db.sendCode("recharge:M" + flow, UserApi.mobile(db));
            JsonObject m = new JsonObject();
            m.addProperty("merorderid", "M" + flow);
            m.addProperty("flowId", flow);
            return m;
        }));
        s.on("/walletApp/walletBankPay", ShopApi.httpError(r -> {
            db.checkCode("recharge:" + r.s("merorderId"), r.s("vcode"));
            ShopApi.unpaid();
            JsonObject scale = db.find("scaleSettings", "idScaleSetting", db.obj("account").get("rechargeScale").getAsString());
            JsonObject w = db.obj("wallet");
            double add = scale.get("chunYa").getAsDouble();
            w.addProperty("balance", w.get("balance").getAsDouble() + add);
            w.addProperty("afterTotalAmount", w.get("afterTotalAmount").getAsDouble() + add);
            node(db, 1, add);
            return StandInServer.OK;
        }));
    }

    static JsonObject goods(Store db, String field, String value) {
        return db.find("goodsOrders", field, value);
    }

    static void goodsPaid(JsonObject o) {
        o.addProperty("orderStatus", 3); // 3 支付成功 (GoodsOrderAdapter); 5 is picked up
        o.addProperty("orderStatusName", "待取货");
        o.addProperty("orderPaymentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A CommodityOrderDetail: the stored order with its pickup point and delivery address (kept at ordering) filled in. */
    static JsonObject commodityOrder(Store db, JsonObject o) {
        JsonObject full = o.deepCopy();
        full.add("pickupPoints", Store.findOrNull(db.list("pickupPoints"), "commodityPickupPointId", o.get("productPickupPointId").getAsInt()));
        if (!o.has("commodityUserAddress")) {
            full.add("commodityUserAddress", Store.findOrNull(db.list("userAddresses"), "userAddressId", o.get("userDistributionAddressId").getAsString()));
        }
        return full;
    }

    /** A paid commodity order: the wallet part is spent, stock moves from locked to sold. */
    static void paid(Store db, JsonObject o) {
        spend(db, o.get("walletPaymentAmount").getAsDouble());
        o.addProperty("orderStatus", o.get("orderDistributionType").getAsInt() == 1 ? 4 : 2);
        o.addProperty("orderPaymentTime", System.currentTimeMillis());
        JsonObject card = o.has("accountId") ? Store.findOrNull(db.list("bankAccounts"), "id", o.get("accountId").getAsString()) : null;
        if (card != null) {
            o.add("orderPaymentBank", card.get("bankName"));
            o.add("orderPaymentCardNumber", card.get("num"));
        }
        unlock(db, o);
        JsonObject c = db.find("commodities", "commodityId", o.get("commodityId").getAsString());
        c.addProperty("commoditySoldCount", c.get("commoditySoldCount").getAsInt() + o.get("commodityPurchaseCount").getAsInt());
    }

    static void unlock(Store db, JsonObject o) {
        JsonObject c = db.find("commodities", "commodityId", o.get("commodityId").getAsString());
        c.addProperty("commodityLockCount", Math.max(0, c.get("commodityLockCount").getAsInt() - o.get("commodityPurchaseCount").getAsInt()));
    }

    static void spend(Store db, double amount) {
        if (amount <= 0) return;
        JsonObject w = db.obj("wallet");
        w.addProperty("balance", w.get("balance").getAsDouble() - amount);
        w.addProperty("consumAmount", w.get("consumAmount").getAsDouble() + amount);
        w.addProperty("afterConsumAmount", w.get("afterConsumAmount").getAsDouble() + amount);
        node(db, 4, -amount); // 4 支出成功 (the wallet's legend)
    }

    static void node(Store db, int type, double amount) {
        JsonObject w = db.obj("wallet"), n = new JsonObject();
        n.addProperty("id", "N" + db.newId());
        n.addProperty("userId", 1);
        n.addProperty("transType", type);
        n.addProperty("transTime", System.currentTimeMillis());
        n.addProperty("transAmount", amount);
        n.add("afterAvailableDepositAmount", w.get("balance"));
        n.add("afterConsumAmount", w.get("afterConsumAmount"));
        n.add("afterTotalAmount", w.get("afterTotalAmount"));
        n.addProperty("withdrawalAfterLockAmount", 0);
        n.addProperty("depositAfterLockAmount", 0);
        n.addProperty("unlockAmount", 0);
        db.list("walletNodes").add(n);
    }
}
