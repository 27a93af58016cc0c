package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.DialogFragment;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.trade.TradeEntrustActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Jobs 1 and 2: the start (guide pages) and the main shell with its tabs filled from the stand-in. */
public class ShellTest extends AppTestBase {

    @Test
    public void guideStartOpensMainWithNewsTabs() {
        Activity splash = launch();
        ((ViewPager) splash.findViewById(R.id.guide_pager)).setCurrentItem(2);
        idle();
        click(splash, R.id.guide_start);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash);
        waitForText(main, "楼市");
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("推荐", "政策", "生活", "普惠")));
    }

    @Test
    public void tabsSwitchPagesAndCentreButtonAsksForLogin() {
        MainActivity main = main();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)));
        int[] answers = new int[asked.requestedPermissions.length];
        answers[answers.length - 1] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        idle();
        assertEquals("请前往系统设置，并手动开启相关权限!", LoginTest.toast());
        ViewPager pager = main.findViewById(R.id.main_vp);
        int[] tabs = {R.id.main_buildings_ll, R.id.main_transfer_ll, R.id.main_my_ll, R.id.main_news_ll};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        click(main, R.id.main_business_iv);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartRefreshesTokenAndOffersTheMatchedEntrust() {
        signIn(main());
        TokenInfo before = PreferencesHelper.getData(TokenInfo.class);
        MainActivity main = main();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("commonDialog") != null, 15000);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertNotNull("no matched notice", dialog);
        assertTrue(((android.widget.TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString().contains("匹配成功"));
        TokenInfo after = PreferencesHelper.getData(TokenInfo.class);
        assertEquals(before.token, after.token);
        assertTrue("token not refreshed", after.expiryTime > before.expiryTime);
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertEquals(TradeEntrustActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.main_business_iv);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog") != null, 15000);
        assertNotNull("trade notice not shown", main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog"));
    }
}
