/*
 * Exercises room purchase flows under Robolectric: ordering and paying for a room's years, the
 * sold-out and locked cases, checking out the shopping cart, and the five-step profile checklist.
 * Most tests begin with completeProfile, which sets nick, avatar and certification over the API,
 * binds one card through AddBankActivity and a second over the API, and draws a signature,
 * returning a signed-in MainActivity whose saved profile lists two bank accounts. Server state is
 * set up and read back with api, which sends the token field; completeProfile and
 * profileChecklistRoutes refresh it from the saved TokenInfo after signIn. The lay and toast
 * helpers come from BuildingsTest.
 */
package com.melvanix.as;

import static com.melvanix.as.BuildingsTest.lay;
import static com.melvanix.as.BuildingsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.buildings.activity.BuildingDetailActivity;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.my.AddInfoFragment;
import com.melvanix.as.ui.my.account.AddBankActivity;
import com.melvanix.as.ui.my.security.SignatureActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** A room order placed and paid, the cart checked out, the profile checklist. */
public class RoomOrderTest extends AppTestBase {

    /** Two years of R1 → confirm → OrderActivity; invite code, the second card, agreement, SMS pay (unpaid, then paid). */
    @Test
    public void placeAndPayRoomOrder() throws Exception {
        MainActivity main = completeProfile();
        // room opens R1 with this year and next preselected, so submitting asks about 2 years.
        FragmentActivity detail = room(main, "R1");
        click(detail, R.id.buildings_detail_submit);
        DialogFragment confirm = dialog(detail, "BuildingDialog");
        assertEquals("您已选择了2年", ((TextView) confirm.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        confirm.getDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 15000);
        FragmentActivity order = next(detail);
        waitForText(order, "待付款");
        // Two years at 11,400 make 22,800, and 2,280 is a tenth of that; the first card, ending
        // 5678, is the default.
        assertTrue(texts(order).containsAll(java.util.Arrays.asList("共 2 年产权", "22,800", "2,280", "招商银行（5678）")));

        click(order, R.id.order_pay_rl);
        // The bank picker is started by hand from the queued intent and its result handed back,
        // after tapping its second card, ending 4000.
        Intent pick = shadowOf(order).getNextStartedActivity();
        FragmentActivity banks = start(pick);
        RecyclerView cards = banks.findViewById(R.id.account_rv);
        lay(cards);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(order).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertTrue(texts(order).contains("中国建设银行（4000）"));

        // The invite code goes in first; with the agreement box unchecked, the first pay tap only
        // toasts and no pay dialog is added.
        type(order, R.id.order_invite_code_et, "INV01");
        click(order, R.id.order_pay);
        assertEquals("请先阅读并同意购买协议", toast());
        assertNull(order.getSupportFragmentManager().findFragmentByTag("OrderPayDialog"));
        click(order, R.id.add_bank_cb);
        click(order, R.id.order_pay);
        waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("OrderPayDialog") != null, 15000);
        DialogFragment pay = dialog(order, "OrderPayDialog");
        // The order number on screen is the orderId queried; the server order already holds the
        // typed code as sponsorCode.
        String id = ((TextView) order.findViewById(R.id.order_info_num)).getText().toString();
        assertTrue(api("/usr/order/order", "orderId", id).contains("\"sponsorCode\":\"INV01\""));

        // The first pay, while payments are not set to succeed, leaves the dialog added and the
        // order at status 2.
        pay(pay);
        assertTrue(pay.isAdded());
        assertTrue(api("/usr/order/order", "orderId", id).contains("\"status\":2"));
        // With payments succeeding, the second pay removes the dialog, the page shows 补尾款, and the
        // order reaches status 3 with the chosen card as accountNo.
        StandInServer.setPaymentsSucceed(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the resend countdown
        pay(pay);
        waitForText(order, "补尾款");
        assertFalse(pay.isAdded());
        String paid = api("/usr/order/order", "orderId", id);
        assertTrue(paid, paid.contains("\"status\":3") && paid.contains("\"accountNo\":\"6217000010004000\""));
        assertTrue(texts(order).containsAll(java.util.Arrays.asList("锁定完成", "汇款信息")));
    }

    /** With the profile incomplete, "立即购买" asks to complete it and opens the checklist over the room. */
    @Test
    public void incompleteProfileOpensChecklist() {
        MainActivity main = main();
        // Signed in with no profile steps done.
        signIn(main);
        FragmentActivity detail = room(main, "R1");
        click(detail, R.id.buildings_detail_submit);
        // No confirm dialog appears; a CommonDialog asks instead, and confirming puts
        // AddInfoFragment in the room's container with five pending steps.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("BuildingDialog"));
        DialogFragment ask = dialog(detail, "CommonDialog");
        ask.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.buildings_detail_container) instanceof AddInfoFragment);
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.add_info_last_rv)).getAdapter().getItemCount());
    }

    /** A year taken by another order meanwhile answers "sold out"; the dialog names it and the room reloads. */
    @Test
    public void soldOutYearIsReportedAndRoomReloads() throws Exception {
        MainActivity main = completeProfile();
        FragmentActivity detail = room(main, "R1");
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // An order for this year of R1 is placed over the API first, so one of the two preselected
        // years is already taken.
        api("/usr/product/create_order", "roomId", "R1", "years", String.valueOf(year), "orderInput", "{}");
        click(detail, R.id.buildings_detail_submit);
        DialogFragment confirm = dialog(detail, "BuildingDialog");
        confirm.getDialog().findViewById(R.id.dialog_confirm).performClick();
        // The refusal shows a new BuildingDialog under the same tag, so the wait ends only when
        // that tag holds a fragment other than confirm.
        waitFor(() -> {
            Fragment f = detail.getSupportFragmentManager().findFragmentByTag("BuildingDialog");
            return f != null && f != confirm;
        }, 5000);
        DialogFragment soldOut = dialog(detail, "BuildingDialog");
        assertTrue(soldOut != confirm);
        // Lays out the dialog's year list so its rows exist before their texts are read.
        lay(soldOut.getDialog().findViewById(R.id.dialog_rv));
        java.util.List<String> shown = texts(soldOut.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("该房源部分年限已售罄") && shown.contains(year + "年"));
        Intent opened = shadowOf(detail).peekNextStartedActivity();
        // No OrderActivity may have been started for the refused order.
        assertFalse(opened != null && opened.getComponent() != null && opened.getComponent().getClassName().endsWith("OrderActivity"));
        // Cancelling reloads the room with only next year selected.
        soldOut.getDialog().findViewById(R.id.dialog_cancel).performClick();
        waitForText(detail, "已选 1 年");
        assertTrue(texts(detail).contains((year + 1) + "年"));
    }

    /** Cart from "我的"; settle with nothing chosen is refused; a year deleted in edit mode after scrolling; a room checked out. */
    @Test
    public void cartEditDeleteAndCheckout() throws Exception {
        MainActivity main = completeProfile();
        // R1 with two years and R2 with one go into the cart over the API.
        api("/usr/cart/add_to_cart", "roomId", "R1", "years", "2029,2030");
        api("/usr/cart/add_to_cart", "roomId", "R2", "years", "2030");
        FragmentActivity cart = cart(main);
        RecyclerView rows = cart.findViewById(R.id.shopping_rv);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2, 15000);
        click(cart, R.id.shopping_settle);
        // With no row chosen, settling only toasts.
        assertEquals("请选择要结算的房源", toast());

        cart.findViewById(R.id.base_right_tv).performClick();
        rows.setItemViewCacheSize(0); // scrolled down in a short window: R2's row view comes back showing R1
        rows.scrollToPosition(1);
        // Measuring and laying out at 1080 by 100 pixels makes the scroll take effect; the second
        // year of the row at position 1 is then tapped for deletion.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        RecyclerView years = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_shopping_rv);
        lay(years);
        years.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(cart, R.id.shopping_settle);
        // Confirming deleteDialog must leave R1 with only 2029 and keep R2 in the cart.
        dialog(cart, "deleteDialog").getDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> "删除成功！".equals(toast()), 15000);
        String left = api("/usr/cart/cart_rooms", "limit", "10");
        assertTrue(left, left.contains("\"years\":\"2029\"") && left.contains("\"roomId\":\"R2\"") && !left.contains("2029,2030"));

        // Leaving edit mode, row 0 is chosen: one year at 11,400; settling opens its order, after
        // which R2 is gone from the cart.
        cart.findViewById(R.id.base_right_tv).performClick();
        idle();
        lay(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(texts(cart).contains("总计 11,400 元"));
        click(cart, R.id.shopping_settle);
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null, 15000);
        FragmentActivity order = next(cart);
        waitForText(order, "待付款");
        assertTrue(texts(order).containsAll(java.util.Arrays.asList("共 1 年产权", "11,400")));
        assertFalse(api("/usr/cart/cart_rooms", "limit", "10").contains("\"roomId\":\"R2\""));
    }

    /** A year ordered by someone else (unpaid) gives the "locked" dialog; once paid, the "sold out" one, and submitting anyway is refused. */
    @Test
    public void lockedAndSoldOutCartRows() throws Exception {
        MainActivity main = completeProfile();
        api("/usr/cart/add_to_cart", "roomId", "R3", "years", "2026");
        // R3's 2026 is carted and then ordered over the API but left unpaid, so the row shows 暂时锁定
        // and settling opens lockedDialog, not soldOutDialog.
        String order = api("/usr/product/create_order", "roomId", "R3", "years", "2026", "orderInput", "{}");
        FragmentActivity cart = cart(main);
        waitForText(cart, "暂时锁定");
        click(cart, R.id.shopping_settle);
        assertNotNull(cart.getSupportFragmentManager().findFragmentByTag("lockedDialog"));
        assertNull(cart.getSupportFragmentManager().findFragmentByTag("soldOutDialog"));

        // Takes the order id from create_order's answer; cardId gives the id of the card ending
        // 4000.
        Matcher m = Pattern.compile("\"order\":\\{\"id\":(\\d+)").matcher(order);
        assertTrue(order, m.find());
        smsCode = null;
        String prepay = api("/usr/order/fastpay_vcode", "orderId", m.group(1), "accountId", cardId());
        StandInServer.setPaymentsSucceed(true);
        // The prepay id is cut from the raw answer as the digits after "result":, and payments are
        // set to succeed, so this pays the order.
        api("/usr/order/fastpay", "prepayId", prepay.replaceAll(".*\"result\":(\\d+).*", "$1"), "vcode", smsCode);
        FragmentActivity again = cart(main);
        waitForText(again, "已售");
        RecyclerView rows = again.findViewById(R.id.shopping_rv);
        lay(rows);
        // The reopened cart marks the row 已售; choosing it and confirming soldOutDialog is refused
        // with 所选年份已售罄, and R3 stays in the cart.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(again, R.id.shopping_settle);
        dialog(again, "soldOutDialog").getDialog().findViewById(R.id.dialog_confirm).performClick(); // 继续提交 is refused; the row stays
        waitFor(() -> "所选年份已售罄".equals(toast()), 15000);
        assertTrue(api("/usr/cart/cart_rooms", "limit", "10").contains("\"roomId\":\"R3\""));
    }

    /** "完善资料" lists the five steps; the bank step waits for the certification; the rows route to their screens. */
    @Test
    public void profileChecklistRoutes() throws Exception {
        MainActivity main = main();
        signIn(main);
        // token is taken from the TokenInfo saved by signIn so api can be used.
        token = PreferencesHelper.getData(TokenInfo.class).token;
        click(main, R.id.main_my_ll);
        click(main, R.id.my_add_info_ll);
        RecyclerView pending = main.findViewById(R.id.add_info_last_rv);
        lay(pending);
        assertEquals(5, pending.getAdapter().getItemCount());
        // Row 3 is refused before certification; rows 0 and 4 start PersonActivity and
        // SecurityActivity.
        pending.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("请先进行实名认证!", toast());
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started(main).endsWith(".PersonActivity"));
        pending.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(started(main).endsWith(".SecurityActivity"));

        // After setting a nick and certifying over the API, a new MainActivity signs in: two steps
        // move to completed, three remain, and row 1 of those starts AccountActivity.
        api("/usr/user/update_nick", "nick", "小明");
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        MainActivity again = main();
        signIn(again);
        click(again, R.id.main_my_ll);
        click(again, R.id.my_add_info_ll);
        RecyclerView left = again.findViewById(R.id.add_info_last_rv);
        RecyclerView done = again.findViewById(R.id.add_info_complete_rv);
        lay(left);
        assertEquals(3, left.getAdapter().getItemCount());
        assertEquals(2, done.getAdapter().getItemCount());
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(started(again).endsWith(".AccountActivity"));
    }

    // ---- helpers ----

    /**
     * A complete profile: nick, avatar and certification over the API (read back at sign-in), then a card added and
     * a signature drawn in the app's own screens (they tick steps 3 and 4), with a second card over the API.
     */
    private MainActivity completeProfile() throws Exception {
        apiSignIn();
        api("/usr/user/update_nick", "nick", "小明");
        api("/usr/user/update_avatar", "avatar", "http://localhost:8480/lcx_img/a.png");
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        MainActivity main = main();
        signIn(main);
        // token is refreshed from the TokenInfo saved by this signIn for the api calls that
        // follow.
        token = PreferencesHelper.getData(TokenInfo.class).token;

        // The first card goes through the UI: number, phone, SMS code, agreement, bind, then a
        // wait for 绑定成功.
        FragmentActivity add = start(AddBankActivity.getLaunchIntent(main));
        type(add, R.id.add_bank_number_et, "6225880212345678");
        type(add, R.id.add_bank_phone_et, PHONE);
        smsCode = null;
        click(add, R.id.add_bank_vcode_get);
        waitFor(() -> smsCode != null, 15000);
        type(add, R.id.add_bank_vcode_et, smsCode);
        click(add, R.id.add_bank_cb);
        click(add, R.id.add_bank_btn);
        waitForText(add, "绑定成功");
        smsCode = null;
        // The second card, ending 4000, is bound over the API with the code sent for it.
        api("/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        api("/usr/bank/save_account", "num", "6217000010004000", "mobile", PHONE, "vcode", smsCode);
        click(main, R.id.main_my_ll);
        RecyclerView my = main.findViewById(R.id.my_rv);
        lay(my);
        // Row 0 of the My list opens the security page.
        my.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity security = next(main);
        click(security, R.id.security_sign_tv);
        FragmentActivity sign = next(security);
        View pad = sign.findViewById(R.id.sign_sp);
        // Three touch events from one start time, 50 ms apart, draw a stroke from (10,10) to
        // (80,50) on the pad before 使用 is tapped.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 50, 0));
        click(sign, R.id.sign_use_tv);
        // Confirming the CommonDialog is followed by a wait until UpdatePin1Fragment appears.
        dialog(sign, "CommonDialog").getDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag("UpdatePin1Fragment") != null, 15000);
        // back on the security page the signature opens read-only, and 使用 starts a new one on a pad that takes touches
        click(sign, R.id.setting_success_back);
        // The result is handed back by hand: an intent naming SignatureActivity, RESULT_OK and
        // sign's own result intent.
        shadowOf(security).receiveResult(new Intent(security, SignatureActivity.class), Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        waitFor(() -> "已设置".equals(((TextView) security.findViewById(R.id.security_sign_tv)).getText().toString()), 15000);
        click(security, R.id.security_sign_tv);
        FragmentActivity signed = next(security);
        assertFalse(signed.findViewById(R.id.sign_sp).isEnabled());
        assertTrue(texts(signed).contains("使用"));
        click(signed, R.id.sign_use_tv);
        assertTrue(signed.findViewById(R.id.sign_sp).isEnabled());
        // Waits until the saved UserDetail lists both bank accounts.
        waitFor(() -> PreferencesHelper.getData(UserDetail.class) != null
                && PreferencesHelper.getData(UserDetail.class).bankAccounts.size() == 2, 5000);
        assertEquals(2, PreferencesHelper.getData(UserDetail.class).bankAccounts.size());
        return main;
    }

    /** A room's page as the list opens it, with this year and the next preselected. */
    private FragmentActivity room(Activity from, String id) {
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // Passes the room id, this year and the next, and a price of 11400.
        FragmentActivity detail = start(BuildingDetailActivity.getLaunchIntent(from, id, year, year + 1, 11400f));
        waitForText(detail, "已选 2 年");
        return detail;
    }

    /** The cart from the "我的" tab (row 1). */
    private FragmentActivity cart(MainActivity main) {
        click(main, R.id.main_my_ll);
        RecyclerView rv = main.findViewById(R.id.my_rv);
        lay(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent i;
        // Drains the started intents until one names ShoppingActivity and opens it; any others are
        // dropped.
        while ((i = shadowOf(main).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".ShoppingActivity")) return start(i);
        }
        throw new AssertionError("the cart was not opened");
    }

    /** Sends the pay code from the dialog and confirms it with the code the stand-in printed. */
    private void pay(DialogFragment pay) {
        // Runs paySms over the whole dialog window.
        paySms(pay.getDialog().getWindow().getDecorView());
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing tag fails with an AssertionError naming it.
        if (f == null) throw new AssertionError("no " + tag);
        return (DialogFragment) f;
    }

    private static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.List<View> all = new java.util.ArrayList<>();
        all.add(root);
        // Breadth-first: children are appended to all while the loop runs, so each level's texts
        // come before the next level's.
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
            if (v instanceof android.view.ViewGroup) for (int j = 0; j < ((android.view.ViewGroup) v).getChildCount(); j++) all.add(((android.view.ViewGroup) v).getChildAt(j));
        }
        return out;
    }

    /** The class name of the last activity {@code from} started (skipping none). */
    private static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Gives the empty string when nothing was started.
        return i == null ? "" : i.getComponent().getClassName();
    }

    private String cardId() throws Exception {
        // Finds the id of the account whose num is 6217000010004000; [^}]* keeps the match inside
        // one JSON object.
        Matcher m = Pattern.compile("\"id\":(\\d+)[^}]*\"num\":\"6217000010004000\"").matcher(api("/usr/user/detail"));
        assertTrue(m.find());
        return m.group(1);
    }

    private String api(String path, String... kv) throws Exception {
        // Sends the token field with the request.
        return call(token, path, kv);
    }
}
