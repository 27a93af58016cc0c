package com.melvanix.as;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.login.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import standin.StandInServer;

/** Runs the app under Robolectric against the backend stand-in (a fresh one for each test). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.NumericHosts.class)
public abstract class AppTestBase {
    /**
     * On a device "localhost" is no numeric address (Robolectric's libcore resolves it and says it is), which
     * sends the OSS upload to the stand-in down its IP-endpoint path.
     */
    @Implements(android.net.InetAddresses.class)
    public static class NumericHosts {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|\\[?[0-9a-fA-F]*:[0-9a-fA-F:.]*]?");
        }
    }

    private static final Pattern SMS = Pattern.compile("\\[stand-in] sms code for (\\S+): (\\d+)");
    protected static final String PHONE = "13800138000";
    protected StandInServer server;
    /** The last SMS code the stand-in printed. */
    protected volatile String smsCode;
    private PrintStream out;
    /** What the app let fall on the main thread through RxJava (a crash on a device). */
    private final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The screens a test opened: destroyed at its end, as the system would, so none outlives its test. */
    private final List<org.robolectric.android.controller.ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();

            @Override
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            /** Hands on whole writes, so that the bytes of one UTF-8 character stay together. */
            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                for (int i = off; i < off + len; i++) {
                    if (b[i] != '\n') {
                        line.write(b[i]);
                        continue;
                    }
                    Matcher m = SMS.matcher(new String(line.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                    if (m.find()) smsCode = m.group(2);
                    line.reset();
                }
            }
        }, true));
        RxJavaPlugins.setErrorHandler(crashes::add);
        server = StandInServer.start(8480);
    }

    @After
    public void stopServer() {
        StandInServer.setPaymentsSucceed(false);
        server.stop();
        System.setOut(out);
        RxJavaPlugins.reset();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).destroy();
            } catch (RuntimeException ignored) {
                // already destroyed, or the screen failed in the test itself
            }
        }
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Starts the app as the launcher does: the package's launch intent. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melvanix.as");
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            T activity = controller.get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, as the guide's start button opens it. */
    protected MainActivity main() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Signs in through LoginActivity as a user does (phone, SMS code from the stand-in), from {@code from}. */
    protected void signIn(Activity from) {
        LoginActivity.launch(from);
        Activity login = next(from);
        type(login, R.id.login_number_et, PHONE);
        smsCode = null;
        click(login, R.id.login_code_tv);
        waitFor(() -> smsCode != null, 15000);
        type(login, R.id.login_code_et, smsCode);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing, 15000);
        if (!login.isFinishing()) throw new AssertionError("sign-in failed: " + texts(login));
    }

    /** Opens the activity that {@code from} started last. */
    protected <T extends Activity> T next(Activity from) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) { // not a permission request: a screen of the app
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000);
        if (found[0] == null) throw new AssertionError("nothing was started from " + from);
        return start(found[0]);
    }

    /** Lets the main looper run while the stand-in answers (network replies arrive on the main thread). */
    protected void idle() {
        waitFor(() -> false, 300);
    }

    protected void waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until {@code text} is shown in the activity, and fails if it is not. */
    protected void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text), 15000);
        if (!texts(activity).contains(text)) throw new AssertionError(text + " not shown in " + texts(activity));
    }

    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(t.getView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView) return ((TextView) v).getText().toString();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }

    /** The signed-in user's token, for calls to the stand-in. */
    protected String token;

    /** Signs in over HTTP (before the app does), for preconditions. */
    protected void apiSignIn() throws Exception {
        smsCode = null;
        call(null, "/usr/user/send_signin_code", "mobile", PHONE);
        String body = call(null, "/usr/user/signin", "username", PHONE, "vcode", smsCode, "client", "{}");
        Matcher m = Pattern.compile("\"token\":\"(\\w+)\"").matcher(body);
        if (!m.find()) throw new AssertionError(body);
        token = m.group(1);
    }

    /** A call to the stand-in (form fields as name, value pairs) as the user of {@code token}; it must succeed. */
    static String call(String token, String path, String... kv) throws java.io.IOException {
        okhttp3.FormBody.Builder b = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        okhttp3.Request r = new okhttp3.Request.Builder().url("http://localhost:8480" + path)
                .header("x-access-token", token == null ? "" : token).post(b.build()).build();
        String body = new okhttp3.OkHttpClient().newCall(r).execute().body().string();
        if (!body.contains("\"success\":true")) throw new AssertionError(body);
        return body;
    }

    /** In a pay dialog: asks for an SMS code, enters it once the reply (with the payment's reference) is in, confirms. */
    protected void paySms(View dialog) {
        smsCode = null;
        dialog.findViewById(R.id.order_pay_send_code).performClick();
        waitFor(() -> smsCode != null, 15000);
        idle();
        ((TextView) dialog.findViewById(R.id.order_pay_code_et)).setText(smsCode);
        dialog.findViewById(R.id.order_pay_confirm).performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Taps the row at {@code position} of a list, scrolling it into view first. */
    protected void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        holder.itemView.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle();
    }
}
