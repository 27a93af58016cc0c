/*
 * Robolectric tests of the commodity shop that walk the user flow against StandInServer. They
 * cover browsing the news tab list and the banner, the detail counter, building an order, pickup
 * points and delivery addresses, splitting the price between wallet and bank card, paying by SMS
 * code, cancelling, and the order list with confirm receipt. Helpers at the top set up a certified
 * buyer through direct form posts, reach RecyclerView rows that are not laid out, and wait for
 * dialog fragments by tag. Most tests chain openDetail, buy, then pickPoint or an address, then
 * place, each helper returning the next activity. Activity results are passed back explicitly
 * through returnResult.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.ui.commodity.CommodityDetailActivity;
import com.melvanix.as.ui.commodity.CommodityListActivity;
import com.melvanix.as.ui.commodity.CommodityMakingOrderActivity;
import com.melvanix.as.ui.commodity.CommodityOrderListActivity;
import com.melvanix.as.ui.commodity.CommodityPayOrderActivity;
import com.melvanix.as.ui.commodity.CommodityUserAddressListActivity;
import com.melvanix.as.ui.commodity.CommodityUserAddressSaveActivity;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.dialog.ChunYaSelectDialog;
import com.melvanix.as.ui.dialog.CommodityOrderPayDialog;
import com.melvanix.as.ui.dialog.PayFreeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

/** The commodity shop (browse, detail, order, addresses, pay, my orders). */
public class ShopTest extends AppTestBase {

    // ---- helpers ----

    /** Posts a form to the stand-in as the signed-in user of {@code token}; returns the reply's result. */
    static JsonObject api(String token, String path, String... kv) {
        // call returns the raw reply text. Any IOException becomes an AssertionError, so tests
        // fail at once without declaring checked exceptions.
        try {
            return JsonParser.parseString(call(token, path, kv)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Precondition of buying (covered by other tests): real-name certification and a bank card, set through the API. */
    static String certifyWithCard(AppTestBase t) {
        api(null, "/usr/user/send_signin_code", "mobile", PHONE);
        // Signs in by SMS code: the code is requested first, then sent back from t.smsCode. The
        // token sits at result.token.token in the reply.
        String token = api(null, "/usr/user/signin", "username", PHONE, "vcode", t.smsCode)
                .getAsJsonObject("result").getAsJsonObject("token").get("token").getAsString();
        api(token, "/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        api(token, "/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        // Linking a card needs its own code request just before it, after which save_account
        // reuses smsCode.
        api(token, "/usr/bank/save_account", "num", "6225880212345678", "mobile", PHONE, "vcode", t.smsCode);
        return token;
    }

    /** Main screen, signed in as a certified user with a bank card. */
    MainActivity signedInBuyer() {
        // The API setup runs before main() and signIn, so the app loads a user who is already
        // certified and holds a card.
        certifyWithCard(this);
        MainActivity main = main();
        signIn(main);
        idle();
        return main;
    }

    /**
     * Returns the adapter's backing data, not views, so counts include rows that were never laid
     * out. This works only for BaseQuickAdapter lists; any other adapter fails the cast.
     */
    static List<?> rows(Activity a, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData();
    }

    /** The row view at {@code pos} of a RecyclerView, laid out as on a tall screen. */
    private View row(View rvView, int pos) {
        RecyclerView rv = (RecyclerView) rvView;
        // Robolectric does not lay views out on its own. An exact 1080 by 5000 measure and layout
        // makes the RecyclerView create holders for its visible rows before the lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        if (vh == null) { // not laid out (e.g. a page of a horizontal banner): let the adapter make and bind the row
            RecyclerView.Adapter ad = rv.getAdapter();
            vh = ad.createViewHolder(rv, ad.getItemViewType(pos));
            ad.bindViewHolder(vh, pos);
        }
        return vh.itemView;
    }

    private void tapRow(Activity a, int id, int pos) {
        // idle runs whatever the row click posted before the caller checks the result.
        row(a.findViewById(id), pos).performClick();
        idle();
    }

    /**
     * Polls up to 15 seconds for a fragment with this tag and fails with the tag in the message if
     * it never appears. The cast assumes the tagged fragment is a DialogFragment.
     */
    private DialogFragment dialog(Activity a, String tag) {
        waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null, 15000);
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, d);
        return d;
    }

    private void clickIn(DialogFragment d, int id) {
        // Looks the button up in the fragment's content view, then idles so the click's posted
        // work has run.
        d.getView().findViewById(id).performClick();
        idle();
    }

    /** Whether {@code text} was toasted: a plain Toast, a Toast with its own view, or utilcode's toast in the activity's window. */
    static boolean toasted(Activity a, String text) {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Checks three places in order: the latest Toast's text, the TextViews inside a custom
        // toast view, and the activity's own texts. Only the latest toast is seen, so a toast
        // already replaced by a later one is missed.
        if (t != null && text.equals(ShadowToast.getTextOfLatestToast())) return true;
        if (t != null && t.getView() != null) {
            List<String> out = new java.util.ArrayList<>();
            collectAll(t.getView(), out);
            if (out.contains(text)) return true;
        }
        return texts(a).contains(text);
    }

    private static void collectAll(View v, List<String> out) {
        // A depth-first walk that collects the text of every TextView, including subclasses such
        // as Button and EditText.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
    }


    /** Detail of commodity {@code id} opened from the news tab "普惠" list, as the user taps it. */
    private CommodityDetailActivity openDetail(MainActivity main, int pos) {
        // pos is a row index in the commodity list. The list sits on the last page of news_vp, and
        // the helper waits for the 剩余 stock text so the returned detail has loaded from the
        // server.
        waitForText(main, "普惠");
        ViewPager pager = main.findViewById(R.id.news_vp);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> rows(main, R.id.commodityList).size() > 0, 15000);
        tapRow(main, R.id.commodityList, pos);
        CommodityDetailActivity detail = next(main);
        waitFor(() -> texts(detail).stream().anyMatch(t -> t.startsWith("剩余")), 15000);
        return detail;
    }

