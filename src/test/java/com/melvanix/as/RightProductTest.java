/*
 * Drives the right-product screens under Robolectric: browsing the product list by city and
 * community, ordering with a deposit paid by SMS code, the order list and detail pages, and the
 * user's right-product centre. Most tests get a signed-in, certified user with a bound card
 * through centre(), which prepares that state over HTTP calls carrying the stored token and then
 * opens the centre from the My tab. A screen launched for a result is opened with pickerFrom,
 * which records its intent and request code in the forResult and lastRequest fields, and is
 * answered with deliver, so each deliver must follow the pickerFrom for that same picker.
 * Server-side effects are read back with order(id), and StandInServer.setPaymentsSucceed decides
 * whether a payment goes through.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.account.BankActivity;
import com.melvanix.as.ui.rightproduct.RightProductOrderListActivity;
import com.melvanix.as.ui.rightproduct.RightProductsActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Right products (browse by city/community, buy with a deposit, my orders, my centre). */
public class RightProductTest extends AppTestBase {

    // ---- browse by city and community ----

    @Test
    public void browseByCityThenCommunity() {
        MainActivity main = main();
        // Both filter arguments are null, so the list opens unfiltered; every wait below expects
        // all seven products before any filter is applied.
        RightProductsActivity.getInstance(main, null, null);
        Activity list = next(main);
        waitFor(() -> names(list, R.id.listView).size() == 7, 15000);
        assertEquals(7, names(list, R.id.listView).size());
        // City first: the picker shows its title and the cities, and picking position 1 narrows
        // the list to one product, 珠江湾车位使用权.
        click(list, R.id.buildings_city_tv);
        Activity cities = pickerFrom(list);
        assertTrue(texts(cities).containsAll(List.of("选择城市", "成都", "广州")));
        pick(cities, 1);
        deliver(list, cities);
        assertEquals(List.of("珠江湾车位使用权"), names(list, R.id.listView));
        // With a city already chosen, the community picker lists that city's communities; picking
        // one sets the project label to its name and keeps the same single product.
        click(list, R.id.buildings_project_tv);
        Activity communities = pickerFrom(list);
        assertTrue(texts(communities).containsAll(List.of("选择项目", "珠江湾")));
        pick(communities, 0);
        deliver(list, communities);
        assertEquals("珠江湾", ((TextView) list.findViewById(R.id.buildings_project_tv)).getText().toString());
        assertEquals(List.of("珠江湾车位使用权"), names(list, R.id.listView));
        // The first row's detail page shows the location, the price with a thousands separator (¥
        // 25,000) and its purchase limit.
        row(list, R.id.listView, 0).performClick();
        Activity detail = next(list);
        assertTrue(texts(detail).containsAll(List.of("珠江湾车位使用权", "广州·珠江湾·北区", "¥ 25,000", "限购")));
    }

    @Test
    public void communityWithoutCityPicksBothAndBackKeepsList() {
        MainActivity main = main();
        RightProductsActivity.getInstance(main, null, null);
        Activity list = next(main);
        waitFor(() -> names(list, R.id.listView).size() == 7, 15000);
        // Tapping the community label before any city opens a picker whose request code, captured
        // by pickerFrom, is 103.
        click(list, R.id.buildings_project_tv);
        Activity picker = pickerFrom(list);
        assertEquals(103, lastRequest);
        // With no city yet, the first pick chooses a city: the picker stays open and switches to
        // listing that city's communities.
        pick(picker, 0);
        assertFalse(picker.isFinishing());
        assertTrue(texts(picker).containsAll(List.of("选择项目", "锦城花园", "天府苑")));
        // The second pick chooses 天府苑; the delivered result also fills the city label with 成都 and
        // filters the list down to that community's two products.
        pick(picker, 1);
        deliver(list, picker);
        assertEquals("成都", ((TextView) list.findViewById(R.id.buildings_city_tv)).getText().toString());
        assertEquals(List.of("天府苑车位使用权", "天府苑泳池年卡"), names(list, R.id.listView));
        // the harmless mistake: leave the picker without a choice; the list stays as it was
        click(list, R.id.buildings_city_tv);
        Activity cities = pickerFrom(list);
        // Back finishes the picker without a choice; deliver still hands its result code and
        // intent to the list, and the filter and rows must stay as they were.
        cities.onBackPressed();
        deliver(list, cities);
        assertEquals(List.of("天府苑车位使用权", "天府苑泳池年卡"), names(list, R.id.listView));
    }

