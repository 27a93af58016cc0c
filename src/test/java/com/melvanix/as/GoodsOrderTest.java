package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.ui.buildings.activity.GoodsOrderActivity;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.news.ArticleActivity;

import org.junit.Test;

import standin.StandInServer;

/** Pay a shop-api goods order opened from a web page's lcx://order_number link. */
public class GoodsOrderTest extends AppTestBase {

    /** Signed in; certified with a card and, when {@code profile}, nick, avatar and signature too. */
    private MainActivity buyer(boolean profile) {
        // The token from certification is reused for the profile calls below. A buyer built with
        // profile false lacks nick, avatar and signature, which
        // incompleteProfileCannotStartCardPay relies on.
        String token = ShopTest.certifyWithCard(this);
        if (profile) {
            ShopTest.api(token, "/usr/user/update_nick", "nick", "小张");
            ShopTest.api(token, "/usr/user/update_avatar", "avatar", "http://localhost:8480/lcx/a.png");
            ShopTest.api(token, "/usr/user/update_signature", "signature", "http://localhost:8480/lcx/s.png");
        }
        // Signing in on the main screen comes after the server-side setup, so the app session
        // starts with the profile already in place.
        MainActivity main = main();
        signIn(main);
        idle();
        return main;
    }

    /** A web page (as a goods banner opens it) follows lcx://order_number=...: the goods order screen. */
    private GoodsOrderActivity openFromWeb(Activity from, String orderNumber) {
        // The final true argument and the page URL only give the link a page to come from. The
        // order screen is reached through the WebView client, not by a direct intent.
        ArticleActivity page = start(ArticleActivity.getLaunchIntent(from, "http://localhost:8480/h5/goods", null, true));
        WebView web = page.findViewById(R.id.article_wv);
        // The link is fed straight to the installed WebViewClient, so no page load has to happen.
        // The client's handling of the lcx scheme is what starts GoodsOrderActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lcx://order_number=" + orderNumber);
        GoodsOrderActivity order = next(page);
        // The order screen is only taken as ready once the order number is shown, which means its
        // data has loaded.
        waitForText(order, orderNumber);
        return order;
    }