    /** From the detail, buy {@code count} pieces: the order screen. */
    private CommodityMakingOrderActivity buy(CommodityDetailActivity detail, int count) {
        // Starts at 1 and clicks addCount count - 1 times, so count 2 gives one click and count 1
        // gives none.
        for (int i = 1; i < count; i++) click(detail, R.id.addCount);
        click(detail, R.id.buyBtn);
        CommodityMakingOrderActivity order = next(detail);
        idle();
        return order;
    }

    private void pickPoint(CommodityMakingOrderActivity order, int pos) {
        click(order, R.id.ztSelectLayout);
        DialogFragment points = dialog(order, "CommodityPickupPointDialog");
        idle();
        ((TextView) row(points.getView().findViewById(R.id.dialog_sa_rv), pos).findViewById(R.id.bank_tv)).performClick();
        idle();
    }

    /** Places the order and opens the pay screen it starts. */
    private CommodityPayOrderActivity place(CommodityMakingOrderActivity order) {
        // Placing the order finishes the order screen; the assertion message carries toast()'s
        // text to show why when it does not.
        click(order, R.id.makingOrder);
        waitFor(order::isFinishing, 15000);
        assertTrue("order not placed: " + toast(), order.isFinishing());
        CommodityPayOrderActivity pay = next(order);
        waitForText(pay, "待付款");
        return pay;
    }

    // ---- browse ----

    @Test
    public void newsTabListsCommoditiesByType() {
        MainActivity main = main();
        waitForText(main, "普惠");
        ViewPager pager = main.findViewById(R.id.news_vp);
        // Selects the last news tab, the one that holds the commodity list.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitForText(main, "东北大米 5kg");
        // All 10 commodities load before any filter. The type picker offers 4 types; tapping index
        // 3 narrows the list to 3 rows headed by 赣南脐橙 5斤, and selectType shows the type's name.
        assertEquals(10, rows(main, R.id.commodityList).size());
        click(main, R.id.selectType);
        assertEquals(4, rows(main, R.id.commodityTypeList).size());
        tapRow(main, R.id.commodityTypeList, 3);
        waitFor(() -> rows(main, R.id.commodityList).size() == 3, 15000);
        assertEquals("赣南脐橙 5斤", ((CommodityDetail) rows(main, R.id.commodityList).get(0)).commodityName);
        assertEquals("生鲜果蔬", ((TextView) main.findViewById(R.id.selectType)).getText().toString());
        tapRow(main, R.id.commodityList, 0);
        Activity detail = next(main);
        waitForText(detail, "剩余: 30");
    }

