/*
 * Checks the agreement screen in web and PDF modes, then the settings screen. For the PDF cases,
 * `openPdf` rewires FileDownloader so that its download service runs inside this JVM. It then
 * steps the main looper until PDFView logs a load attempt or the failure toast appears. The
 * settings tests cover cache size and clearing, the version check, the hotline call behind the
 * CALL_PHONE permission, and logout emptying the stored login and updating both screens.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** An agreement as a web page or a downloaded PDF; the settings screen. */
public class SettingsTest extends AppTestBase {

    @Test
    public void agreementOpensAsWebPage() {
        MainActivity main = main();
        // Tapping the name while signed out opens the login screen, and its agreement link opens
        // ProtocolActivity in web mode.
        click(main, R.id.my_name_tv);
        Activity login = next(main);
        click(login, R.id.login_protocol_tv);
        Activity protocol = next(login);
        WebView web = protocol.findViewById(R.id.protocol_wv);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://h5.legal-site.example/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contractPdfIsDownloadedAndHandedToTheView() throws Exception {
        // A successful download leaves exactly one file in the app's PDF folder, and it starts
        // with the `%PDF` signature.
        Activity protocol = openPdf("http://localhost:8480/contract/product-9001.pdf");
        File[] files = new File(Environment.getExternalStorageDirectory(), "com.melvanix.as/PDF").listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "US-ASCII").startsWith("%PDF"));
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.protocol_pdf).getVisibility());
        // The view got the file; it can't render here: pdfium's native library is absent under Robolectric.
        ShadowLog.LogItem load = ShadowLog.getLogsForTag("PDFView").get(0);
        assertTrue(load.throwable instanceof UnsatisfiedLinkError);
    }

    @Test
    public void missingContractIsReportedAndNoFileKept() throws Exception {
        // A contract that cannot be downloaded must show the failure toast and leave nothing in
        // the PDF folder.
        openPdf("http://localhost:8480/contract-missing/product-1.pdf");
        assertEquals("合同下载失败", LoginTest.toast());
        File[] files = new File(Environment.getExternalStorageDirectory(), "com.melvanix.as/PDF").listFiles();
        assertEquals(0, files.length);
    }

    /** Opens ProtocolActivity in PDF mode and lets FileDownloader finish (or fail). */
    private Activity openPdf(String url) throws Exception {
        // FileDownloader keeps its service connection in a static: drop one left by an earlier test
        // (as when the download process dies), then, since Robolectric binds services to nothing,
        // hand it its own download service.
        java.lang.reflect.Field f = FileDownloadServiceProxy.class.getDeclaredField("handler");
        // The private `handler` field is read by reflection because it is the ServiceConnection
        // that FileDownloader's proxy binds with.
        f.setAccessible(true);
        Object guard = f.get(FileDownloadServiceProxy.getImpl());
        // Disconnecting only when the proxy reports a connection clears any static connection left
        // over from an earlier test.
        if (FileDownloadServiceProxy.getImpl().isConnected()) ((android.content.ServiceConnection) guard).onServiceDisconnected(null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric is told to answer a bind of SeparateProcessService with the binder of a
        // freshly created instance of that service.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        // In one JVM the service and the app share the message flow, which the new service just took over.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        MainActivity main = main();
        ProtocolActivity.launch(main, url, true);
        Activity protocol = next(main);
        // FileDownloader hands its messages to the main thread with delays: let the clock run.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("PDFView").isEmpty() && !"合同下载失败".equals(LoginTest.toast()); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return protocol;
    }

    @Test
    public void settingsShowCacheVersionAndCallTheHotline() throws Exception {
        MainActivity main = main();
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "img.cache"))) {
            // 3 MB is 3,145,728 bytes, and the regex below accepts 3.00 to 3.09MB, which leaves
            // room for the extra cached files.
            out.write(new byte[3 * 1024 * 1024]); // the image loader may add a few KB of cached banners
        }
        click(main, R.id.my_setting_iv);
        Activity setting = next(main);
        waitForText(setting, "已是最新");
        assertTrue(((TextView) setting.findViewById(R.id.setting_cache_tv)).getText().toString().matches("3\\.0\\dMB"));
        click(setting, R.id.setting_clear_rl);
        // Clearing the cache resets the size label to 0K at once.
        assertEquals("0K", ((TextView) setting.findViewById(R.id.setting_cache_tv)).getText().toString());
        click(setting, R.id.setting_version_rl);
        assertEquals("当前已是最新版本!", LoginTest.toast());
        // the hotline: first the permission is asked for, then the call is placed
        click(setting, R.id.setting_service_rl);
        // The first tap only requests CALL_PHONE, which shows up as a recorded REQUEST_PERMISSIONS
        // start rather than a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Once the permission is granted, the second tap starts an ACTION_CALL intent for the
        // hotline number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(setting, R.id.setting_service_rl);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("(0000)5550 0100", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void logoutClearsTheLoginAndTellsObservers() {
        MainActivity main = main();
        signIn(main);
        click(main, R.id.my_setting_iv);
        AppCompatActivity setting = next(main);
        assertEquals("退出登录", ((TextView) setting.findViewById(R.id.setting_logout_tv)).getText().toString());
        click(setting, R.id.setting_logout_tv);
        DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        // Logout clears the stored data asynchronously, so the token's removal is awaited before
        // the assertions.
        waitFor(() -> PreferencesHelper.getData(TokenInfo.class) == null, 15000);
        assertNull(PreferencesHelper.getData(TokenInfo.class));
        assertNull(PreferencesHelper.getData(UserInfo.class));
        // The login flag stored under its own key must be removed too, not just the token and user
        // info.
        assertNull(PreferencesHelper.getData("com.lcx.as.islogin"));
        assertEquals("登录", ((TextView) setting.findViewById(R.id.setting_logout_tv)).getText().toString());
        // The main screen reverts to its signed-out label, which shows that observers were told
        // about the logout.
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.my_name_tv)).getText().toString());
        // After logout, the same button opens LoginActivity instead of logging out again.
        click(setting, R.id.setting_logout_tv);
        assertEquals("com.melvanix.as.ui.login.LoginActivity", shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
