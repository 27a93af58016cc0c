/*
 * Tests the My tab of MainActivity and the profile screens it opens, against the local server on
 * port 8480 and the user data read through PreferencesHelper. Most tests start with myTab, which
 * signs in, switches to the tab and copies the stored token into the token field that api uses for
 * direct server calls. Pickers are answered by pick, which writes a small PNG and returns it as
 * the PictureSelector result. Screens started for a result are launched from the recorded intent
 * with start, and their result is handed back with receiveResult, so the caller reacts as it would
 * on device.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.block.BlockActivity;
import com.melvanix.as.ui.my.person.AuthActivity;
import com.melvanix.as.ui.my.person.AuthInfoActivity;
import com.melvanix.as.ui.my.person.NickActivity;
import com.melvanix.as.ui.my.person.PersonActivity;
import com.melvanix.as.ui.my.property.PropertyActivity;
import com.melvanix.as.ui.my.security.SecurityActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The My tab (profile card, invite code, rows), avatar and nick, real-name certification. */
public class MyTabTest extends AppTestBase {


    /** Invite code shown and copied, invite records listed, rows open the screens they are named for. */
    @Test
    public void profileCardInviteCodeAndRows() {
        // The invite code appears once the signed-in user's profile has loaded; this user is not
        // yet certified.
        MainActivity main = myTab();
        waitForText(main, "LCX8001");
        assertTrue(texts(main).contains("（未实名）"));
        // Copy must put exactly the invite code, and nothing else, on the clipboard.
        click(main, R.id.my_copy_tv);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LCX8001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(main, R.id.my_invite_record_tv);
        Activity records = next(main);
        waitForText(records, "锦城花园 1-1-101");
        assertTrue(texts(records).containsAll(java.util.Arrays.asList("小王", "总价：¥ 50000.0", "¥ 500.0")));

        // screens and labels are in adapter order; each row must start its screen and carry its
        // title.
        Class<?>[] screens = {SecurityActivity.class, com.melvanix.as.ui.my.shopping.ShoppingActivity.class,
                com.melvanix.as.ui.saleteam.activitys.TeamMineDetailActivity.class, AccountActivity.class,
                com.melvanix.as.ui.commodity.CommodityOrderListActivity.class, com.melvanix.as.ui.my.order.OrderListActivity.class,
                PropertyActivity.class, BlockActivity.class};
        String[] labels = {"安全中心", "购物车", "拓客团队", "资产中心", "商品订单", "楼栋订单", "我的房源", "区块链存证"};
        for (int row = 0; row < screens.length; row++) {
            // row scrolls before clicking, so the view holder read back for the title is laid out
            // and not null.
            row(main, row);
            assertEquals(screens[row].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(labels[row], ((android.widget.TextView) ((RecyclerView) main.findViewById(R.id.my_rv))
                    .findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_my_title_tv)).getText().toString());
        }
    }