    @Test
    public void buildingsBannerOpensTypeOneList() {
        MainActivity main = main();
        click(main, R.id.main_buildings_ll);
        ViewGroup banner = main.findViewById(R.id.buildings_bv);
        // The banner's first child is its RecyclerView. The wait needs both an adapter and at
        // least one item, because the banner fills after a server reply.
        waitFor(() -> ((RecyclerView) banner.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount() > 0, 5000);
        idle();
        // Uses row() because banner pages are not produced by the measure pass. The image on page
        // 0 opens a list limited to commodity type 1, which holds 4 items here.
        row(banner.getChildAt(0), 0).findViewById(R.id.banner_image).performClick();
        CommodityListActivity list = next(main);
        waitFor(() -> rows(list, R.id.commodityList).size() > 0, 15000);
        assertEquals(4, rows(list, R.id.commodityList).size());
        for (Object c : rows(list, R.id.commodityList)) assertEquals(1, ((CommodityDetail) c).commodityTypeId);
    }

    // ---- detail ----

    @Test
    public void detailCountsWithinStockAndBuyNeedsLogin() {
        MainActivity main = main();
        CommodityDetailActivity detail = openDetail(main, 0);
        // Decrementing at 1 keeps the count at 1. Two increments give 3, and the summary 179.70 is
        // 3 × 59.90.
        click(detail, R.id.deleteCount);
        assertEquals("1", ((TextView) detail.findViewById(R.id.selectCount)).getText().toString());
        click(detail, R.id.addCount);
        click(detail, R.id.addCount);
        assertEquals("3", ((TextView) detail.findViewById(R.id.selectCount)).getText().toString());
        assertEquals("共 3 份，总计 179.70 元", ((TextView) detail.findViewById(R.id.buyInfo)).getText().toString());
        // With no signed-in user, buy starts LoginActivity.
        click(detail, R.id.buyBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countStopsAtStockAndSoldOutCannotBuy() {
        MainActivity main = main();
        // Row 8 has stock 10, so 12 increments stop at 10. Row 9 is sold out, which makes buyBtn a
        // non-clickable 已售罄 and hides the counter.
        CommodityDetailActivity tomato = openDetail(main, 8);
        assertTrue(texts(tomato).contains("剩余: 10"));
        for (int i = 0; i < 12; i++) click(tomato, R.id.addCount);
        assertEquals("10", ((TextView) tomato.findViewById(R.id.selectCount)).getText().toString());
        tomato.finish();
        CommodityDetailActivity milk = openDetail(main, 9);
        TextView buy = milk.findViewById(R.id.buyBtn);
        assertEquals("已售罄", buy.getText().toString());
        assertFalse(buy.isClickable());
        assertEquals(View.GONE, milk.findViewById(R.id.buyCountLayout).getVisibility());
    }

    @Test
    public void buyNeedsCertificationThenOpensOrderWithCount() {
        MainActivity main = main();
        signIn(main);
        idle();
        CommodityDetailActivity detail = openDetail(main, 0);
        // The user is signed in but not certified, so buy only toasts. The loop drains every
        // started intent and fails if any of them opens the order screen.
        click(detail, R.id.buyBtn);
        assertTrue(toasted(detail, "请先实名后再购买商品"));
        Intent started;
        while ((started = shadowOf(detail).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent() != null && started.getComponent().getClassName().equals(CommodityMakingOrderActivity.class.getName()));
        }
    }

    @Test
    public void certifiedBuyerOrderScreenGetsCount() {
        MainActivity main = signedInBuyer();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 2);
        // Two pieces at 59.90 give 119.80; walletView shows the buyer's 200.00.
        assertEquals("× 2", ((TextView) order.findViewById(R.id.commodityConut)).getText().toString());
        assertEquals("119.80", value(order, R.id.orderTotalPrice));
        assertEquals("200.00", value(order, R.id.walletView));
    }

    /**
     * Order and pay screens show amounts in compound rows whose value sits in a child tv_value.
     * The id passed is the row's, not the text view's.
     */
    static String value(Activity a, int orderTextViewId) {
        return ((TextView) a.findViewById(orderTextViewId).findViewById(R.id.tv_value)).getText().toString();
    }

    // ---- order ----

    @Test
    public void pickupOrderWithWalletDeductionOpensPayScreen() {
        MainActivity main = signedInBuyer();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 2);
        // Placing without a pickup point only toasts and leaves the screen open.
        click(order, R.id.makingOrder);
        assertTrue(toasted(order, "请选择自提点地址"));
        assertFalse(order.isFinishing());
        // Index 1 of the pickup point list is 天府苑 3 栋底商. row() is needed because the dialog's
        // RecyclerView is not laid out.
        pickPoint(order, 1);
        assertTrue(((TextView) order.findViewById(R.id.ztAddressInfo)).getText().toString().contains("天府苑 3 栋底商"));
        click(order, R.id.walletLayout);
        // Typing 50 into the wallet dialog leaves 119.80 − 50 = 69.80 for the card; the pay screen
        // keeps the same split.
        DialogFragment cy = dialog(order, ChunYaSelectDialog.class.getName());
        ((TextView) cy.getView().findViewById(R.id.dialog_cy_value)).setText("50");
        clickIn(cy, R.id.dialog_confirm);
        assertEquals("69.80", value(order, R.id.payBank));
        CommodityPayOrderActivity pay = place(order);
        assertEquals("50.00", value(pay, R.id.payChunya));
        assertEquals("69.80", value(pay, R.id.payBank));
        assertTrue(((TextView) pay.findViewById(R.id.ztAddressInfo)).getText().toString().contains("天府苑 3 栋底商"));
        assertTrue(texts(pay).contains("陈经理"));
        // On the pay screen, fzrCall dials the contact's number, and orderCopy puts the order
        // number on the clipboard.
        click(pay, R.id.fzrCall);
        Intent dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-80000002", dial.getDataString());
        click(pay, R.id.orderCopy);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) pay.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) pay.findViewById(R.id.orderNumber)).getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Advancing the main looper one second lets the countdown tick, so orderPayTime shows its
        // minutes and seconds text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(((TextView) pay.findViewById(R.id.orderPayTime)).getText().toString().matches("请在\\d\\d分\\d\\d秒内完成支付"));
    }

    @Test
    public void walletAmountCappedAndCardPartAtLeastOneYuan() {
        MainActivity main = signedInBuyer();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 2);
        click(order, R.id.walletLayout);
        DialogFragment cy = dialog(order, ChunYaSelectDialog.class.getName());
        TextView amount = cy.getView().findViewById(R.id.dialog_cy_value);
        // 150 exceeds the 119.80 total, so the field is cut to 119.8. Typing 119.5 would leave
        // 0.30 for the card, under the one-yuan floor, so a toast shows and confirm is disabled.
        // Typing 100 leaves 19.80 and is accepted.
        amount.setText("150");
        idle();
        assertEquals("119.8", amount.getText().toString());
        assertTrue(cy.getView().findViewById(R.id.dialog_confirm).isEnabled());
        amount.setText("119.5");
        idle();
        assertTrue(toasted(order, "快捷支付金额不能小于1元钱"));
        assertFalse(cy.getView().findViewById(R.id.dialog_confirm).isEnabled());
        amount.setText("100");
        idle();
        clickIn(cy, R.id.dialog_confirm);
        assertEquals("使用100.00元", ((TextView) order.findViewById(R.id.walletSelectCount)).getText().toString());
        assertEquals("19.80", value(order, R.id.payBank));
    }

    // ---- addresses ----

    /** Fills the address form (the region cascade picks the first entry at each level) and saves it. */
    private void fillAddress(CommodityUserAddressSaveActivity save, String name, String phone) {
        type(save, R.id.userName, name);
        type(save, R.id.userPhone, phone);
        type(save, R.id.addressDetail, "玉林小区 2 栋 301");
        click(save, R.id.addressText);
        DialogFragment region = dialog(save, "AddressSelectDialog");
        // The region dialog is stepped through four times. Each time it waits for that level's
        // rows, then taps the first row, which yields 四川省成都市锦江区春熙路街道.
        for (int level = 0; level < 4; level++) {
            waitFor(() -> rows(region.getDialog().getWindow().getDecorView().findViewById(R.id.dialog_sa_rv)).size() > 0, 15000);
            row(region.getView().findViewById(R.id.dialog_sa_rv), 0).performClick();
            idle();
        }
        // Saves through the right toolbar button. A phone that fails validation keeps the form
        // open.
        click(save, R.id.base_right_tv);
    }

    private static List<?> rows(View rv) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) rv).getAdapter()).getData();
    }

    /** Lets {@code from} receive the result that {@code done} (started by it for a result) finished with. */
    private void returnResult(Activity from, Activity done) {
        waitFor(done::isFinishing, 15000);
        assertTrue("not finished: " + texts(done), done.isFinishing());
        // Hands done's result code and intent to from through Robolectric's receiveResult, keyed
        // by done's own intent, then idles so from can reload.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    @SuppressWarnings("unchecked")
    private List<CommodityUserAddress> addresses(Activity list) {
        return (List<CommodityUserAddress>) rows(list, R.id.address_rv);
    }

    @Test
    public void addressesAddEditDefaultDeleteAndChooseForDelivery() {
        MainActivity main = signedInBuyer();
        // Buys one piece. Checking wlRadioButton then switches the order to delivery, which asks
        // for a recipient address.
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 1);
        ((android.widget.RadioButton) order.findViewById(R.id.wlRadioButton)).setChecked(true);
        idle();
        click(order, R.id.makingOrder);
        assertTrue(toasted(order, "请选择收件地址"));
        click(order, R.id.psSelectLayout);
        CommodityUserAddressListActivity list = next(order);
        assertEquals(0, addresses(list).size());

        click(list, R.id.base_right_tv);
        CommodityUserAddressSaveActivity save = next(list);
        // The ten-digit phone fails validation. The phone is then retyped with eleven digits and
        // the form saved again.
        fillAddress(save, "张三", "1380013800");
        assertTrue(toasted(save, "请填写收货人和正确的手机号"));
        assertFalse(save.isFinishing());
        type(save, R.id.userPhone, "13800138000");
        click(save, R.id.base_right_tv);
        returnResult(list, save);
        assertEquals(1, addresses(list).size());
        CommodityUserAddress first = addresses(list).get(0);
        assertEquals("四川省成都市锦江区春熙路街道", first.province + first.city + first.area + first.street);
        // The first saved address becomes the default and the second does not.
        assertEquals(1, first.defaultAddress);

        click(list, R.id.base_right_tv);
        save = next(list);
        fillAddress(save, "李四", "13900139000");
        returnResult(list, save);
        assertEquals(2, addresses(list).size());
        assertEquals(0, addresses(list).get(1).defaultAddress);

        // Tapping the default toggle on row 1 moves the flag there and clears it on row 0.
        row(list.findViewById(R.id.address_rv), 1).findViewById(R.id.item_address_default).performClick();
        waitFor(() -> addresses(list).get(1).defaultAddress == 1, 15000);
        assertEquals(0, addresses(list).get(0).defaultAddress);

        // Edit opens the save screen prefilled; saving updates row 1 in place, so the count stays
        // 2.
        row(list.findViewById(R.id.address_rv), 1).findViewById(R.id.item_address_edit).performClick();
        idle();
        save = next(list);
        assertEquals("李四", ((TextView) save.findViewById(R.id.userName)).getText().toString());
        type(save, R.id.userName, "李四四");
        click(save, R.id.base_right_tv);
        returnResult(list, save);
        assertEquals("李四四", addresses(list).get(1).recipientName);
        assertEquals(2, addresses(list).size());

        // Deleting row 0 needs a confirm in deleteDialog; the remaining row is the edited one.
        row(list.findViewById(R.id.address_rv), 0).findViewById(R.id.item_address_delete).performClick();
        idle();
        clickIn(dialog(list, "deleteDialog"), R.id.dialog_confirm);
        waitFor(() -> addresses(list).size() == 1, 15000);
        assertEquals("李四四", addresses(list).get(0).recipientName);

        // Tapping a row in the list opened from the order returns it as the chosen address.
        tapRow(list, R.id.address_rv, 0);
        returnResult(order, list);
        // The order screen joins name and phone with two spaces, the pay screen with four.
        assertEquals("李四四  13900139000", ((TextView) order.findViewById(R.id.orderSendAddressUser)).getText().toString());
        CommodityPayOrderActivity pay = place(order);
        assertEquals("李四四    13900139000", ((TextView) pay.findViewById(R.id.orderSendAddressUser)).getText().toString());
    }

    @Test
    public void defaultAddressIsPrefilledForDelivery() {
        String token = certifyWithCard(this);
        // The default address is created through the API before the app signs in, so choosing
        // delivery prefills it.
        api(token, "/usr/commodity/update_commodity_user_address", "province", "广东省", "city", "广州市", "area", "天河区",
                "street", "珠江新城", "detailAddress", "花城大道 1 号", "recipientName", "王五", "recipientPhoneNumber", "13700137000", "defaultAddress", "1");
        MainActivity main = main();
        signIn(main);
        idle();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 1);
        ((android.widget.RadioButton) order.findViewById(R.id.wlRadioButton)).setChecked(true);
        idle();
        assertEquals("广东省广州市天河区珠江新城花城大道 1 号", ((TextView) order.findViewById(R.id.selectAddressInfo)).getText().toString());
        CommodityPayOrderActivity pay = place(order);
        assertEquals("王五    13700137000", ((TextView) pay.findViewById(R.id.orderSendAddressUser)).getText().toString());
    }

    // ---- pay ----

    private void confirmDialog(Activity a, String tag) {
        clickIn(dialog(a, tag), R.id.dialog_confirm);
    }

    @Test
    public void paySmsWithChosenCardAfterUnpaidRetry() {
        String token = certifyWithCard(this);
        // A second card is linked so the bank list has two rows. Pay starts on the first card, and
        // choosing row 1 replaces it.
        api(token, "/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        api(token, "/usr/bank/save_account", "num", "6217000011112222", "mobile", PHONE, "vcode", smsCode);
        MainActivity main = main();
        signIn(main);
        idle();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 1);
        pickPoint(order, 0);
        CommodityPayOrderActivity pay = place(order);
        assertTrue(texts(pay).contains("招商银行（5678）"));
        click(pay, R.id.bankCardLayout);
        Activity banks = next(pay);
        waitFor(() -> rows(banks, R.id.account_rv).size() == 2, 15000);
        tapRow(banks, R.id.account_rv, 1);
        returnResult(pay, banks);
        assertTrue(texts(pay).contains("中国建设银行（2222）"));
        click(pay, R.id.commitButton);
        DialogFragment sms = dialog(pay, CommodityOrderPayDialog.class.getName());
        assertEquals("中国建设银行（2222）", ((TextView) sms.getView().findViewById(R.id.order_pay_num)).getText().toString());
        // smsCode is cleared before each code request so the wait sees the new code.
        smsCode = null;
        // A wrong code gives 验证码错误. The right code gives 支付未完成 until setPaymentsSucceed(true), and
        // the pay screen stays open.
        clickIn(sms, R.id.order_pay_send_code);
        waitFor(() -> smsCode != null, 15000);
        ((TextView) sms.getView().findViewById(R.id.order_pay_code_et)).setText("123");
        clickIn(sms, R.id.order_pay_confirm);
        assertTrue(toasted(pay, "验证码错误"));
        ((TextView) sms.getView().findViewById(R.id.order_pay_code_et)).setText(smsCode);
        smsCode = null;
        clickIn(sms, R.id.order_pay_confirm);
        waitFor(() -> toasted(pay, "支付未完成"), 15000);
        assertTrue(toasted(pay, "支付未完成"));
        assertFalse(pay.isFinishing());
        clickIn(sms, R.id.dialog_pay_close);
        // After the server is set to succeed, a fresh dialog and code finish the pay screen and
        // open the order list.
        StandInServer.setPaymentsSucceed(true);
        click(pay, R.id.commitButton);
        DialogFragment again = dialog(pay, CommodityOrderPayDialog.class.getName());
        clickIn(again, R.id.order_pay_send_code);
        waitFor(() -> smsCode != null, 15000);
        ((TextView) again.getView().findViewById(R.id.order_pay_code_et)).setText(smsCode);
        clickIn(again, R.id.order_pay_confirm);
        waitFor(pay::isFinishing, 15000);
        assertTrue(pay.isFinishing());
        CommodityOrderListActivity list = next(pay);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 3, 15000);
        // The new order is listed first, with orderStatus 4.
        assertEquals(4, ((CommodityOrderDetail) rows(list, R.id.commodityOrderList).get(0)).orderStatus);
    }

    @Test
    public void walletCoversAllThenZeroAmountConfirm() {
        StandInServer.setPaymentsSucceed(true);
        MainActivity main = signedInBuyer();
        CommodityMakingOrderActivity order = buy(openDetail(main, 2), 1);
        pickPoint(order, 0);
        click(order, R.id.walletLayout);
        DialogFragment cy = dialog(order, ChunYaSelectDialog.class.getName());
        // allUse takes the whole price from the wallet, leaving 0.00 for the card, so commit shows
        // PayFreeDialog and not the SMS dialog. The paid order records a wallet payment of 19.9.
        clickIn(cy, R.id.allUse);
        clickIn(cy, R.id.dialog_confirm);
        assertEquals("0.00", value(order, R.id.payBank));
        CommodityPayOrderActivity pay = place(order);
        click(pay, R.id.commitButton);
        clickIn(dialog(pay, PayFreeDialog.class.getName()), R.id.dialog_confirm);
        waitFor(pay::isFinishing, 15000);
        assertTrue(pay.isFinishing());
        CommodityOrderListActivity list = next(pay);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 3, 15000);
        CommodityOrderDetail paid = (CommodityOrderDetail) rows(list, R.id.commodityOrderList).get(0);
        assertEquals(4, paid.orderStatus);
        assertEquals(19.9, paid.walletPaymentAmount, 0.001);
    }

    @Test
    public void cancelUnpaidOrder() {
        MainActivity main = signedInBuyer();
        CommodityMakingOrderActivity order = buy(openDetail(main, 0), 1);
        pickPoint(order, 0);
        CommodityPayOrderActivity pay = place(order);
        // Cancelling through the cancel dialog finishes the pay screen; the cancelled order comes
        // first with orderStatus 7.
        click(pay, R.id.cancelButton);
        confirmDialog(pay, "cancel");
        waitFor(pay::isFinishing, 15000);
        CommodityOrderListActivity list = next(pay);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 3, 15000);
        assertEquals(7, ((CommodityOrderDetail) rows(list, R.id.commodityOrderList).get(0)).orderStatus);
    }

    // ---- my orders and confirm receipt ----

    @Test
    public void myOrdersByStatusAndConfirmReceipt() {
        MainActivity main = signedInBuyer();
        // Row 4 of my_rv opens the order list. Its two orders filter to one under orderType4 and
        // to none under orderType1.
        row(main.findViewById(R.id.my_rv), 4).performClick();
        idle();
        CommodityOrderListActivity list = next(main);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 2, 15000);
        assertEquals(2, rows(list, R.id.commodityOrderList).size());
        click(list, R.id.selectType);
        click(list, R.id.orderType4);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 1, 15000);
        assertEquals("C202311200002", ((CommodityOrderDetail) rows(list, R.id.commodityOrderList).get(0)).orderNumber);
        assertEquals("待收货", ((TextView) list.findViewById(R.id.selectType)).getText().toString());
        click(list, R.id.orderType1);
        waitFor(() -> rows(list, R.id.commodityOrderList).isEmpty(), 15000);
        assertTrue(rows(list, R.id.commodityOrderList).isEmpty());
        click(list, R.id.orderType4);
        waitFor(() -> rows(list, R.id.commodityOrderList).size() == 1, 15000);

        // Confirming receipt turns the order to 已完成; after the list receives the result, its 待收货
        // filter shows no rows.
        tapRow(list, R.id.commodityOrderList, 0);
        CommodityPayOrderActivity pay = next(list);
        waitForText(pay, "待收货");
        assertTrue(texts(pay).contains("SF1234567890"));
        click(pay, R.id.commitButton);
        confirmDialog(pay, "confirm");
        waitForText(pay, "已完成");
        // The pay screen is finished by hand because returnResult waits on isFinishing.
        pay.finish();
        returnResult(list, pay);
        waitFor(() -> rows(list, R.id.commodityOrderList).isEmpty(), 15000);
        assertTrue(rows(list, R.id.commodityOrderList).isEmpty());
    }
}
