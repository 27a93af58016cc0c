/*
 * Exercises the account screens reached from the My tab end to end under Robolectric, driving real
 * activities against the local server on port 8480 that AppTestBase starts for each test. Most
 * tests sign in through the app, may certify the user and bind a card through direct API calls,
 * and open a screen by its row index in my_rv. They then tap views by id or by visible text and
 * compare the shown text, toasts and server balances. withUser and withRight restart the server on
 * an edited copy of its data, so they come before any screen is opened.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.ui.dialog.WalletAgreementDialog;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.account.ReChargeActivity;
import com.melvanix.as.ui.my.account.WalletWithdrawActivity;
import com.melvanix.as.ui.my.order.GoodsOrderListActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import standin.StandInServer;

/** The account pages reached from the My tab (wallet, rebate, orders, property, block account, team). */
public class AccountTest extends AppTestBase {

    /** Signs in, opens the My tab and taps its row {@code row}. */
    private Activity myRow(int row) {
        // Each call starts a new MainActivity, which AppTestBase destroys after the test. Sign-in
        // finishes before the My tab is opened.
        MainActivity main = main();
        signIn(main);
        click(main, R.id.main_my_ll);
        clickItem(main.findViewById(R.id.my_rv), row);
        // Robolectric only records started intents, so next waits for the intent the row tap
        // started and builds that activity.
        return next(main);
    }

    @Test
    public void blockAccountRegeneratesAndCopiesTheSecret() {
        // Row 7 of the My list is the block account page. The phone number appearing shows that
        // its data has loaded.
        Activity block = myRow(7);
        waitForText(block, PHONE);
        String secret = ((TextView) block.findViewById(R.id.tv_secret)).getText().toString();
        // Refreshing asks first through the fragment tagged commonDialog. Only confirming that
        // dialog replaces the secret.
        click(block, R.id.tv_refresh);
        CommonDialog dialog = (CommonDialog) ((androidx.fragment.app.FragmentActivity) block)
                .getSupportFragmentManager().findFragmentByTag("commonDialog");
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        String renewed = ((TextView) block.findViewById(R.id.tv_secret)).getText().toString();
        // The secret must change after confirmation, and the copy below must carry the new secret,
        // not the first one.
        assertNotEquals(secret, renewed);
        click(block, R.id.btn_copy);
        ClipboardManager cm = (ClipboardManager) block.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a label followed by the secret, so contains is used rather than
        // equals.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("我的密钥：" + renewed));
    }