    // ---- buy a right product ----

    @Test
    public void buyCountThenPayDepositOpensOrderList() throws Exception {
        // centre() binds the card ending 5678 as the only card, so the pay screen shows it by
        // default.
        Activity centre = centre();
        click(centre, R.id.goBuy);
        Activity list = next(centre);
        waitFor(() -> names(list, R.id.listView).size() == 7, 15000);
        row(list, R.id.listView, 1).performClick();
        Activity detail = next(list);
        // The count starts at 1 and the first minus leaves it there; plus, plus, minus then give
        // 2, and two cards at 3,000 each make the 6,000 total.
        click(detail, R.id.deleteCount);
        click(detail, R.id.addCount);
        click(detail, R.id.addCount);
        click(detail, R.id.deleteCount);
        assertTrue(texts(detail).containsAll(List.of("已选 2 张", "总计 6,000元", "不限购")));
        click(detail, R.id.createOrder);
        Activity pay = next(detail);
        // The pay screen splits the 6,000 total into a 1,200 deposit and a 4,800 balance (1,200 +
        // 4,800 = 6,000) and hides the original-price line.
        assertTrue(texts(pay).containsAll(List.of("招商银行（5678）", "锦城花园会所年卡", "购买数量：2", "定金：1,200 元", "尾款：4,800 元", "待支付")));
        assertFalse(texts(pay).contains("原价：3,000元"));
        click(pay, R.id.commitOrderBtn);
        View dialog = dialog(pay);
        // The pay dialog asks only for the deposit, written without a separator as ¥1200.
        assertTrue(texts(dialog).contains("¥1200"));
        sendCode(dialog);
        // A wrong code is made by dropping the first character of the real one; it must be refused
        // with the toast 验证码错误.
        String code = smsCode;
        ((TextView) dialog.findViewById(R.id.order_pay_code_et)).setText(code.substring(1));
        dialog.findViewById(R.id.order_pay_confirm).performClick();
        idle();
        assertEquals("验证码错误", toast());
        ((TextView) dialog.findViewById(R.id.order_pay_code_et)).setText(code);
        dialog.findViewById(R.id.order_pay_confirm).performClick();
        // While payments are not set to succeed, the correct code ends in 支付未完成: the pay screen
        // stays open and the latest dialog is a progress dialog that is no longer showing.
        waitFor(() -> "支付未完成".equals(toast()), 15000);
        assertEquals("支付未完成", toast());
        assertFalse(pay.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // After switching payments to succeed, a new code is requested and entered; the pay screen
        // then finishes.
        StandInServer.setPaymentsSucceed(true);
        sendCode(dialog);
        ((TextView) dialog.findViewById(R.id.order_pay_code_et)).setText(smsCode);
        dialog.findViewById(R.id.order_pay_confirm).performClick();
        waitFor(pay::isFinishing, 15000);
        assertTrue(toast(), pay.isFinishing());
        // startedLast drains every intent the pay screen started and opens only the last, the
        // order list, where the new order waits for its 4,800 balance.
        Activity orders = startedLast(pay);
        assertTrue(orders instanceof RightProductOrderListActivity);
        waitForText(orders, "待补尾款");
        assertTrue(texts(orders).contains("待付：¥4,800"));
    }

    @Test
    public void payScreenPicksCardOpensAgreementAndCancels() throws Exception {
        // A second card ending 2222 is bound so that the bank picker has two rows.
        Activity centre = centre("6217000011112222");
        click(centre, R.id.goBuy);
        Activity list = next(centre);
        waitFor(() -> names(list, R.id.listView).size() == 7, 15000);
        row(list, R.id.listView, 0).performClick();
        Activity detail = next(list);
        // The first product's count starts below two; one plus tap brings the order to 2.
        assertFalse(texts(detail).contains("已选 2 张"));
        click(detail, R.id.addCount);
        click(detail, R.id.createOrder);
        Activity pay = next(detail);
        assertTrue(texts(pay).contains("购买数量：2"));
        // The number shown on the pay screen is the order id, used at the end to read the order's
        // status back from the server.
        int id = Integer.parseInt(((TextView) pay.findViewById(R.id.orderNumberTv)).getText().toString());
        click(pay, R.id.showWebViewBtn);
        // started() skips intents without a component, so the agreement button must have started
        // ProtocolActivity itself.
        assertTrue(start(started(pay)) instanceof ProtocolActivity);
        click(pay, R.id.bankCardInfoTv);
        Activity banks = pickerFrom(pay);
        assertTrue(banks instanceof BankActivity);
        waitFor(() -> rows(banks, R.id.account_rv) == 2, 15000);
        assertEquals(texts(banks).toString(), 2, rows(banks, R.id.account_rv));
        // Picking the second card and delivering the result switches the pay screen to 中国建设银行
        // ending 2222.
        row(banks, R.id.account_rv, 1).performClick();
        deliver(pay, banks);
        assertTrue(texts(pay).contains("中国建设银行（2222）"));
        // Cancelling finishes the pay screen, starts the order list, and leaves the server order
        // with status 7.
        click(pay, R.id.cancelOrderBtn);
        waitFor(pay::isFinishing, 15000);
        assertTrue(pay.isFinishing());
        assertEquals(RightProductOrderListActivity.class.getName(), started(pay).getComponent().getClassName());
        assertEquals(7, order(id).get("status").getAsInt());
    }

    @Test
    public void orderNeedsCertificationAndCard() {
        MainActivity main = main();
        // Signed in but neither certified nor holding a card, creating an order only toasts and
        // starts no activity.
        signIn(main);
        RightProductsActivity.getInstance(main, null, null);
        Activity list = next(main);
        waitFor(() -> names(list, R.id.listView).size() == 7, 15000);
        row(list, R.id.listView, 0).performClick();
        Activity detail = next(list);
        click(detail, R.id.createOrder);
        assertEquals("请实名并绑定一张银行卡进行购买", toast());
        assertNull(started(detail));
    }

    // ---- my right-product orders ----

    @Test
    public void ordersByStatusAndPaidOrderDetail() throws Exception {
        Activity centre = centre();
        // Two orders are saved over HTTP: pending holds two of product 2, paid one of product 5.
        int pending = saveOrder(2, 2);
        int paid = saveOrder(5, 1);
        StandInServer.setPaymentsSucceed(true);
        smsCode = null;
        // Pays paid's deposit straight through the fastpay endpoints with the first card, then
        // switches successful payments off again.
        String prepay = json(post("/usr/right/fastpay_vcode", "orderId", "" + paid, "accountId", "" + card)).get("result").getAsString();
        waitFor(() -> smsCode != null, 15000);
        post("/usr/right/fastpay", "prepayId", prepay, "vcode", smsCode);
        StandInServer.setPaymentsSucceed(false);
        click(centre, R.id.goOrder);
        Activity orders = next(centre);
        waitFor(() -> rows(orders, R.id.orderList) == 2, 15000);
        List<Integer> perTab = new ArrayList<>();
        // Every tab holds its own RecyclerView with the same id, so all() collects each one and
        // its adapter's data size is read in tab order.
        for (View v : all(orders.getWindow().getDecorView(), R.id.orderList)) perTab.add(((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().size());
        // tabs 全部, 待付款, 补尾款, 已完成, 已关闭
        assertEquals(List.of(2, 1, 1, 0, 0), perTab);
        assertTrue(texts(orders).contains("订单号：" + pending));
        assertTrue(texts(orders).containsAll(List.of("订单号：" + paid, "待补尾款", "待付：¥1,200", "去补尾款")));
        // Row 0 is the paid order: its detail shows the 300 deposit as paid and the 1,200 balance
        // with the card to send it to.
        row(orders, R.id.orderList, 0).findViewById(R.id.goDetailBtn).performClick();
        Activity detail = next(orders);
        waitForText(detail, "收款卡号：5100 1234 5678 9000");
        assertTrue(texts(detail).containsAll(List.of("订单编号：" + paid, "定金：300 元", "已支付", "尾款：1,200 元", "汇款金额：1200", "联系客服", "再次购买")));
        // The copied remittance text formats the amount as 1,200 even though the screen shows
        // 汇款金额：1200.
        click(detail, R.id.copyHK);
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("汇款金额：1,200元\n收款卡号：5100 1234 5678 9000"));
        // CALL_PHONE is granted first; the next intent the app starts is then expected to be
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.leftButton);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Buying again opens 天府苑泳池年卡's detail at one card, total 1,500.
        click(detail, R.id.rightButton);
        Activity rebuy = next(detail);
        waitForText(rebuy, "天府苑泳池年卡");
        assertTrue(texts(rebuy).contains("总计 1,500元"));
    }

    @Test
    public void pendingOrderDetailPaysDepositOrCloses() throws Exception {
        Activity centre = centre();
        // first is one of product 3, second one of product 4; the list shows the later order,
        // second, in row 0.
        int first = saveOrder(3, 1);
        int second = saveOrder(4, 1);
        click(centre, R.id.goOrder);
        Activity orders = next(centre);
        waitFor(() -> rows(orders, R.id.orderList) == 2, 15000);
        row(orders, R.id.orderList, 0).findViewById(R.id.goDetailBtn).performClick();
        Activity detail = next(orders);
        waitForText(detail, "订单编号：" + second);
        assertTrue(texts(detail).containsAll(List.of("待支付", "未开始", "取消订单", "立即支付", "招商银行（5678）")));
        // The right button opens the pay dialog; a successful deposit payment finishes the detail
        // and moves second to status 3.
        click(detail, R.id.rightButton);
        View dialog = dialog(detail);
        StandInServer.setPaymentsSucceed(true);
        sendCode(dialog);
        ((TextView) dialog.findViewById(R.id.order_pay_code_et)).setText(smsCode);
        dialog.findViewById(R.id.order_pay_confirm).performClick();
        waitFor(detail::isFinishing, 15000);
        assertEquals(3, order(second).get("status").getAsInt());
        // Row 1 is first; its left button closes the order, toasting 订单已关闭, and its status becomes
        // 7.
        row(orders, R.id.orderList, 1).findViewById(R.id.goDetailBtn).performClick();
        Activity other = next(orders);
        waitForText(other, "订单编号：" + first);
        click(other, R.id.leftButton);
        waitFor(other::isFinishing, 15000);
        assertEquals("订单已关闭", toast());
        assertEquals(7, order(first).get("status").getAsInt());
    }

    @Test
    public void orderListPagesThenRefreshes() throws Exception {
        Activity centre = centre();
        // Twelve orders: the list shows 10, loading more brings in the last 2 for 12, and
        // refreshing drops back to the first 10.
        for (int i = 0; i < 12; i++) saveOrder(2, 1);
        click(centre, R.id.goOrder);
        Activity orders = next(centre);
        waitFor(() -> rows(orders, R.id.orderList) == 10, 15000);
        assertEquals(10, rows(orders, R.id.orderList));
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = orders.findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        settle();
        assertEquals(12, rows(orders, R.id.orderList));
        layout.autoRefresh();
        settle();
        assertEquals(10, rows(orders, R.id.orderList));
    }

    // ---- my right-product centre ----

    @Test
    public void centreNeedsLoginThenCertificationAndCard() {
        MainActivity main = main();
        // Without sign-in the centre entry routes to LoginActivity; signed in but lacking
        // certification and a card, it only toasts and starts nothing.
        click(main, R.id.main_my_ll);
        click(main, R.id.goRightProduct);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        signIn(main);
        click(main, R.id.goRightProduct);
        assertEquals("请实名并绑定银行卡", toast());
        assertNull(started(main));
    }

    @Test
    public void centreListsMyRightsAndOpensTheirCards() throws Exception {
        Activity centre = centre();
        // The centre lists the one right bought in centre(), with both counts at 1; its row opens
        // a page with the card number and validity period.
        assertTrue(texts(centre).containsAll(List.of("已购产品：1", "持有：1", "锦城花园会所年卡", "已激活", "成都·锦城花园·一期")));
        row(centre, R.id.listView, 0).performClick();
        Activity mine = next(centre);
        waitForText(mine, "卡号：QY0001");
        assertTrue(texts(mine).containsAll(List.of("锦城花园会所年卡", "已激活", "有效期：2023-03-28 至 2024-03-27")));
        click(centre, R.id.goOrder);
        assertEquals(RightProductOrderListActivity.class.getName(), started(centre).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(centre, R.id.callLcxBtn);
        assertEquals(Intent.ACTION_CALL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    // ---- helpers ----

    private int card;
    /**
     * The for-result intent last peeked by pickerFrom; deliver hands the result back against it.
     */
    private Intent forResult;
    /**
     * Request code of that same intent, read by the community-picker test.
     */
    private int lastRequest;

    /** Signs in, certifies and binds a card (through the stand-in's API), then opens the centre from the My tab. */
    private Activity centre(String... moreCards) throws Exception {
        MainActivity main = main();
        signIn(main);
        // Certification and the first card go over HTTP; card keeps that card's id for fastpay
        // calls, and signIn runs again before the centre is opened.
        post("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        card = addCard("6225880212345678");
        for (String num : moreCards) addCard(num);
        signIn(main);
        click(main, R.id.main_my_ll);
        click(main, R.id.goRightProduct);
        Activity centre = next(main);
        // rows() gives -1 until the list and its adapter exist, so this waits for the centre's
        // list to be filled.
        waitFor(() -> rows(centre, R.id.listView) > 0, 15000);
        return centre;
    }

    private int addCard(String num) throws Exception {
        // smsCode is cleared before each request so the wait ends only on this request's code;
        // save_account answers with the new account id in result.
        smsCode = null;
        post("/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        waitFor(() -> smsCode != null, 15000);
        return json(post("/usr/bank/save_account", "num", num, "mobile", PHONE, "vcode", smsCode)).get("result").getAsInt();
    }

    private int saveOrder(int product, int count) throws Exception {
        // The new order's id sits at result.order.id in save_order's answer.
        return json(post("/usr/right/save_order", "productId", "" + product, "purchaseCount", "" + count))
                .getAsJsonObject("result").getAsJsonObject("order").get("id").getAsInt();
    }

    private JsonObject order(int id) throws Exception {
        return json(post("/usr/right/find_user_order_detail", "id", "" + id)).getAsJsonObject("result").getAsJsonObject("order");
    }

    private String post(String path, String... kv) throws Exception {
        // Every call carries the token saved at sign-in, so post needs a prior signIn.
        return call(PreferencesHelper.getData(TokenInfo.class).token, path, kv);
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private Activity pickerFrom(Activity from) {
        // Peeking leaves the intent queued, so next(from) can still open it; its intent and
        // request code are kept for deliver.
        org.robolectric.shadows.ShadowActivity.IntentForResult f = shadowOf(from).peekNextStartedActivityForResult();
        forResult = f.intent;
        lastRequest = f.requestCode;
        return next(from);
    }

    /** Hands the finished activity's result back to the one that started it. */
    private void deliver(Activity to, Activity from) {
        // The source must be finishing; its result code and intent are passed as set, which after
        // back may mean no choice at all.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(forResult, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private void pick(Activity picker, int position) {
        // Clicks the picker row at that position and lets the main looper run so the choice is
        // handled.
        row(picker, R.id.localList, position).performClick();
        idle();
    }

    private Activity startedLast(Activity from) {
        Intent i;
        Intent last = null;
        while ((i = started(from)) != null) last = i;
        return start(last);
    }

    /** The next activity {@code from} started, passing over permission requests. */
    private static Intent started(Activity from) {
        Intent i;
        // Intents with no component are passed over; the loop returns null once the queue is
        // empty.
        while ((i = shadowOf(from).getNextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }

    private View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // Scrolling to the position and idling lays its row out; without that the holder lookup
        // can find nothing.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Returns -1 rather than failing when the list or its adapter is missing, so wait
        // conditions can run before the screen is built.
        return rv == null || rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static List<String> names(Activity a, int listId) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(listId);
        // Every adapter item is cast to RightProductModel and only its productName is kept.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((RightProductModel) o).productName);
        return out;
    }

    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        // Depth-first search that includes v itself, so results come in layout order.
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** Lets the refresh layout's animations run and the stand-in answer. */
    private void settle() {
        // Ten rounds of 500 ms of main-looper time, 5 seconds in all, with idle after each.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            idle();
        }
    }

    /** Taps the dialog's send-code button and waits for the code and for the prepay id to reach the dialog. */
    private void sendCode(View dialog) {
        // Cleared first so the wait ends only on the code this tap asked for; the extra idle lets
        // the dialog take in what came back.
        smsCode = null;
        dialog.findViewById(R.id.order_pay_send_code).performClick();
        waitFor(() -> smsCode != null, 15000);
        idle();
    }

    private View dialog(Activity a) {
        // The pay dialog is looked up by its tag OrderPayDarkDialog; its window's decor view lets
        // texts and findViewById search the whole dialog.
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("OrderPayDarkDialog");
        return d.getDialog().getWindow().getDecorView();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first, so texts come back in layout order; each TextView adds its own text before
        // its children.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

}
