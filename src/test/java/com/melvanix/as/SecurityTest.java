/*
 * Drives the account-security screens under Robolectric, against the backend that `api()` talks
 * to. Each test signs in, opens a screen from the My tab, enters bad input first and checks that
 * it is refused, then enters good input and checks both the UI and the server state. Two inherited
 * fields carry state between steps. `smsCode` is cleared before each code request, so a later wait
 * only passes once a fresh code has been captured. `token` is copied from preferences in `myTab()`
 * for `api()` calls. Started activities are only recorded, not run, so each child's result is
 * handed back by hand with `receiveResult`.
 */
package com.melvanix.as;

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
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.my.person.PersonActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;


/** Change the phone number behind the PIN, the security centre (PIN, e-signature), bank cards. */
public class SecurityTest extends AppTestBase {

    /** PinDialog (a wrong PIN first) → PhoneActivity → new number (a short one first) + SMS code. */
    @Test
    public void changePhoneBehindPin() throws Exception {
        apiSignIn();
        // The PIN is set through the API before the UI opens, so the PinDialog has a PIN to check
        // against.
        setPinOverApi("123456");
        MainActivity main = myTab();
        click(main, R.id.item_my_root);
        PersonActivity person = next(main);
        click(person, R.id.person_number_rl);
        // Tapping the number row opens a PinDialog instead of going straight to PhoneActivity, and
        // the dialog is found by its fragment tag.
        DialogFragment pin = (DialogFragment) person.getSupportFragmentManager().findFragmentByTag("PinDialog");
        assertNotNull(pin);
        // A wrong PIN comes first: the error toast must appear, and `started` drains every
        // recorded start, so any PhoneActivity launched by mistake would be returned and fail the
        // `assertNull`.
        code(pin.getDialog().findViewById(R.id.verification_pin_vcv), "000000");
        waitFor(() -> "交易密码错误，请重新输入！".equals(toast()), 15000);
        assertNull(started(person, "PhoneActivity"));
        code(pin.getDialog().findViewById(R.id.verification_pin_vcv), "123456");
        // `peekNextStartedActivity` leaves the intent queued, so `started` on the next line can
        // still find it among any permission requests.
        waitFor(() -> shadowOf(person).peekNextStartedActivity() != null, 15000);
        Intent request = started(person, "PhoneActivity");
        FragmentActivity phone = start(request);

        // A 7-digit number must not send a code, so `smsCode` is cleared first and must still be
        // null after the click.
        type(phone, R.id.phone2_number_edit, "1390013");
        smsCode = null;
        click(phone, R.id.phone2_code_tv);
        assertNull(smsCode);
        type(phone, R.id.phone2_number_edit, "13900139000");
        click(phone, R.id.phone2_code_tv);
        waitFor(() -> smsCode != null, 15000);
        // Picks a code that is sure to differ from the real one: 111111 when the sent code is
        // 000000, otherwise 000000.
        type(phone, R.id.phone2_code_edit, smsCode.equals("000000") ? "111111" : "000000");
        click(phone, R.id.phone2_confirm_btn);
        waitFor(() -> "验证码错误".equals(toast()), 15000);
        // After the rejected code, no success fragment may appear and the cached mobile must still
        // be 86- plus the sign-in `PHONE`.
        assertNull(phone.getSupportFragmentManager().findFragmentByTag("SettingSuccessFragment"));
        assertEquals("86-" + PHONE, PreferencesHelper.getData(UserInfo.class).mobile);
        type(phone, R.id.phone2_code_edit, smsCode);
        click(phone, R.id.phone2_confirm_btn);
        waitFor(() -> phone.getSupportFragmentManager().findFragmentByTag("SettingSuccessFragment") != null, 15000);
        assertTrue(api("/usr/user/detail").contains("\"mobile\":\"86-13900139000\""));
        assertEquals("86-13900139000", PreferencesHelper.getData(UserInfo.class).mobile);
        click(phone, R.id.setting_success_back);
        // PhoneActivity's result is delivered to PersonActivity with the original request intent,
        // and PersonActivity then shows the new number masked to its first three and last four
        // digits.
        shadowOf(person).receiveResult(request, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        idle();
        assertTrue(texts(person).contains("139****9000"));
    }

    /** Trade PIN by SMS code (a short, then a wrong code first), then the new PIN twice (a mismatch first). */
    @Test
    public void setTradePinWithSmsCode() throws Exception {
        // A fresh account starts with no trade PIN, and the label shows that state.
        Activity security = securityCentre();
        assertEquals("未设置", ((android.widget.TextView) security.findViewById(R.id.security_pwd_tv)).getText().toString());
        click(security, R.id.security_pwd_tv);
        // `getNextStartedActivity` pops the intent, which is kept because the same intent is
        // needed to route the result back at the end.
        Intent request = shadowOf(security).getNextStartedActivity();
        FragmentActivity update = start(request);
        // Cleared so the wait below only passes once this request's code has been captured.
        smsCode = null;
        click(update, R.id.phone_get_code_tv);
        waitFor(() -> smsCode != null, 15000);
        // Five digits are one too few, so confirming must not open the PIN entry view.
        type(update, R.id.code_et, "12345");
        click(update, R.id.phone_confirm_btn);
        assertNull(update.findViewById(R.id.trans_pwd_vcv));
        // A wrong code is chosen to differ from the real one: 999998 when the sent code is 999999,
        // otherwise 999999.
        type(update, R.id.code_et, smsCode.equals("999999") ? "999998" : "999999");
        click(update, R.id.phone_confirm_btn);
        waitFor(() -> "验证码有误，请重新输入！".equals(toast()), 15000);
        assertEquals("验证码有误，请重新输入！", toast());
        type(update, R.id.code_et, smsCode);
        click(update, R.id.phone_confirm_btn);
        waitFor(() -> update.findViewById(R.id.trans_pwd_vcv) != null, 15000);

        View vcv = update.findViewById(R.id.trans_pwd_vcv);
        // The first two entries differ, so the view reports the mismatch and asks again, and the
        // next matching pair is accepted.
        code(vcv, "123456");
        code(vcv, "654321");
        waitForText(update, "两次密码输入不一致，请重新设置密码！");
        code(vcv, "246810");
        code(vcv, "246810");
        waitFor(() -> update.getSupportFragmentManager().findFragmentByTag("SettingSuccessFragment") != null, 15000);
        // The server must accept the new PIN, which proves the update reached the backend and not
        // just the UI.
        assertTrue(api("/usr/user/validate_pin", "pin", "246810").contains("\"result\":true"));
        click(update, R.id.setting_success_back);
        shadowOf(security).receiveResult(request, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        // After the result is returned, the security centre's PIN label switches to the set state.
        assertEquals("已设置", ((android.widget.TextView) security.findViewById(R.id.security_pwd_tv)).getText().toString());
    }

    /** E-signature drawn on the pad, confirmed, uploaded and saved. */
    @Test
    public void drawAndSaveSignature() throws Exception {
        Activity security = securityCentre();
        click(security, R.id.security_sign_tv);
        Intent request = shadowOf(security).getNextStartedActivity();
        FragmentActivity sign = start(request);
        View pad = sign.findViewById(R.id.sign_sp);
        // One stroke from (10,10) through (40,30) to (80,50), with every event sharing down time
        // `t` and event times 0, 50 and 100 ms later, so the pad sees a single gesture.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 50, 0));
        click(sign, R.id.sign_use_tv);
        // Using the signature opens a CommonDialog that must be confirmed before the image is
        // uploaded.
        DialogFragment confirm = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        confirm.getDialog().findViewById(R.id.dialog_confirm).performClick();
        // The fragment tagged UpdatePin1Fragment appears once the upload and save have finished,
        // so it serves as the completion signal.
        waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag("UpdatePin1Fragment") != null, 15000);
        String detail = api("/usr/user/detail");
        // The detail response is passed as the assertion message so that a failure shows what the
        // server returned.
        assertTrue(detail, detail.contains("\"signature\":\"http://localhost:8480/lcx_img/"));
        // The cached UserInfo must also be refreshed: the status entry at index 4 must read 2.
        assertEquals(2, PreferencesHelper.getData(UserInfo.class).statusList.get(4).status);
        click(sign, R.id.setting_success_back);
        shadowOf(security).receiveResult(request, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // The label updates asynchronously after the result arrives, so it is awaited before the
        // assertion.
        waitFor(() -> "已设置".equals(((android.widget.TextView) security.findViewById(R.id.security_sign_tv)).getText().toString()), 15000);
        assertEquals("已设置", ((android.widget.TextView) security.findViewById(R.id.security_sign_tv)).getText().toString());
    }

    /** Two cards listed; the second becomes the default, then the first is deleted. */
    @Test
    public void bankCardsSetDefaultAndDelete() throws Exception {
        apiSignIn();
        // Certification is submitted first, because without it the account screen refuses to add
        // cards.
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        addCardOverApi("6225880212345678");
        addCardOverApi("6217000010002000");
        FragmentActivity account = account();
        RecyclerView rv = account.findViewById(R.id.account_rv);
        waitFor(() -> rv.getChildCount() == 2, 15000);
        // Card numbers are masked as the first four digits, three star groups and the last three
        // digits: 6225880212345678 shows as 6225 **** **** **** 678.
        assertEquals("6225 **** **** **** 678", texts(rv, 0, R.id.item_bank_number));
        assertTrue(texts(account).contains("默认"));

        // The second row's default control opens the BankDialog sheet, and choosing set-default
        // and confirming moves that card to the top of the list.
        rv.getChildAt(1).findViewById(R.id.item_bank_default).performClick();
        idle();
        bankSheet(account, R.id.bank_default, "defaultDialog");
        waitFor(() -> "6217 **** **** **** 000".equals(texts(rv, 0, R.id.item_bank_number)), 15000);
        // The regex requires `defaults` to be 1 immediately before this card's `num` in the
        // server's JSON.
        assertTrue(api("/usr/user/detail").matches(".*\"defaults\":1,\"num\":\"6217000010002000\".*"));

        // The original first card now sits at child 1, so the same control opens its sheet, this
        // time to delete it.
        rv.getChildAt(1).findViewById(R.id.item_bank_default).performClick();
        idle();
        bankSheet(account, R.id.bank_del, "delDialog");
        waitFor(() -> rv.getChildCount() == 1, 15000);
        assertFalse(api("/usr/user/detail").contains("6225880212345678"));
        // The cached UserDetail must drop the deleted card as well, leaving one account.
        assertEquals(1, PreferencesHelper.getData(UserDetail.class).bankAccounts.size());
    }

    /** Add a card: supported banks, number by OCR from an image, SMS code (short phone first), save. */
    @Test
    public void addCardWithOcrAndSmsCode() throws Exception {
        apiSignIn();
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        FragmentActivity account = account();
        click(account, R.id.account_add_bank);
        Intent request = shadowOf(account).getNextStartedActivity();
        FragmentActivity add = start(request);
        // The screen shows the certified holder's name, filled in from the certification submitted
        // above.
        assertTrue(texts(add).contains("张三"));

        click(add, R.id.add_bank_support);
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("SupportBankDialog") != null, 15000);
        DialogFragment banks = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("SupportBankDialog");
        RecyclerView list = banks.getDialog().findViewById(R.id.support_bank_rv);
        // The fifth entry in the supported-bank list is picked and confirmed, and the add screen
        // must then show that bank's name.
        list.getChildAt(4).performClick();
        banks.getDialog().findViewById(R.id.support_bank_confirm).performClick();
        idle();
        assertTrue(texts(add).contains("招商银行"));

        // Scanning opens the PictureSelector gallery, and `pick` answers it with a generated
        // image, from which OCR fills in the card number.
        click(add, R.id.add_bank_scan);
        pick(add);
        waitFor(() -> "6225880212345678".equals(((EditText) add.findViewById(R.id.add_bank_number_et)).getText().toString()), 15000);
        assertEquals("6225880212345678", ((EditText) add.findViewById(R.id.add_bank_number_et)).getText().toString());

        // A 9-digit phone number is rejected with a toast, and no code is sent.
        type(add, R.id.add_bank_phone_et, "138001380");
        smsCode = null;
        click(add, R.id.add_bank_vcode_get);
        assertEquals("请输入正确的手机号码！", toast());
        assertNull(smsCode);
        type(add, R.id.add_bank_phone_et, PHONE);
        click(add, R.id.add_bank_vcode_get);
        waitFor(() -> smsCode != null, 15000);
        type(add, R.id.add_bank_vcode_et, smsCode);
        // With the code entered, the bind button stays disabled until the `add_bank_cb` checkbox
        // is ticked.
        assertFalse(add.findViewById(R.id.add_bank_btn).isEnabled());
        click(add, R.id.add_bank_cb);
        click(add, R.id.add_bank_btn);
        waitForText(add, "绑定成功");
        assertTrue(api("/usr/user/detail").contains("\"num\":\"6225880212345678\""));

        click(add, R.id.setting_success_back);
        // Returning the result makes the account list reload, and it then shows the one new card.
        shadowOf(account).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView rv = account.findViewById(R.id.account_rv);
        waitFor(() -> rv.getChildCount() == 1, 15000);
        assertEquals("6225 **** **** **** 678", texts(rv, 0, R.id.item_bank_number));
    }

    /** A complete profile hides the My tab's prompt; deleting the last card brings it back at 4 of 5. */
    @Test
    public void deletingLastCardReopensProfilePrompt() throws Exception {
        // Nickname, avatar, certification, a card and a signature are all supplied, so the My
        // tab's profile prompt is hidden.
        apiSignIn();
        api("/usr/user/update_nick", "nick", "Bob");
        api("/usr/user/update_avatar", "avatar", "http://localhost:8480/lcx_img/a.png");
        api("/usr/user/submit_certification", "faceUrl", "f", "backUrl", "b");
        addCardOverApi("6225880212345678");
        api("/usr/user/update_signature", "signature", "http://localhost:8480/lcx_img/s.png");
        MainActivity main = myTab();
        View prompt = main.findViewById(R.id.my_add_info_ll);
        waitFor(() -> !prompt.isShown(), 15000);
        assertFalse(prompt.isShown());

        // Row 3 of the My list opens the bank-card account screen.
        row(main, 3);
        FragmentActivity account = next(main);
        RecyclerView rv = account.findViewById(R.id.account_rv);
        waitFor(() -> rv.getChildCount() == 1, 15000);
        rv.getChildAt(0).findViewById(R.id.item_bank_default).performClick();
        idle();
        bankSheet(account, R.id.bank_del, "delDialog");
        waitFor(() -> rv.getChildCount() == 0, 15000);
        assertTrue(prompt.isShown());
        // With the only card gone, the prompt's progress bar reads 4.
        assertEquals(4, ((android.widget.ProgressBar) main.findViewById(R.id.my_add_info_pb)).getProgress());
    }

    /** Without a certification the add-card button only asks for one. */
    @Test
    public void addCardNeedsCertification() {
        // The user is signed in through the UI but never certified, so the add button only shows a
        // toast and starts no AddBankActivity.
        FragmentActivity account = account();
        click(account, R.id.account_add_bank);
        assertEquals("请先进行实名认证或等待审核通过！", toast());
        assertNull(started(account, "AddBankActivity"));
    }

    // ---- helpers ----



    private MainActivity myTab() {
        // Signs in through the UI and switches to the My tab. It then copies the stored token for
        // `api()` and waits until the user detail has been fetched and cached, because callers
        // read it right away.
        MainActivity main = main();
        signIn(main);
        click(main, R.id.main_my_ll);
        token = PreferencesHelper.getData(TokenInfo.class).token;
        waitFor(() -> PreferencesHelper.getData(UserDetail.class) != null, 15000);
        return main;
    }

    private Activity securityCentre() {
        MainActivity main = myTab();
        // Row 0 of the My list opens the security centre.
        row(main, 0);
        return next(main);
    }

    private FragmentActivity account() {
        MainActivity main = myTab();
        // Row 3 of the My list opens the bank-card account screen.
        row(main, 3);
        return next(main);
    }

    /** The last activity {@code from} started if it is {@code name}, skipping the permission requests before it. */
    private static Intent started(Activity from, String name) {
        Intent i;
        // Pops recorded starts in order and returns the first one whose class name ends with "."
        // plus `name`. Every intent before it is consumed, and null means no match was found and
        // the queue is now empty.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + name)) return i;
        }
        return null;
    }