    /** Signed out, a row opens the login screen and no invite code is shown. */
    @Test
    public void signedOutRowAsksForLogin() {
        MainActivity main = main();
        click(main, R.id.main_my_ll);
        assertFalse(texts(main).contains("LCX8001"));
        // Signed out, the row at position 3 starts LoginActivity instead of its own screen.
        row(main, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The avatar on the profile card opens the profile; avatar through the gallery picker (cropped image), nick with an empty try first. */
    @Test
    public void avatarFromGalleryAndNick() throws Exception {
        MainActivity main = myTab();
        // A touch is dispatched through the container of my_rv at the avatar's centre rather than
        // calling performClick, so the event reaches whichever view handles touches there.
        tapOn((android.view.ViewGroup) main.findViewById(R.id.my_rv).getParent(), main.findViewById(R.id.my_avatar_iv));
        PersonActivity person = next(main);

        click(person, R.id.person_avatar_rl);
        // The upload is done once the stored avatar is a server URL under lcx_img ending in .png;
        // the stored user's second status entry then reads 2.
        pick(person);
        waitFor(() -> avatar().startsWith("http://localhost:8480/lcx_img/"), 15000);
        assertTrue(avatar(), avatar().endsWith(".png"));
        assertEquals(2, PreferencesHelper.getData(UserInfo.class).statusList.get(1).status);
        // Downloads the uploaded image to show that the server kept a non-empty file.
        assertTrue(get(avatar()).length() > 0);

        click(person, R.id.person_nick_rl);
        Intent request = shadowOf(person).getNextStartedActivity();
        // NickActivity is started from the recorded intent so its result can later be passed back
        // to person.
        NickActivity nick = start(request);
        // A nick made only of spaces is rejected with a toast, and the screen stays open.
        type(nick, R.id.nick_edit, "   ");
        click(nick, R.id.nick_save_btn);
        assertEquals("请设置一个昵称吧！", toast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.nick_edit, "Alice7");
        click(nick, R.id.nick_save_btn);
        waitFor(nick::isFinishing, 15000);
        // Hands the nick screen's result code and intent back to the profile, as the system does
        // on finish; the new nick then shows on the profile, on the My tab and on the server.
        shadowOf(person).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        idle();
        assertTrue(texts(person).contains("Alice7"));
        assertTrue(texts(main).contains("Alice7"));
        assertTrue(api("/usr/user/detail").contains("\"nick\":\"Alice7\""));
    }

    /** Both ID photos from the camera, preview, submit, success; back in the profile "审核中". */
    @Test
    public void certifyWithIdPhotos() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.item_my_root);
        PersonActivity person = next(main);
        click(person, R.id.person_auth_rl);
        Intent request = shadowOf(person).getNextStartedActivity();
        AuthActivity auth = start(request);
        // Next stays disabled until both photos are set; the first photo alone does not enable it.
        assertFalse(auth.findViewById(R.id.auth_next_btn).isEnabled());

        click(auth, R.id.auth_avatar_upload);
        pick(auth);
        assertFalse(auth.findViewById(R.id.auth_next_btn).isEnabled());
        waitFor(() -> false, 900); // the picker ignores a second open within 800 ms
        click(auth, R.id.auth_national_upload);
        pick(auth);
        assertTrue(auth.findViewById(R.id.auth_next_btn).isEnabled());

        click(auth, R.id.auth_next_btn);
        // After next, the preview shows the seeded ID number and name before anything is
        // submitted.
        waitForText(auth, "510104199001011234");
        assertTrue(texts(auth).contains("张三"));
        click(auth, R.id.auth_review_tv);
        waitForText(auth, "提交成功");
        // After submit, the server reports status 2, which the profile shows as 审核中; a second tap
        // on the row then only shows a toast.
        assertTrue(api("/usr/user/detail").contains("\"status\":2"));

        click(auth, R.id.setting_success_back);
        shadowOf(person).receiveResult(request, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        idle();
        assertTrue(texts(person).contains("审核中"));
        click(person, R.id.person_auth_rl);
        assertEquals("审核中！", toast());
    }

    /** Certified before sign-in: the profile opens the masked details and the full record. */
    @Test
    public void certifiedShowsMaskedDetails() throws Exception {
        // Certification is submitted through the server API before the UI signs in, so the My tab
        // loads an already certified user; the two URL values are arbitrary.
        apiSignIn();
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        MainActivity main = myTab();
        waitForText(main, "（已实名）");
        click(main, R.id.item_my_root);
        PersonActivity person = next(main);
        assertTrue(texts(person).contains("已实名"));
        click(person, R.id.person_auth_rl);
        AuthInfoActivity info = next(person);
        // Name and ID number are masked: only the last name character and the first and last
        // digits stay visible.
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("**三", "5****************4")));
        click(info, R.id.auth_detail_tv);
        Activity detail = next(info);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("**三", "男", "2040-01-01")));
    }

    /** A number whose middle four digits also start it is masked in the middle, on the My tab and in the profile. */
    @Test
    public void repeatedDigitsNumberIsMaskedInTheMiddle() {
        // In 13813812345 the four middle digits 1381 also begin the number, so a mask that
        // replaced the first occurrence of those digits would cover the prefix; both screens must
        // show 138****2345.
        MainActivity main = main();
        LoginActivity.launch(main);
        Activity login = next(main);
        type(login, R.id.login_number_et, "13813812345");
        // smsCode is cleared first, so the wait below ends only on the code sent for this request.
        smsCode = null;
        click(login, R.id.login_code_tv);
        waitFor(() -> smsCode != null, 15000);
        type(login, R.id.login_code_et, smsCode);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing, 15000);
        click(main, R.id.main_my_ll);
        waitForText(main, "用户138****2345");
        click(main, R.id.item_my_root);
        PersonActivity person = next(main);
        assertTrue(texts(person).toString(), texts(person).containsAll(java.util.Arrays.asList("138****2345", "用户138****2345")));
    }

    // ---- helpers ----



    private MainActivity myTab() {
        // Signs in, opens the My tab and keeps the stored token, so api can call the server as
        // this user.
        MainActivity main = main();
        signIn(main);
        click(main, R.id.main_my_ll);
        token = PreferencesHelper.getData(com.melvanix.as.entity.TokenInfo.class).token;
        return main;
    }

    /** Taps the page {@code page} where the view is drawn, as a finger does. */
    private void tapOn(android.view.ViewGroup page, View v) {
        // Maps the view's bounds into the page's coordinates so both events land on v's centre;
        // the up event follows the down by 50 ms, a short tap.
        android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        page.offsetDescendantRectToMyCoords(v, r);
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    /**
     * Scrolls, lets the looper lay out the row, then clicks it; it does not wait for the adapter,
     * so the tab's rows must already be present.
     */
    private void row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.my_rv);
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Returns "" when no avatar is stored, so the startsWith and endsWith checks in waits do not
     * throw.
     */
    private static String avatar() {
        String a = PreferencesHelper.getData(UserInfo.class).avatar;
        return a == null ? "" : a;
    }

    /** Answers the picker (gallery or camera) as PictureSelector does: one cropped PNG. */
    private void pick(Activity host) throws Exception {
        // A 30x20 ARGB PNG in a temp file serves as both the original and the cropped image,
        // because the media is marked cut with cutPath set to the same file.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCut(true);
        media.setCutPath(png.getPath());
        media.setMimeType("image/png");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Other started intents, including ones without a component, may be queued before the
        // picker, so the loop skips them until it reaches one in the com.luck.picture package.
        do {
            picker = shadowOf(host).getNextStartedActivityForResult();
        } while (picker.intent.getComponent() == null || !picker.intent.getComponent().getClassName().startsWith("com.luck.picture"));
        // Returns RESULT_OK under the picker's request code, with the one-item list packed by
        // PictureSelector.putIntentResult, as if the user had chosen the image.
        shadowOf(host).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        idle();
    }


    private static String get(String url) throws Exception {
        // A plain GET without a token, used to download the uploaded avatar.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private String api(String path, String... kv) throws Exception {
        // kv holds alternating keys and values; the call is made with the token saved by myTab or
        // set elsewhere in the base class.
        return call(token, path, kv);
    }
}