    /** Taps the view that shows {@code text} (its nearest clickable ancestor). */
    private void tapText(View root, String text) {
        // Searches the whole tree from root depth-first, so text shown in several places resolves
        // to the first shown match.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // isShown is false when the view or any ancestor is not visible, so text in a hidden tab
        // or page never matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Calls the stand-in as the signed-in user; fails unless it answers success. */
    private static JsonObject post(String path, String... kv) throws Exception {
        // Uses the token the app stored at sign-in, so this works only after signIn. call throws
        // AssertionError unless the reply contains success true.
        return JsonParser.parseString(call(PreferencesHelper.getData(TokenInfo.class).token, path, kv)).getAsJsonObject();
    }

    /** Certifies the user and binds a card through the API, then signs in again so the app caches them. */
    private void certifyWithCard(Activity main) throws Exception {
        // The order is fixed: certification first, then an SMS code for the card's phone, then the
        // account save that consumes that code.
        post("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        // Cleared first, so the wait below sees the code printed for this request and not one left
        // over from sign-in.
        smsCode = null;
        post("/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        waitFor(() -> smsCode != null, 15000);
        post("/usr/bank/save_account", "num", "6225880212345678", "mobile", PHONE, "vcode", smsCode);
        // Signing in again makes the app cache the profile that now has the certification and the
        // card ending 5678, which the withdraw screens show.
        signIn(main);
    }

    /** An older 15-digit ID number on the stored profile. */
    private static void shortIdentity() {
        // Changes only the app's stored copy of the profile, not the server's record. The masked
        // 51…23 checked later comes from this 15-digit value.
        com.melvanix.as.entity.UserDetail detail = PreferencesHelper.getData(com.melvanix.as.entity.UserDetail.class);
        detail.certification.identity = "510104900101123";
        PreferencesHelper.saveData(detail);
    }

    /** Lets the posted delay pass (the looper's clock does not run by itself). */
    private void later(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs whatever falls due.
        // This is how delayed posts, such as the wallet agreement dialog, get to run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    private static java.util.List<?> data(View list) {
        // Throws ClassCastException unless the list's adapter is a BaseQuickAdapter. Returns the
        // adapter's current data, so it is read again on every poll.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndFlowsOnceTheAgreementIsAgreed() throws Exception {
        // Nine copies of the first seeded node, with transTime 1650000000001 to 1650000000009, are
        // placed before the three seeded nodes. That makes 12 flows, so the list needs a second
        // page.
        withUser(user -> { // 9 older deposits before the seeded three: 12 flows, two pages
            com.google.gson.JsonArray nodes = new com.google.gson.JsonArray();
            for (int i = 1; i <= 9; i++) {
                JsonObject n = user.getAsJsonArray("walletNodes").get(0).getAsJsonObject().deepCopy();
                n.addProperty("transTime", 1650000000000L + i);
                nodes.add(n);
            }
            nodes.addAll(user.getAsJsonArray("walletNodes"));
            user.add("walletNodes", nodes);
        });
        // Row 3 opens AccountActivity. Its tab strip account_stl switches between the wallet, card
        // and rebate pages tapped below.
        AccountActivity account = (AccountActivity) myRow(3);
        tapText(account.findViewById(R.id.account_stl), "钱包");
        // The agreement dialog appears only after a delay on the main looper, so the clock is
        // moved 500 ms before the dialog is looked up.
        later(500);
        WalletAgreementDialog agreement = (WalletAgreementDialog) account.getSupportFragmentManager().findFragmentByTag("");
        // Declining leaves the flows unloaded, so no flow text such as the deposit entry appears.
        agreement.getDialog().findViewById(R.id.notAgrerment).performClick();
        idle();
        assertFalse(texts(account).contains("存款成功"));
        // Switching to the card tab and back brings the agreement dialog up again, because it was
        // not agreed.
        tapText(account.findViewById(R.id.account_stl), "银行卡");
        tapText(account.findViewById(R.id.account_stl), "钱包");
        later(500);
        agreement = (WalletAgreementDialog) account.getSupportFragmentManager().findFragmentByTag("");
        agreement.getDialog().findViewById(R.id.agreementButton).performClick();
        waitForText(account, "支出成功");
        // Both amounts come from the seeded flows, which are shown on the first page.
        assertTrue(texts(account).containsAll(java.util.Arrays.asList("200", "250")));
        RecyclerView flows = account.findViewById(R.id.listView);
        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) flows.getAdapter()).getLoadMoreModule().loadMoreToLoading(); // as scrolling to the end does
        waitFor(() -> data(flows).size() == 12, 15000);
        // 9 added + 3 seeded = 12, so both pages have arrived. After agreeing, agreementLink must
        // be GONE.
        assertEquals(12, data(flows).size());
        assertEquals(View.GONE, account.findViewById(R.id.agreementLink).getVisibility());
    }

    @Test
    public void rebateShowsBillsAndWithdrawsToTheDefaultCard() throws Exception {
        MainActivity main = main();
        signIn(main);
        // Withdrawing needs a certified user with a bound card, so this happens before the account
        // screen is opened.
        certifyWithCard(main);
        click(main, R.id.main_my_ll);
        clickItem(main.findViewById(R.id.my_rv), 3);
        AccountActivity account = next(main);
        tapText(account.findViewById(R.id.account_stl), "返佣");
        // 1280.50 is the available rebate and sets the withdraw cap below. 1580.50 is a second
        // figure shown beside it.
        waitForText(account, "1280.50");
        assertTrue(texts(account).contains("1580.50"));
        // Set before the withdraw screen opens, so that screen reads the 15-digit number. The
        // display keeps the first two and last two digits.
        shortIdentity();
        click(account, R.id.rebate_bottom_tv);
        Activity withdraw = next(account);
        // The monthly-limit text shows that the withdraw rules have loaded.
        waitForText(withdraw, "每月可提现 3 次");
        assertEquals("51**************23", text(withdraw, R.id.withdraw_identity));
        assertTrue(text(withdraw, R.id.withdraw_bank), text(withdraw, R.id.withdraw_bank).endsWith("（5678）"));
        // 5000 is above the 1280.50 available. The field is reset to 1280.50, a toast reports the
        // excess, and confirm stays disabled.
        type(withdraw, R.id.withdraw_amount_edit, "5000");
        assertEquals("1280.50", text(withdraw, R.id.withdraw_amount_edit));
        assertEquals("超过了最大提现金额", toast());
        assertFalse(withdraw.findViewById(R.id.withdraw_confirm).isEnabled());
        ((android.widget.CheckBox) withdraw.findViewById(R.id.withdraw_cb)).setChecked(true);
        type(withdraw, R.id.withdraw_amount_edit, "50");
        // 50 passes the field's cap, but confirming is rejected with the minimum-amount toast, so
        // the lower limit lies above 50.
        click(withdraw, R.id.withdraw_confirm);
        waitFor(() -> "低于最低提现金额".equals(toast()), 15000);
        assertEquals("低于最低提现金额", toast());
        // withdraw_amount_all fills in the whole 1280.50. After success the server's available
        // commission is 0, so the full amount was applied for.
        click(withdraw, R.id.withdraw_amount_all);
        click(withdraw, R.id.withdraw_confirm);
        waitForText(withdraw, "申请成功");
        assertEquals(0.0, post("/usr/promotion/commission").getAsJsonObject("result").get("available").getAsDouble(), 0.001);
    }

    @Test
    public void roomOrdersAreListedByStatusAndOpenOne() throws Exception {
        MainActivity main = main();
        signIn(main);
        certifyWithCard(main);
        // Two room orders for 2029 are created through the API. Only the first is paid below,
        // after payments are set to succeed.
        long first = post("/usr/product/create_order", "roomId", "R1", "years", "2029", "orderInput", "{}")
                .getAsJsonObject("result").getAsJsonObject("order").get("id").getAsLong();
        post("/usr/product/create_order", "roomId", "R3", "years", "2029", "orderInput", "{}");
        StandInServer.setPaymentsSucceed(true);
        // fastpay_vcode returns a prepay id and makes the server print an SMS code. That code
        // reaches smsCode and is used by the fastpay call.
        long prepay = post("/usr/order/fastpay_vcode", "orderId", "" + first,
                "accountId", PreferencesHelper.getData(com.melvanix.as.entity.UserDetail.class).bankAccounts.get(0).id + "")
                .get("result").getAsLong();
        post("/usr/order/fastpay", "prepayId", "" + prepay, "vcode", smsCode);
        click(main, R.id.main_my_ll);
        // Row 5 opens the room order list. Its tabs are fragments in the support fragment manager.
        clickItem(main.findViewById(R.id.my_rv), 5);
        androidx.fragment.app.FragmentActivity orders = next(main);
        waitForText(orders, "补尾款");
        assertTrue(texts(orders).contains("待付款"));
        // The first page lists all 3 orders. Each tab's list is reached through its own fragment's
        // view.
        assertEquals(3, data(orders.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.order_list_rv)).size());
        tapText(orders.findViewById(R.id.order_list_tb), "补尾款");
        // Fragment index 2 backs the tab tapped above. It fills only after the tap, hence the
        // wait.
        RecyclerView paying = orders.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.order_list_rv);
        waitFor(() -> data(paying).size() == 1, 15000);
        // The paid first order is the only row there.
        assertEquals(first, ((com.melvanix.as.entity.OrderInfo) data(paying).get(0)).id);
        clickItem(paying, 0);
        Activity order = next(orders);
        // The detail screen is recognised by the order id shown on it.
        waitForText(order, String.valueOf(first));
    }

    @Test
    public void propertyShowsHoldingsContractsAndBuysAGuarantee() throws Exception {
        MainActivity main = main();
        signIn(main);
        // Row 6 opens the property page. The 3 and the hold count of 2 come from the seeded
        // holdings.
        Activity property = myRowFrom(main, 6);
        waitForText(property, "3");
        assertEquals("2", text(property, R.id.property_hold));
        // Two years of R4 at 11,400 each are worth 22,800 against 25,800 paid: (22,800 − 25,800) /
        // 25,800 = −0.1163, shown as -11.63%.
        waitForText(property, "-11.63%"); // held 2027 and 2028 of R4, paid 25,800, at 11,400 a year now
        clickItem(property.findViewById(R.id.property_rv), 0);
        waitForText(property, "点击补购");
        tapText(property.getWindow().getDecorView(), "点击补购");
        // Before certification, card and signature, the top-up tap shows only the prerequisites
        // toast.
        assertEquals("发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤", toast());
        tapText(property.getWindow().getDecorView(), "查看合同");
        waitFor(() -> org.robolectric.Shadows.shadowOf(property).peekNextStartedActivity() != null, 15000);
        // The contract opens through an intent whose URI contains .pdf.
        assertTrue(org.robolectric.Shadows.shadowOf(property).getNextStartedActivity().toUri(0).contains(".pdf"));

        // Nickname, avatar and signature are set through the API. certifyWithCard then signs in
        // again, so the app has a complete profile and the top-up tap opens an order screen.
        post("/usr/user/update_nick", "nick", "小明");
        post("/usr/user/update_avatar", "avatar", "http://localhost:8480/lcx_img/a.png");
        post("/usr/user/update_signature", "signature", "http://localhost:8480/lcx_img/s.png");
        certifyWithCard(main);
        Activity again = myRowFrom(main, 6);
        clickItem(again.findViewById(R.id.property_rv), 0);
        waitForText(again, "点击补购");
        tapText(again.getWindow().getDecorView(), "点击补购");
        Activity order = next(again);
        // The order screen shows the product P9002 and the amount 320.
        waitForText(order, "P9002");
        assertTrue(texts(order).contains("320"));
        click(order, R.id.add_bank_cb);
        click(order, R.id.order_pay);
        androidx.fragment.app.DialogFragment pay = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) order)
                .getSupportFragmentManager().findFragmentByTag("OrderPayDialog");
        // setPaymentsSucceed(true) is not called in this test, so the SMS payment ends with the
        // unfinished toast and the order screen stays open.
        paySms(pay.getDialog().getWindow().getDecorView());
        waitFor(() -> "支付未完成".equals(toast()), 15000); // unpaid: no 支付成功, the screen stays
        assertFalse(order.isFinishing());
    }

    /** Opens the My tab of {@code main} (signed in) and taps its row {@code row}. */
    private Activity myRowFrom(MainActivity main, int row) {
        // Unlike myRow, this does not sign in, so a test that has already signed in can reopen a
        // row without logging in again.
        click(main, R.id.main_my_ll);
        clickItem(main.findViewById(R.id.my_rv), row);
        return next(main);
    }

    @Test
    public void myTeamShowsPointsAndExchangesThem() {
        // Row 2 opens the team points page for a user with no sales right. The total starts at 60.
        Activity team = myRow(2);
        waitForText(team, "30积分");
        assertTrue(text(team, R.id.totalScore), text(team, R.id.totalScore).endsWith("60"));
        tapText(team.getWindow().getDecorView(), "积分兑换");
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) team)
                .getSupportFragmentManager().findFragmentByTag("")).getDialog();
        ((TextView) dialog.findViewById(R.id.pointEt)).setText("80");
        dialog.findViewById(R.id.dialogConfirm).performClick();
        // 80 is above the 60 available, so confirming gives the maximum toast.
        assertEquals("最多可兑换60个积分", toast());
        ((TextView) dialog.findViewById(R.id.pointEt)).setText("25");
        dialog.findViewById(R.id.dialogConfirm).performClick();
        // Exchanging 25 points leaves 60 − 25 = 35.
        waitFor(() -> text(team, R.id.totalScore).endsWith("35"), 15000);
        assertTrue(text(team, R.id.totalScore), text(team, R.id.totalScore).endsWith("35"));
        click(team, R.id.logOut);
        // Tapping logOut leads to a view that shows the deduction of 25.
        waitForText(team, "扣除积分：25");
    }

    @Test
    public void walletWithdrawalClampsTheAmountAndApplies() throws Exception {
        MainActivity main = main();
        signIn(main);
        certifyWithCard(main);
        shortIdentity();
        // The launch intent carries a wallet balance of 200, which caps the amount field.
        Activity withdraw = start(WalletWithdrawActivity.getLaunchIntent(main, 200));
        assertTrue(text(withdraw, R.id.withdraw_bank).endsWith("（5678）"));
        assertEquals("51**************23", text(withdraw, R.id.withdraw_identity));
        ((android.widget.CheckBox) withdraw.findViewById(R.id.withdraw_cb)).setChecked(true);
        type(withdraw, R.id.withdraw_amount_edit, "0");
        click(withdraw, R.id.withdraw_confirm);
        // 0 is refused by the 0.01 minimum.
        assertEquals("提现金额需大于等于0.01元", toast());
        type(withdraw, R.id.withdraw_amount_edit, "500");
        // 500 is clamped to the 200 balance and shown with two decimals.
        assertEquals("200.00", text(withdraw, R.id.withdraw_amount_edit));
        type(withdraw, R.id.withdraw_amount_edit, "120");
        click(withdraw, R.id.withdraw_confirm);
        waitFor(withdraw::isFinishing, 15000);
        assertEquals("申请成功", toast());
        // Withdrawing 120 of 200 leaves a server balance of 200 − 120 = 80.
        assertEquals(80, post("/usr/commodity/user_wallet").getAsJsonObject("result").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void rechargePicksATierAndPaysBySms() throws Exception {
        MainActivity main = main();
        signIn(main);
        certifyWithCard(main);
        // Started with a current balance of "200". The three tiers come from the server.
        androidx.fragment.app.FragmentActivity recharge = start(ReChargeActivity.getLaunchIntent(main, "200"));
        RecyclerView tiers = recharge.findViewById(R.id.recharge_rv);
        waitFor(() -> data(tiers).size() == 3, 15000);
        click(recharge, R.id.recharge_confirm);
        // Confirming with no tier selected is refused with a toast.
        assertEquals("请选择充值数量", toast());
        clickItem(tiers, 1);
        // Tier 1 buys 520 units for 500.
        assertEquals("充值数量：520 椿芽", text(recharge, R.id.recharge_count));
        assertEquals("支付金额：500 元", text(recharge, R.id.recharge_amount));
        click(recharge, R.id.recharge_confirm);
        android.app.Dialog pay = ((androidx.fragment.app.DialogFragment) recharge.getSupportFragmentManager()
                .findFragmentByTag("OrderPayDialog")).getDialog();
        paySms(pay.getWindow().getDecorView());
        // Payments are still failing, so the dialog reports the unfinished payment and the screen
        // stays open.
        waitFor(() -> "支付未完成".equals(toast()), 15000);
        assertFalse(recharge.isFinishing());
        StandInServer.setPaymentsSucceed(true);
        // Moves the looper clock 61 s, which the assertion shows is long enough for send-code to
        // be enabled again for a second try.
        later(61000);
        assertTrue(pay.findViewById(R.id.order_pay_send_code).isEnabled());
        paySms(pay.getWindow().getDecorView());
        waitFor(recharge::isFinishing, 15000);
        assertEquals("充值成功!", toast());
        // 200 + 520 = 720, so only the second, successful payment was credited.
        assertEquals(720, post("/usr/commodity/user_wallet").getAsJsonObject("result").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void goodsOrdersConfirmReceiptCancelAndOpen() throws Exception {
        MainActivity main = main();
        signIn(main);
        certifyWithCard(main);
        StandInServer.setPaymentsSucceed(true);
        // Pays seeded goods order 703 through the payment API, so one order is already paid when
        // the list opens. The reply's merorderid is the reference orderPay needs.
        String merorder = post("/paymentApp/queryPaymentVerificationCode", "orderId", "703",
                "accountId", PreferencesHelper.getData(com.melvanix.as.entity.UserDetail.class).bankAccounts.get(0).id + "")
                .getAsJsonObject("data").get("merorderid").getAsString();
        post("/paymentApp/orderPay", "merorderid", merorder, "vcode", smsCode);
        androidx.fragment.app.FragmentActivity orders = start(GoodsOrderListActivity.getLaunchIntent(main));
        // The page fragments exist once the list opens. Indexes 0, 1, 3 and 4 back the tabs used
        // below.
        java.util.List<androidx.fragment.app.Fragment> pages = orders.getSupportFragmentManager().getFragments();
        RecyclerView unpaid = pages.get(0).getView().findViewById(R.id.order_list_rv);
        waitFor(() -> data(unpaid).size() == 1, 15000);
        assertEquals("G202311110001", ((com.melvanix.as.entity.GoodsOrderDetail) data(unpaid).get(0)).orderNumber);
        clickItem(unpaid, 0);
        // The cancel button sits inside the row, so its holder is looked up after clickItem has
        // laid the list out.
        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_order_cancel).performClick();
        idle();
        // Cancel and receipt both confirm through the page's child fragment tagged cancelDialog,
        // not one of the activity.
        confirmIn(pages.get(0));
        waitFor(() -> data(unpaid).isEmpty(), 15000);
        assertEquals("订单已取消", toast());

        tapText(orders.findViewById(R.id.goods_order_tl), "已支付");
        RecyclerView paid = pages.get(1).getView().findViewById(R.id.order_list_rv);
        waitFor(() -> data(paid).size() == 1, 15000);
        clickItem(paid, 0);
        paid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_order_confirm).performClick();
        idle();
        confirmIn(pages.get(1));
        // Confirming receipt removes the order from the paid tab.
        waitFor(() -> data(paid).isEmpty(), 15000);
        tapText(orders.findViewById(R.id.goods_order_tl), "已提货");
        RecyclerView taken = pages.get(3).getView().findViewById(R.id.order_list_rv);
        // onRefresh forces a fetch, so these tabs reflect the receipt and the cancel done above.
        pullToRefresh(pages.get(3));
        waitFor(() -> data(taken).size() == 2, 15000);
        assertEquals(2, data(taken).size());
        tapText(orders.findViewById(R.id.goods_order_tl), "已取消");
        RecyclerView cancelled = pages.get(4).getView().findViewById(R.id.order_list_rv);
        pullToRefresh(pages.get(4));
        waitFor(() -> data(cancelled).size() == 1, 15000);
        // The order cancelled at the start is the one in the cancelled tab.
        assertEquals("G202311110001", ((com.melvanix.as.entity.GoodsOrderDetail) data(cancelled).get(0)).orderNumber);
    }

    /**
     * Presses confirm in the page's cancelDialog. A missing tag ends in a NullPointerException.
     */
    private void confirmIn(androidx.fragment.app.Fragment page) {
        ((CommonDialog) page.getChildFragmentManager().findFragmentByTag("cancelDialog")).getDialog()
                .findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    private void pullToRefresh(androidx.fragment.app.Fragment page) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        idle();
    }

    @Test
    public void salesAdminFindsTeamsAndMembersAndAddsMembersAndATeam() throws Exception {
        // Grants the TGTT right before anything opens, so row 2 shows the sales admin page instead
        // of the team points page.
        withRight("TGTT");
        Activity admin = myRow(2);
        waitForText(admin, "T001");
        // Seven digits match neither a 6-digit team number nor an 11-digit phone, so the search is
        // refused with a toast.
        type(admin, R.id.searchEditText, "1380000");
        enter(admin.findViewById(R.id.searchEditText));
        assertEquals("请输入6位团号或11位手机号进行检索", toast());
        type(admin, R.id.searchEditText, "13800000008");
        enter(admin.findViewById(R.id.searchEditText));
        // An 11-digit phone opens that member's page. The wait covers the search reply that comes
        // before the screen starts.
        waitFor(() -> shadowOf(admin).peekNextStartedActivity() != null, 15000);
        Activity found = next(admin);
        waitForText(found, "积分：40");
        assertTrue(texts(found).contains("李组员"));
        // the member's own team and records
        waitFor(() -> texts(found).contains("下级：孙八 13800000011"), 15000);
        // The member's page shows team T001 and only that member's own subordinate.
        assertTrue(texts(found).toString(), texts(found).stream().anyMatch(t -> t.endsWith("T001")) && !texts(found).contains("下级：赵六 13800000009"));

        clickItem(admin.findViewById(R.id.teamList), 0);
        Activity team = next(admin);
        waitForText(team, "李组员");
        assertTrue(texts(team).contains("张队长"));
        tapText(team.getWindow().getDecorView(), "新增团员");
        androidx.fragment.app.FragmentActivity add = next(team);
        // typeSecectClick opens a picker dialog tagged "tag". Choosing master fills the superior
        // with the team leader.
        click(add, R.id.typeSecectClick);
        ((androidx.fragment.app.DialogFragment) add.getSupportFragmentManager().findFragmentByTag("tag")).getDialog()
                .findViewById(R.id.master).performClick();
        idle();
        assertEquals("张队长  13800000007", text(add, R.id.shangJiResult));
        click(add, R.id.xiaJiClick);
        // pickUser chooses the subordinate in MemberSelectActivity and delivers its result back by
        // hand.
        pickUser(add, "13800000008");
        assertEquals("李组员  13800000008", text(add, R.id.xiaJiResult));
        tapText(add.getWindow().getDecorView(), "确认");
        waitFor(add::isFinishing, 15000);
        assertEquals("添加成功", toast());

        tapText(admin.getWindow().getDecorView(), "新建");
        // The intent is kept so its result can later be handed back to admin.
        android.content.Intent asked = shadowOf(admin).peekNextStartedActivity();
        Activity newTeam = next(admin);
        // The steps run leader, then city, then create. Pressing next with no leader, and later
        // with no city, is refused with a toast each time.
        click(newTeam, R.id.nextClick);
        assertEquals("请选择团长", toast());
        type(newTeam, R.id.searchEditText, "13800000007");
        RecyclerView users = newTeam.findViewById(R.id.userList);
        waitFor(() -> data(users).size() == 1, 15000);
        clickItem(users, 0);
        click(newTeam, R.id.nextClick);
        RecyclerView cities = newTeam.findViewById(R.id.cityList);
        waitFor(() -> data(cities).size() == 2, 15000);
        click(newTeam, R.id.nextClick);
        assertEquals("请选择城市", toast());
        clickItem(cities, 1);
        click(newTeam, R.id.nextClick);
        waitFor(newTeam::isFinishing, 15000);
        // The created team, in the second of the two cities, now appears in the server's team
        // list.
        assertTrue(post("/usr/sales/find_sales_promotion_team").toString().contains("广州"));
        // the new team's leader is its leader member
        shadowOf(admin).receiveResult(asked, shadowOf(newTeam).getResultCode(), null);
        waitFor(() -> data(admin.findViewById(R.id.teamList)).size() == 2, 15000);
        clickItem(admin.findViewById(R.id.teamList), 1);
        Activity created = next(admin);
        waitForText(created, "张队长");
        tapText(created.getWindow().getDecorView(), "新增团员");
        androidx.fragment.app.FragmentActivity addTo = next(created);
        click(addTo, R.id.typeSecectClick);
        ((androidx.fragment.app.DialogFragment) addTo.getSupportFragmentManager().findFragmentByTag("tag")).getDialog()
                .findViewById(R.id.master).performClick();
        idle();
        // In the new team, master again fills in the leader chosen at creation.
        assertEquals("张队长  13800000007", text(addTo, R.id.shangJiResult));
    }

    /** Picks the user with {@code phone} in MemberSelectActivity, started by {@code from}, and hands the choice back. */
    private void pickUser(Activity from, String phone) {
        // Peeked, not taken, so next can still consume the same intent and start the picker.
        android.content.Intent asked = shadowOf(from).peekNextStartedActivity();
        Activity pick = next(from);
        type(pick, R.id.searchEditText, phone);
        RecyclerView users = pick.findViewById(R.id.userList);
        waitFor(() -> data(users).size() == 1, 15000);
        clickItem(users, 0);
        tapText(pick.getWindow().getDecorView(), "确认");
        // Delivers the picker's result code and data back to from, as the system would when the
        // picker finishes.
        shadowOf(from).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
    }

    private void enter(View field) {
        // Only ACTION_DOWN for Enter is sent, and that alone triggers the search.
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Restarts the stand-in on a copy of its data in which the user holds the right {@code key}. */
    private void withRight(String key) throws Exception {
        // The right entry appended to the user's rights array is made of id 1 and the given key.
        JsonObject right = new JsonObject();
        right.addProperty("id", 1);
        right.addProperty("rightKey", key);
        withUser(user -> user.getAsJsonArray("rights").add(right));
    }

    /** Restarts the stand-in on a copy of its data with user.json changed by {@code edit}. */
    private void withUser(java.util.function.Consumer<JsonObject> edit) throws Exception {
        // The source directory comes from the standin.data property, or stubs/server/data when the
        // property is unset.
        java.nio.file.Path from = java.nio.file.Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        java.nio.file.Path to = java.nio.file.Files.createTempDirectory("standin");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(from)) {
            // Copies each entry of the data directory into the new temp directory, so the edit
            // never touches the source data.
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) java.nio.file.Files.copy(f, to.resolve(f.getFileName()));
        }
        java.nio.file.Path userFile = to.resolve("user.json");
        JsonObject user = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(userFile), "UTF-8")).getAsJsonObject();
        edit.accept(user);
        // Written back as compact JSON in UTF-8, the same encoding it was read with.
        java.nio.file.Files.write(userFile, user.toString().getBytes("UTF-8"));
        String old = System.getProperty("standin.data");
        // The running server is stopped first because the new one binds the same port 8480.
        // Reassigning the field makes AppTestBase's stopServer stop the new server.
        server.stop();
        // The property points at the copy only while the server starts. The finally restores the
        // previous value, or clears it if there was none, so later tests start on the original
        // data.
        System.setProperty("standin.data", to.toString());
        try {
            server = StandInServer.start(8480);
        } finally {
            if (old == null) System.clearProperty("standin.data");
            else System.setProperty("standin.data", old);
        }
    }
}
