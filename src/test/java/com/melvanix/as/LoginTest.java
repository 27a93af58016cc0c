package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;

/** Job 3: log in with phone and SMS code. */
public class LoginTest extends AppTestBase {

    @Test
    public void signInStoresUserAndToken() {
        MainActivity main = main();
        signIn(main);
        assertEquals(PHONE, PreferencesHelper.getData("com.lcx.as.islogin"));
        assertNotNull(PreferencesHelper.getData(TokenInfo.class));
        UserInfo user = PreferencesHelper.getData(UserInfo.class);
        assertEquals(5, user.statusList.size());
    }

    @Test
    public void shortNumberSendsNoCode() {
        MainActivity main = main();
        com.melvanix.as.ui.login.LoginActivity.getLaunchIntent(main);
        android.app.Activity login = next(main);
        type(login, R.id.login_number_et, "1380013");
        smsCode = null;
        click(login, R.id.login_code_tv);
        idle();
        assertNull(smsCode);
    }
}