    private DialogFragment dialog(Activity a, String tag) {
        // Dialogs appear after network replies, so this polls the fragment manager for up to 15000
        // ms. If the dialog never shows, the assert below fails with the tag in its message.
        waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null, 15000);
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, d);
        // Idling lets the dialog's view finish being created, so getView() is usable by the
        // callers.
        idle();
        return d;
    }

    private void clickIn(DialogFragment d, int id) {
        // The view is looked up inside the dialog's own view, not the activity, because dialog
        // layouts are not part of the activity's view tree.
        d.getView().findViewById(id).performClick();
        idle();
    }

    private void pickPoint(GoodsOrderActivity order, int pos) {
        RecyclerView rv = dialog(order, "SelfAddressDialog").getView().findViewById(R.id.dialog_sa_rv);
        // Under Robolectric the list is never laid out on its own, so it is measured and laid out
        // at 1080 by 3000 pixels. Without this, findViewHolderForAdapterPosition returns null and
        // the click below throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        // pos is the adapter position, so 0 is the first pickup point in the list and 1 is the
        // second.
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.bank_tv).performClick();
        idle();
    }

    private void useWallet(GoodsOrderActivity order, String amount) {
        click(order, R.id.order_wallet_rl);
        // The amount is typed into the dialog's value field before confirm. So the refusals and
        // caps checked in the tests come from the app's handling of that field and of the confirm,
        // not from the helper.
        DialogFragment cy = dialog(order, "ChunYaDialog");
        ((TextView) cy.getView().findViewById(R.id.dialog_cy_value)).setText(amount);
        clickIn(cy, R.id.dialog_confirm);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickupPointWalletAndSmsPay() {
        MainActivity main = buyer(true);
        // Order G202311110001 starts unpaid, with 200 available 椿芽 and a total of 59.7.
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        assertEquals("待付款", text(order, R.id.order_status));
        assertEquals("可用椿芽(个)：200", text(order, R.id.order_wallet_num));
        click(order, R.id.order_goods_self_addr);
        // Position 1 is the second pickup point. The address field then shows its full province,
        // city, district and building text.
        pickPoint(order, 1);
        waitFor(() -> text(order, R.id.order_goods_self_addr).contains("天府苑"), 15000);
        assertEquals("四川省 成都市 高新区 天府苑 3 栋底商", text(order, R.id.order_goods_self_addr));

        useWallet(order, "20");
        // The first wallet request is refused with 支付未完成 and the amount to pay stays 59.7. After
        // setPaymentsSucceed(true), the same request of 20 is accepted.
        assertTrue(ShopTest.toasted(order, "支付未完成"));
        assertEquals("59.7", ((TextView) order.findViewById(R.id.payBank).findViewById(R.id.tv_value)).getText().toString());
        StandInServer.setPaymentsSucceed(true);
        useWallet(order, "20");
        waitFor(() -> text(order, R.id.order_wallet_selected).equals("使用：20"), 15000);
        assertEquals("使用：20", text(order, R.id.order_wallet_selected));
        // Worked number: the total of 59.7 minus 20 椿芽 gives 39.7 still to pay by card.
        assertEquals("39.7", ((TextView) order.findViewById(R.id.payBank).findViewById(R.id.tv_value)).getText().toString());

        click(order, R.id.goods_order_pay);
        DialogFragment sms = dialog(order, "OrderPayDialog");
        paySms(sms.getView());
        // Only after a successful SMS pay does the screen finish. Reopening the order then shows
        // 待取货 (awaiting pickup).
        waitFor(order::isFinishing, 15000);
        assertTrue(order.isFinishing());
        assertTrue(ShopTest.toasted(order, "支付成功"));
        GoodsOrderActivity again = openFromWeb(main, "G202311110001");
        waitForText(again, "待取货");
    }

    @Test
    public void unpaidSmsChargeKeepsOrderOpen() {
        MainActivity main = buyer(true);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        click(order, R.id.goods_order_pay);
        DialogFragment sms = dialog(order, "OrderPayDialog");
        paySms(sms.getView());
        // Payments were not set to succeed here, so the SMS charge ends in 支付未完成 and the screen
        // stays open.
        waitFor(() -> ShopTest.toasted(order, "支付未完成"), 15000);
        assertTrue(ShopTest.toasted(order, "支付未完成"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void missingPickupPointAskedFirstThenZeroAmountPay() {
        StandInServer.setPaymentsSucceed(true);
        MainActivity main = buyer(false);
        GoodsOrderActivity order = openFromWeb(main, "G202311120003");
        // No pickup point is set on this order, so pressing pay first opens the pickup point
        // dialog instead of a payment.
        click(order, R.id.goods_order_pay);
        pickPoint(order, 0);
        waitFor(() -> text(order, R.id.order_goods_self_addr).contains("锦城花园"), 15000);
        useWallet(order, "42");
        waitFor(() -> text(order, R.id.order_wallet_selected).equals("使用：42"), 15000);
        // With 42 椿芽 applied, pay opens PayFreeDialog instead of OrderPayDialog. Its confirm alone
        // completes the order.
        click(order, R.id.goods_order_pay);
        clickIn(dialog(order, "PayFreeDialog"), R.id.dialog_confirm);
        waitFor(order::isFinishing, 15000);
        assertTrue(order.isFinishing());
        waitForText(openFromWeb(main, "G202311120003"), "待取货");
    }

    @Test
    public void payDialogClosedBeforeCodeArrives() {
        MainActivity main = buyer(true);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        click(order, R.id.goods_order_pay);
        View sms = dialog(order, "OrderPayDialog").getView();
        // smsCode is cleared so the wait below can only end on a code sent after this click.
        smsCode = null;
        sms.findViewById(R.id.order_pay_send_code).performClick();
        sms.findViewById(R.id.dialog_pay_close).performClick();
        // The code reply arrives after the dialog is already closed. Idling lets that late reply
        // run, and the order screen must still be open afterwards.
        waitFor(() -> smsCode != null, 15000);
        idle();
        assertFalse(order.isFinishing());
    }

    @Test
    public void overlongWalletCountIsCapped() {
        MainActivity main = buyer(false);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        click(order, R.id.order_wallet_rl);
        TextView count = dialog(order, "ChunYaDialog").getView().findViewById(R.id.dialog_cy_value);
        // The field takes an 11-digit count but shows 200, the buyer's available balance, so the
        // value is capped as it is set.
        count.setText("99999999999");
        assertEquals("200", count.getText().toString());
    }

    @Test
    public void walletBeyondOrderTotalIsRefused() {
        MainActivity main = buyer(false);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        useWallet(order, "60");
        // The total is 59.7, so at most 59 whole 椿芽 may be used. A request of 60 is refused and
        // the amount to pay stays 59.7.
        assertTrue(ShopTest.toasted(order, "最多使用59个椿芽"));
        assertEquals("59.7", ((TextView) order.findViewById(R.id.payBank).findViewById(R.id.tv_value)).getText().toString());
        // Reopening the order shows the balance still at 200, so the refused amount was not taken.
        assertEquals("可用椿芽(个)：200", text(openFromWeb(main, "G202311110001"), R.id.order_wallet_num));
    }

    @Test
    public void refusedWalletAmountIsNotDeductedAtPay() {
        MainActivity main = buyer(true);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        useWallet(order, "20");
        assertTrue(ShopTest.toasted(order, "支付未完成"));
        click(order, R.id.goods_order_pay);
        DialogFragment pay = dialog(order, "OrderPayDialog");
        // The wallet request of 20 was refused, so the pay dialog shows a wallet payment of 0
        // instead of 20.
        assertEquals("钱包椿芽支付：0", ((TextView) pay.getView().findViewById(R.id.order_pay_chunya)).getText().toString());
    }

    @Test
    public void incompleteProfileCannotStartCardPay() {
        MainActivity main = buyer(false);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        click(order, R.id.goods_order_pay);
        // A buyer without nick, avatar and signature gets this toast on pay, and no OrderPayDialog
        // is added.
        assertTrue(ShopTest.toasted(order, "发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤"));
        assertTrue(((FragmentActivity) order).getSupportFragmentManager().findFragmentByTag("OrderPayDialog") == null);
    }

    @Test
    public void cancelOrder() {
        MainActivity main = buyer(false);
        GoodsOrderActivity order = openFromWeb(main, "G202311110001");
        click(order, R.id.goods_order_cancel);
        // Confirming in the cancel dialog finishes the screen. The reopened order then reads 已取消
        // (cancelled).
        clickIn(dialog(order, "cancelDialog"), R.id.dialog_confirm);
        waitFor(order::isFinishing, 15000);
        assertTrue(order.isFinishing());
        waitForText(openFromWeb(main, "G202311110001"), "已取消");
    }
}