    private void row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.my_rv);
        // The list is scrolled first so that the row's view holder exists, because
        // `findViewHolderForAdapterPosition` yields nothing for a row that is not laid out.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Picks an action in the card's BankDialog, then confirms the CommonDialog it opens. */
    private void bankSheet(FragmentActivity account, int action, String confirmTag) {
        androidx.fragment.app.Fragment bank = null;
        // The BankFragment is found by type among the activity's fragments, with the last match
        // kept, because its dialogs live in its child fragment manager rather than in the
        // activity's.
        for (androidx.fragment.app.Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.melvanix.as.ui.my.account.BankFragment) bank = f;
        }
        DialogFragment sheet = (DialogFragment) bank.getChildFragmentManager().findFragmentByTag("BankDialog");
        sheet.getDialog().findViewById(action).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) bank.getChildFragmentManager().findFragmentByTag(confirmTag);
        confirm.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    private static String texts(RecyclerView rv, int row, int id) {
        // `row` indexes the RecyclerView's attached children, not adapter positions, so it only
        // reaches rows that are currently laid out.
        return ((android.widget.TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types a 6-digit code into a VerificationCodeView, one box at a time. */
    private void code(View vcv, String digits) {
        // Each character goes into the child EditText at the same index, so the view needs at
        // least as many boxes as there are digits.
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) ((ViewGroup) vcv).getChildAt(i)).setText(digits.substring(i, i + 1));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); // the PIN step posts with a delay
        idle();
    }

    /** Answers the gallery picker as PictureSelector does: one cropped image. */
    private void pick(Activity host) throws Exception {
        // A real 30×20 JPEG is written so that code reading the returned path finds a file it can
        // decode.
        File img = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        // The item is marked as cut, with its cut path set to the same file, so it matches a
        // cropped result.
        media.setCut(true);
        media.setCutPath(img.getPath());
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Skips earlier starts, such as permission requests, until it reaches the one whose
        // component is in the `com.luck.picture` package.
        do {
            picker = shadowOf(host).getNextStartedActivityForResult();
        } while (picker.intent.getComponent() == null || !picker.intent.getComponent().getClassName().startsWith("com.luck.picture"));
        // The result is delivered with the picker's own request code, so the host's
        // `onActivityResult` recognises it.
        shadowOf(host).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    private void setPinOverApi(String pin) throws Exception {
        smsCode = null;
        // The code request has to come first, because it fills `smsCode`, which `update_pin` then
        // sends with the new PIN.
        api("/usr/user/send_code_to_update_pin");
        api("/usr/user/update_pin", "pin", pin, "vcode", smsCode);
    }

    private void addCardOverApi(String num) throws Exception {
        smsCode = null;
        // The same order applies here: the linking code is requested first so that `smsCode` holds
        // it when the account is saved.
        api("/usr/bank/send_linkingaccount_code", "mobile", PHONE);
        api("/usr/bank/save_account", "num", num, "mobile", PHONE, "vcode", smsCode);
    }

    private String api(String path, String... kv) throws Exception {
        // Calls the backend with the test's current `token`, so the token must be set before this
        // is used.
        return call(token, path, kv);
    }
}
