package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.my.AddInfoFragment;
import com.melvanix.as.ui.trade.TradeEntrustBuyActivity;
import com.melvanix.as.ui.trade.TradeEntrustSellActivity;
import com.melvanix.as.ui.trade.TradeEntrustSuccessActivity;
import com.melvanix.as.ui.trade.TradePriceSuccessActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

/** Trading from the centre button (menu, buy and sell entrusts, fixed-price buys, my entrusts, matches). */
public class TradeTest extends TradeScreens {

    /**
     * The first tap is made while signed out, so it only opens the login screen, and finishing
     * that screen brings main back. Once the notice has been read, the flag is stored in the saved
     * UserInfo and on the server. The third tap then shows TradeMenuDialog directly, without
     * TradeReadDialog.
     */
    @Test
    public void noticeIsReadOnceThenMenuOpensAtOnce() {
        MainActivity main = main();
        click(main, R.id.main_business_iv);
        next(main).finish(); // not signed in: the login screen
        signIn(main);
        click(main, R.id.main_business_iv);
        View notice = dialogView(main, "TradeReadDialog");
        notice.findViewById(R.id.v_read).performClick();
        idle();
        assertTrue(PreferencesHelper.getData(UserInfo.class).tradeHasRead);
        assertTrue(api("trade/has_read").contains("\"result\":\"1\""));
        dialogView(main, "TradeMenuDialog").findViewById(R.id.iv_close).performClick();
        idle();
        click(main, R.id.main_business_iv);
        assertNotNull(dialogView(main, "TradeMenuDialog"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog"));
    }

    /**
     * Here the user signs in without mainWithProfile, so the profile is incomplete. Tapping buy
     * therefore shows a CommonDialog instead of starting a screen, and confirming the dialog adds
     * AddInfoFragment to main.
     */
    @Test
    public void buyWithIncompleteProfileLeadsToAddInfo() {
        MainActivity main = main();
        signIn(main);
        click(main, R.id.main_business_iv);
        dialogView(main, "TradeReadDialog").findViewById(R.id.v_read).performClick();
        idle();
        // the menu shown right after reading the notice
        dialogView(main, "TradeMenuDialog").findViewById(R.id.v_buy).performClick();
        idle();
        assertNothingStarted(main);
        dialogView(main, "CommonDialog").findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(AddInfoFragment.class.getSimpleName()));
    }

    /**
     * This test covers the full buy path: cascade, a year range of three years, a price, a failed
     * payment and then a successful one. It then checks the stored entrust on the server.
     */
    @Test
    public void buyEntrustIsSavedAndPaidWithCode() {
        Activity buy = openMenu(mainWithProfile(), R.id.v_buy);
        chooseRoomType(buy);
        click(buy, R.id.calendar_rl);
        View calendar = dialogView((FragmentActivity) buy, "CalendarDialog");
        // Two rows up on the end wheel; the assertion below expects the end year to show as two
        // years after the current year.
        drag(calendar.findViewById(R.id.calendar_end_wv), 2);
        calendar.findViewById(R.id.calendar_finish).performClick();
        idle();
        // The year comes from the device clock, so the expected texts follow the year the test
        // runs in.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(texts(buy).contains((year + 2) + "年"));
        ((CheckBox) buy.findViewById(R.id.cb_continuity)).setChecked(true);
        idle();
        // Continuity counts the years inclusively: year through year + 2 makes 3.
        assertTrue(texts(buy).contains("共3年"));
        type(buy, R.id.et_price, "150");
        click(buy, R.id.tv_order_pay);
        Activity pay = next(buy);
        ((CheckBox) pay.findViewById(R.id.cb_read)).setChecked(true);
        click(pay, R.id.tv_order_pay);
        enterCode(pay);
        assertEquals("支付未完成", toast());
        assertFalse(pay.isFinishing());
        StandInServer.setPaymentsSucceed(true);
        click(pay, R.id.tv_order_pay);
        enterCode(pay);
        assertTrue(pay.isFinishing());
        assertTrue(next(pay) instanceof TradeEntrustSuccessActivity);
        // The stored entrust must carry the chosen years, num 3 and the typed price.
        String mine = api("trade/user_buy", "type", "1");
        assertTrue(mine, mine.contains("\"startYear\":" + year + ",\"endYear\":" + (year + 2)) && mine.contains("\"limitPrice\":150.0,\"num\":3,\"amount\":150.0,\"status\":2"));
    }

    /**
     * Checks are made in order. A missing year range is reported before anything else. With the
     * default calendar choice, one tap on plus raises 150 to 250 (a step of 100), which exceeds
     * the wallet's 200. The balance error must stop the flow: no screen starts and no 250 entrust
     * reaches the server.
     */
    @Test
    public void buyEntrustChecksYearsAndBalanceFirst() {
        Activity buy = openMenu(mainWithProfile(), R.id.v_buy);
        chooseRoomType(buy);
        type(buy, R.id.et_price, "150");
        click(buy, R.id.tv_order_pay);
        assertEquals("请选择购买年限", toast());
        click(buy, R.id.calendar_rl);
        dialogView((FragmentActivity) buy, "CalendarDialog").findViewById(R.id.calendar_finish).performClick();
        idle();
        click(buy, R.id.iv_price_plus); // 250 is above the wallet's 200
        click(buy, R.id.tv_order_pay);
        assertEquals("可用余额不足", toast());
        assertNothingStarted(buy);
        assertFalse(api("trade/user_buy", "type", "1").contains("\"limitPrice\":250"));
    }

    /**
     * This test sells own property P9002. An empty price is refused with a toast. A valid price of
     * 13300 opens the confirm screen, which shows the wallet balance and the product. The saved
     * sell entrust must carry that limit price.
     */
    @Test
    public void sellEntrustForOwnProperty() {
        Activity list = openMenu(mainWithProfile(), R.id.v_sell);
        waitSec();
        rowClick(list, "P9002", R.id.tv_sell);
        Activity sell = next(list);
        type(sell, R.id.et_price, "");
        click(sell, R.id.tv_order_pay);
        assertEquals("请设置价格", toast());
        type(sell, R.id.et_price, "13300");
        click(sell, R.id.tv_order_pay);
        Activity confirm = next(sell);
        waitSec();
        assertEquals("200", ((TextView) confirm.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(texts(confirm).contains("P9002"));
        ((CheckBox) confirm.findViewById(R.id.cb_read)).setChecked(true);
        click(confirm, R.id.tv_entrust_save);
        enterCode(confirm);
        assertTrue(next(confirm) instanceof TradeEntrustSuccessActivity);
        String mine = api("trade/user_sell", "type", "1");
        assertTrue(mine, mine.contains("\"productId\":9002,\"roomTypeId\":\"101\",\"year\":\"2027\",\"hours\":24,\"estimatePrice\":11400.0,\"limitPrice\":13300.0,\"status\":2"));
    }

    /**
     * Row id 0 clicks the listing row itself. A failed payment keeps the pay screen open. After
     * the successful payment, a second waitSec lets the list refresh, and the bought listing must
     * be gone. The server must now have a type 3 buy that points at sell S3.
     */
    @Test
    public void fixedPriceListingIsBoughtWithCode() {
        Activity list = openMenu(mainWithProfile(), R.id.v_price);
        waitSec();
        rowClick(list, "P8002", 0);
        Activity pay = next(list);
        waitSec();
        assertTrue(texts(pay).contains("12,900"));
        ((CheckBox) pay.findViewById(R.id.cb_read)).setChecked(true);
        click(pay, R.id.tv_order_pay);
        enterCode(pay);
        assertEquals("支付未完成", toast());
        assertFalse(pay.isFinishing());
        StandInServer.setPaymentsSucceed(true);
        click(pay, R.id.tv_order_pay);
        enterCode(pay);
        assertTrue(next(pay) instanceof TradePriceSuccessActivity);
        waitSec();
        assertFalse(texts(list).contains("P8002")); // bought: off the list
        assertTrue(api("trade/user_buy", "type", "3").contains("\"matchedSellId\":\"S3\""));
    }

    /**
     * Each pick fills the next drop-down. Picking a different community must reset the room type
     * label back to its placeholder 户型.
     */
    @Test
    public void fixedPriceNewCommunityClearsRoomType() {
        Activity list = openMenu(mainWithProfile(), R.id.v_price);
        waitSec();
        click(list, R.id.city_tv);
        pick("成都");
        click(list, R.id.community_tv);
        pick("锦城花园");
        click(list, R.id.area_tv);
        pick("一期");
        click(list, R.id.room_type_tv);
        pick("两室一厅");
        waitSec();
        click(list, R.id.community_tv);
        pick("天府苑");
        waitSec();
        assertEquals("户型", ((TextView) list.findViewById(R.id.room_type_tv)).getText().toString());
    }

    /**
     * Payments succeed before the two API entrusts are made, so both are paid. The ￥120 entrust is
     * cancelled first and must appear in the type 2 history; then the ￥150 entrust is cancelled.
     * From history, ￥120 is deleted and ￥150 is re-entrusted. rowClick picks the first row that
     * shows the exact price text, so the two prices must differ.
     */
    @Test
    public void myEntrustsCancelDeleteAndReEntrust() {
        MainActivity main = mainWithProfile();
        StandInServer.setPaymentsSucceed(true);
        String first = entrustViaApi("150"), second = entrustViaApi("120");
        Activity list = openMenu(main, R.id.v_trust);
        waitSec();
        rowClick(list, "￥120", R.id.tv_cancel);
        confirmChildDialog(list, "cancelDialog");
        waitSec();
        assertTrue(api("trade/user_buy", "type", "2").contains("\"id\":\"" + second + "\""));
        rowClick(list, "￥150", R.id.tv_cancel);
        confirmChildDialog(list, "cancelDialog");
        waitSec();
        // history: delete the second, then re-entrust the first
        rowClick(list, "￥120", R.id.tv_delete);
        confirmChildDialog(list, "deleteDialog");
        waitSec();
        String history = api("trade/user_buy", "type", "2");
        assertFalse(history.contains("\"id\":\"" + second + "\""));
        assertTrue(history.contains("\"id\":\"" + first + "\""));
        rowClick(list, "￥150", R.id.tv_re_entrust);
        Activity again = next(list);
        assertTrue(again instanceof TradeEntrustBuyActivity);
        // The re-entrust screen gets the old price as a decimal string and hides the filter row.
        assertEquals("150.0", ((TextView) again.findViewById(R.id.et_price)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.rl_filter).getVisibility());
    }

    /**
     * The seller side comes first: confirming collection on P9002 through TradeReadDialog must
     * move S1 to status 5. The buyer side follows: the 2026-2026 match row opens a confirm screen
     * that fails once on payment and then succeeds, after which B1 appears in the server's type 3
     * buys.
     */
    @Test
    public void buyerConfirmsMatchAndSellerConfirmsIncome() {
        Activity list = openMenu(mainWithProfile(), R.id.v_trust);
        waitSec();
        rowClick(list, "P9002", R.id.tv_confirm_collection);
        dialogView((FragmentActivity) list, "TradeReadDialog").findViewById(R.id.v_confirm).performClick();
        idle();
        assertTrue(api("trade/user_sell", "type", "3").contains("\"id\":\"S1\",\"productId\":9002,\"roomTypeId\":\"101\",\"year\":\"2027\",\"hours\":72,\"estimatePrice\":12900,\"limitPrice\":13200,\"status\":5"));
        rowClick(list, "2026-2026", R.id.tv_confirm);
        Activity confirm = next(list);
        waitSec();
        assertTrue(texts(confirm).contains("王**")); // the seller's real name, masked
        ((CheckBox) confirm.findViewById(R.id.cb_read)).setChecked(true);
        click(confirm, R.id.tv_order_pay);
        enterCode(confirm);
        assertEquals("支付未完成", toast());
        assertFalse(confirm.isFinishing());
        StandInServer.setPaymentsSucceed(true);
        click(confirm, R.id.tv_order_pay);
        enterCode(confirm);
        assertTrue(next(confirm) instanceof TradePriceSuccessActivity);
        assertTrue(api("trade/user_buy", "type", "3").contains("\"id\":\"B1\""));
    }

    /**
     * Re-picking the city after a complete cascade clears what follows it, so payment is refused
     * for the room type even though the years and price are set.
     */
    @Test
    public void buyEntrustAsksForRoomTypeAfterCityIsPickedAgain() {
        Activity buy = openMenu(mainWithProfile(), R.id.v_buy);
        chooseRoomType(buy);
        click(buy, R.id.calendar_rl);
        dialogView((FragmentActivity) buy, "CalendarDialog").findViewById(R.id.calendar_finish).performClick();
        idle();
        type(buy, R.id.et_price, "150");
        click(buy, R.id.city_tv);
        pick("成都"); // clears community, area and room type
        click(buy, R.id.tv_order_pay);
        assertEquals("请选择房型", toast());
        assertNothingStarted(buy);
    }

    /**
     * This test has no assertion: it passes if recreating the confirm screen throws nothing.
     */
    @Test
    public void matchConfirmScreenIsRecreatedWithoutCrash() {
        Activity list = openMenu(mainWithProfile(), R.id.v_trust);
        waitSec();
        rowClick(list, "2026-2026", R.id.tv_confirm);
        Activity confirm = next(list);
        waitSec();
        confirm.recreate(); // as on rotation: the screen's sticky event was used on the first start
        idle();
    }

    /** Picks 成都 / the first community, area and room type in the buy screen's cascade. */
    private void chooseRoomType(Activity buy) {
        // The order matters: each pick fills the list of the next field. The last pick lets the
        // screen load the wallet that is checked below.
        click(buy, R.id.city_tv);
        pick("成都");
        click(buy, R.id.community_tv);
        pick("锦城花园");
        click(buy, R.id.area_tv);
        pick("一期");
        click(buy, R.id.room_type_tv);
        pick("两室一厅");
        assertTrue(texts(buy).contains("200")); // the wallet
    }

    /** A paid buy entrust of room type 101 this year, made on the stand-in; returns its id. */
    private String entrustViaApi(String price) {
        String saved = api("trade/save_buy", "entrust", "{\"roomTypeId\":\"101\",\"startYear\":2026,\"endYear\":2026,\"hours\":24,\"limitPrice\":" + price + "}");
        // The id is taken from the save reply, for example "…\"id\":\"B7\"…" gives B7. If nothing
        // matches, replaceAll returns the whole reply unchanged.
        String id = saved.replaceAll(".*?\"id\":\"(B\\d+)\".*", "$1");
        // smsCode is cleared first, so the code read afterwards can only come from this check_buy
        // request.
        smsCode = null;
        api("trade/check_buy", "buyId", id);
        api("trade/entrust_buy", "buyId", id, "vcode", smsCode);
        return id;
    }

    /** Confirms the CommonDialog {@code tag} that a list page shows (in its own fragment manager). */
    private void confirmChildDialog(Activity a, String tag) {
        // The list pages show their dialogs in a child fragment manager, so every fragment at
        // every depth is searched. The first dialog found with the tag is confirmed. If none is
        // found, the test fails.
        for (androidx.fragment.app.Fragment f : all(((FragmentActivity) a).getSupportFragmentManager())) {
            DialogFragment d = (DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag);
            if (d != null) {
                d.getDialog().getWindow().getDecorView().findViewById(R.id.dialog_confirm).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog " + tag);
    }

    /**
     * Depth-first, with each fragment listed before its own children, so nested pages at any depth
     * are included.
     */
    private static java.util.List<androidx.fragment.app.Fragment> all(androidx.fragment.app.FragmentManager fm) {
        java.util.List<androidx.fragment.app.Fragment> out = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    /** Drags a year wheel up by {@code items} rows (slowly, so it does not fling). */
    private void drag(View wheel, int items) {
        // Row height in pixels; for example, with scaledDensity 3 a row is 108 px, so two items
        // move 216 px.
        float row = 18 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity * 2;
        long t = SystemClock.uptimeMillis();
        // The drag starts below the middle by the full distance and ends at the middle. The wheel
        // therefore moves up by items rows.
        float y = wheel.getHeight() / 2f + row * items;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A second between each event keeps the speed low, so the wheel settles on the row instead
        // of flinging past it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - row * items, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - row * items, 0));
        idle();
    }
}

/** What the trade tests share: a signed-in user with a complete profile, the trade menu, lists, dialogs and the stand-in's API. */
abstract class TradeScreens extends AppTestBase {

    /** Calls the stand-in as the signed-in user (form fields as name, value pairs). */
    protected String api(String path, String... kv) {
        // kv must hold name and value pairs, so its length must be even; an odd length throws on
        // the last name.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The token is read from the stored TokenInfo, so a sign-in must have happened first.
        Request req = new Request.Builder().url("http://localhost:8480/usr/" + path)
                .header("x-access-token", PreferencesHelper.getData(TokenInfo.class).token).post(form.build()).build();
        // The call is synchronous on the test thread, with a new client for each call.
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            // An I/O failure turns into an AssertionError, so the test fails instead of going on
            // with no reply.
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in with a complete profile: nick, avatar, certification, bank card and signature are made on the
     * stand-in, then a second sign-in stores the first three; the card and signature are stored as their
     * screens store them on success (statusList 3 and 4).
     */
    protected MainActivity mainWithProfile() {
        // The profile is built on the server through api. The second signIn then fetches the
        // updated nick, avatar and certification into the stored UserInfo.
        MainActivity main = main();
        signIn(main);
        api("user/update_nick", "nick", "小李");
        api("user/update_avatar", "avatar", "lcx_img/a.png");
        api("user/submit_certification", "faceUrl", "f", "backUrl", "b");
        // Cleared so that the vcode sent to save_account is the code of this request.
        smsCode = null;
        api("bank/send_linkingaccount_code", "mobile", PHONE);
        api("bank/save_account", "num", "6225880212345678", "mobile", PHONE, "vcode", smsCode);
        api("user/update_signature", "signature", "lcx_img/s.png");
        signIn(main);
        UserInfo user = PreferencesHelper.getData(UserInfo.class);
        // Entries 3 and 4 of statusList are set to 2 locally, the way the card and signature
        // screens store them on success.
        user.statusList.get(3).status = 2;
        user.statusList.get(4).status = 2;
        PreferencesHelper.saveData(user);
        return main;
    }

    /** Taps the centre button (reading the notice the first time) and an item of the trade menu. */
    protected Activity openMenu(MainActivity main, int item) {
        // TradeReadDialog appears only until the notice has been read. The method returns the
        // screen that the chosen menu item started.
        click(main, R.id.main_business_iv);
        if (main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog") != null) {
            dialogView(main, "TradeReadDialog").findViewById(R.id.v_read).performClick();
            idle();
        }
        dialogView(main, "TradeMenuDialog").findViewById(item).performClick();
        idle();
        return next(main);
    }

    /**
     * Both the fragment and its dialog must exist. The decor view is returned so that findViewById
     * searches the dialog's whole window.
     */
    protected View dialogView(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null || f.getDialog() == null) throw new AssertionError("no dialog " + tag);
        return f.getDialog().getWindow().getDecorView();
    }

    /** Fails if {@code a} started a screen of the app (the permission request is none). */
    protected static void assertNothingStarted(Activity a) {
        // This drains every started intent. An intent with no component, such as the permission
        // request, passes; any intent for a screen of the app fails and shows the intent.
        android.content.Intent i;
        while ((i = Shadows.shadowOf(a).getNextStartedActivity()) != null) assertNull(i.toString(), i.getComponent());
    }

    /** Lets the screen's timers and animations run (the clock stands still between idles). */
    protected void waitSec() {
        // Advances the main looper's clock by one second and runs the tasks that fall due in that
        // second.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    /** Clicks child {@code id} (0: the row itself) of the first list row that shows {@code text}. */
    protected void rowClick(Activity a, String text, int id) {
        // The text must match exactly and must sit inside a RecyclerView row. The climb stops at
        // the row, which is the RecyclerView's direct child. The row is then clicked, or its child
        // id is clicked.
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError(text + " not in " + texts(a));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        (id == 0 ? v : v.findViewById(id)).performClick();
        idle();
    }

    /** Picks {@code text} in the drop-down list (FilterPopup) that is open. */
    protected void pick(String text) {
        // The search runs in the most recent popup window, so a drop-down must have been opened
        // just before.
        View v = find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        if (v == null) throw new AssertionError(text + " not in the list");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Sends the SMS code from the verification dialog, types it and confirms. */
    protected void enterCode(Activity a) {
        // The SMS step runs inside the verification dialog, found by its tag.
        View code = dialogView((FragmentActivity) a, "TradeEntrustVerificationDialog");
        paySms(code);
    }

    /** Clicks the screen's own view {@code id}, not one of that id in a row of its pages (ViewPager). */
    protected void clickOwn(Activity a, int id) {
        // Fails if no view with this id lies outside the ViewPagers.
        View v = own(a.getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle();
    }

    /**
     * Depth-first search that does not enter ViewPager subtrees, so the ids in its pages never
     * match. A ViewPager can still match by its own id.
     */
    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = own(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Depth-first, checking each view before its children; the first TextView whose text equals
     * text exactly is returned.
     */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }


    private static void collectText(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
