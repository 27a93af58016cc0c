/*
 * Checks phone-and-SMS login: the state a sign-in leaves in preferences, that a short number sends
 * no code, and the order in which a bad code, a wrong code and the right code are handled.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;

/** Log in with phone and SMS code. */
public class LoginTest extends AppTestBase {

    @Test
    public void signInStoresUserAndToken() {
        MainActivity main = main();
        signIn(main);
        // The login flag holds the phone prefixed with the "86-" country code, and the stored user
        // has 5 status entries.
        assertEquals("86-" + PHONE, PreferencesHelper.getData("com.lcx.as.islogin"));
        assertNotNull(PreferencesHelper.getData(TokenInfo.class));
        UserInfo user = PreferencesHelper.getData(UserInfo.class);
        assertEquals(5, user.statusList.size());
    }

    @Test
    public void shortNumberSendsNoCode() {
        MainActivity main = main();
        com.melvanix.as.ui.login.LoginActivity.launch(main);
        android.app.Activity login = next(main);
        // Only 7 digits are entered. smsCode is cleared just before the click, so it stays null
        // only if no code was requested.
        type(login, R.id.login_number_et, "1380013");
        smsCode = null;
        click(login, R.id.login_code_tv);
        idle();
        assertNull(smsCode);
    }

    @Test
    public void wrongCodeIsRefusedThenTheRightOneTellsTheCaller() {
        MainActivity main = main();
        click(main, R.id.my_name_tv);
        Activity login = next(main);
        type(login, R.id.login_number_et, PHONE);
        click(login, R.id.login_code_tv);
        waitFor(() -> smsCode != null, 15000);
        // A 5-digit code is refused at once with "验证码错误！", which has a trailing "！". The 6-digit
        // wrong code below needs a wait and gives the message without it.
        type(login, R.id.login_code_et, "12345");
        click(login, R.id.login_btn);
        assertEquals("验证码错误！", toast());
        // Picks a 6-digit code that can never equal the real one: "111111" if the sent code is
        // "000000", and "000000" otherwise.
        String wrong = smsCode.equals("000000") ? "111111" : "000000";
        type(login, R.id.login_code_et, wrong);
        click(login, R.id.login_btn);
        waitFor(() -> "验证码错误".equals(toast()), 15000);
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        // After both failures the screen is still open and no login flag has been stored.
        assertNull(PreferencesHelper.getData("com.lcx.as.islogin"));
        type(login, R.id.login_code_et, smsCode);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing, 15000);
        // With the right code, the login screen finishes with RESULT_OK, and the main screen's
        // name field shows the masked phone.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        TextView name = main.findViewById(R.id.my_name_tv);
        assertEquals("用户138****8000", name.getText().toString());
    }

}
