/*
 * Robolectric tests that drive the app's first screens against the StandInServer through the
 * helpers of AppTestBase. They cover the guide pager leading into MainActivity, MainActivity's
 * permission request and tab switching, a second start that refreshes the stored token and offers
 * a matched entrust, and an upgrade dialog that appears once the server reports a higher version.
 * Each test starts from an activity built by the base class and polls the main looper until server
 * replies fill the views. The last test replaces the shared server field with a server that serves
 * edited data.
 */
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.Arrays;

/** The start (guide pages) and the main shell with its tabs filled from the stand-in. */
public class ShellTest extends AppTestBase {

    @Test
    public void guideStartOpensMainWithNewsTabs() {
        Activity splash = launch();
        ((ViewPager) splash.findViewById(R.id.guide_pager)).setCurrentItem(2);
        idle();
        click(splash, R.id.guide_start);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash);
        // The news tab titles arrive from the server, so the test waits for one of them before
        // checking the other four.
        waitForText(main, "楼市");
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("推荐", "政策", "生活", "普惠")));
    }

    @Test
    public void tabsSwitchPagesAndCentreButtonAsksForLogin() {
        MainActivity main = main();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)));
        // Java zero-fills the array, and zero is PackageManager.PERMISSION_GRANTED. Every
        // permission therefore counts as granted except the last one requested, which is set to
        // denied; that one denial is enough to raise the settings toast.
        int[] answers = new int[asked.requestedPermissions.length];
        answers[answers.length - 1] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        idle();
        assertEquals("请前往系统设置，并手动开启相关权限!", LoginTest.toast());
        ViewPager pager = main.findViewById(R.id.main_vp);
        int[] tabs = {R.id.main_buildings_ll, R.id.main_transfer_ll, R.id.main_my_ll, R.id.main_news_ll};
        // The tabs are clicked in this order so the pager goes to 1, 2, 3 and then wraps to 0 for
        // the news tab, which is what (i + 1) % 4 gives for i = 0..3.
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        // With no signed-in user, the centre button starts LoginActivity.
        click(main, R.id.main_business_iv);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartRefreshesTokenAndOffersTheMatchedEntrust() {
        // Signs in on one MainActivity and reads the stored token. main() then builds another
        // MainActivity, so the start path runs again with a saved session.
        signIn(main());
        TokenInfo before = PreferencesHelper.getData(TokenInfo.class);
        MainActivity main = main();
        // The matched notice appears only after server replies, so the test polls up to 15 seconds
        // for the commonDialog fragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("commonDialog") != null, 15000);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertNotNull("no matched notice", dialog);
        assertTrue(((android.widget.TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString().contains("匹配成功"));
        TokenInfo after = PreferencesHelper.getData(TokenInfo.class);
        // The second start keeps the same token string but stores a later expiryTime; that
        // difference is how the refresh is detected.
        assertEquals(before.token, after.token);
        assertTrue("token not refreshed", after.expiryTime > before.expiryTime);
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertEquals(TradeEntrustActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Once the user is signed in, the centre button shows the TradeReadDialog notice.
        click(main, R.id.main_business_iv);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog") != null, 15000);
        assertNotNull("trade notice not shown", main.getSupportFragmentManager().findFragmentByTag("TradeReadDialog"));
    }

    /** With a newer version on the stand-in, the start shows the app's upgrade dialog; 立即升级 downloads the apk. */
    @Test
    public void newerVersionOffersTheUpgradeAndDownloadsIt() throws Exception {
        // Copies every file from the directory named by the standin.data property into a new
        // temporary directory, so the edit below leaves the shared data untouched.
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("standin");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(java.nio.file.Paths.get(System.getProperty("standin.data")))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) java.nio.file.Files.copy(f, data.resolve(f.getFileName()));
        }
        java.nio.file.Path user = data.resolve("user.json");
        // Raises the reported version from 2.2.10 to 2.3.0. The replace needs the exact spacing of
        // the JSON text; if it does not match, nothing changes and no upgrade dialog appears.
        java.nio.file.Files.write(user, new String(java.nio.file.Files.readAllBytes(user), "UTF-8")
                .replace("\"version\": \"2.2.10\"", "\"version\": \"2.3.0\"").getBytes("UTF-8"));
        String old = System.getProperty("standin.data");
        // Stops the running server before a new one binds port 8480. The property points at the
        // copy only while start runs, and the finally restores it even if start throws.
        server.stop();
        System.setProperty("standin.data", data.toString());
        try {
            server = StandInServer.start(8480);
        } finally {
            System.setProperty("standin.data", old);
        }
        MainActivity main = main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 15000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView sure = dialog.findViewById(R.id.btn_update_sure);
        assertEquals("立即升级", sure.getText().toString());
        assertEquals("残忍拒绝", ((android.widget.TextView) dialog.findViewById(R.id.btn_update_cancel)).getText().toString());
        androidx.recyclerview.widget.RecyclerView notes = dialog.findViewById(R.id.upgrade_rv);
        // The upgrade dialog's notes list must hold two rows.
        assertEquals(2, notes.getAdapter().getItemCount());
        sure.performClick();
        waitFor(() -> !dialog.isShowing(), 15000);
        // The download is written to update/update.apk under the activity's cache directory; a
        // non-empty file shows that bytes arrived.
        java.io.File apk = new java.io.File(main.getCacheDir(), "update/update.apk");
        assertTrue(apk.length() > 0);
    }
}
