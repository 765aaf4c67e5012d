package com.braneno.patientmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.chat.MessageEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.Reply;
import com.braneno.request.mode.login.ChatAccountResult;
import com.braneno.request.mode.login.LoginResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.LoginDataProvider;
import com.braneno.request.response.ICommonResponse;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** A screen test against the server replacement, back at its seed, with nobody logged in on the phone, nothing cached and no event subscribers. The IM replacement keeps its messages for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected static final String PHONE = "13800138000";

    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        SpService.clearAll();
        DiskLruCacheHelper.getInstance(context).clearDiskCache();
        // A new bus and no message observers, as a new process has: the screens of earlier tests are never destroyed.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MessageEvent.getInstance().deleteObservers();
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Lets the answers to the test's last requests land while it still runs: landing in the next test, after its cache was cleared, they would fill that cache with this test's user's data. */
    @After
    public void letLastAnswersLand() throws InterruptedException {
        idleFor(500);
    }

    /** Idles the main looper, where the answers are posted, until done holds (at most 20 s). */
    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        if (!idle(done, 20_000)) {
            throw new AssertionError("waited in vain for " + what);
        }
    }

    /** Idles the main looper while this much real time passes, for answers that may still come. */
    public static void idleFor(long millis) throws InterruptedException {
        idle(() -> false, millis);
    }

    /** Idles the main looper until done holds or the time is up; says whether done holds. */
    private static boolean idle(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per looper turn). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until a shown view under root has this text, and returns the first such view. */
    protected static TextView awaitText(View root, String text) throws InterruptedException {
        idleUntil("a view showing " + text, () -> !withText(root, text).isEmpty());
        return withText(root, text).get(0);
    }

    /** The shown views under root that have this text, in layout order. */
    protected static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** Taps the view showing this text through its nearest ancestor that takes clicks. */
    protected static void tapText(View root, String text) throws InterruptedException {
        View view = awaitText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The activity that this one starts, once it has been started. */
    protected static Intent awaitStarted(Activity from) throws InterruptedException {
        idleUntil("an activity started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent that this activity started, once it has, checked to open that screen. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent intent = awaitStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Logs in and opens the screen without its extras, as a caller that lost the id would; checks the toast it shows. */
    protected <A extends Activity> A openWithoutId(Class<A> screen, int toast, Object... toastArgs) throws InterruptedException {
        logIn(PHONE);
        A activity = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
        assertEquals(context.getString(toast, toastArgs), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    /** Logs the phone in, opens the main screen as login does and switches to this tab. */
    protected MainActivity openTab(String phone, int tab) throws InterruptedException {
        logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(tab));
        return main;
    }

    /** A captcha for the phone, as the server sends it by SMS. */
    protected String captcha(String phone) throws InterruptedException {
        DataProvider.getInstance().getCaptcha(context, phone, new Reply().as(ICommonResponse.class));
        idleUntil("a captcha", () -> server.captchaFor(phone) != null);
        return server.captchaFor(phone);
    }

    /** Logs the phone in on the server and stores the session as the login screen does. */
    protected LoginResult logIn(String phone) throws InterruptedException {
        Reply login = new Reply();
        DataProvider.getInstance().login(context, phone, captcha(phone), login.as(LoginDataProvider.ILoginResponse.class));
        LoginResult result = login.await().net();
        if (!result.data.isNew) {
            Reply im = new Reply();
            DataProvider.getInstance().getImInfo(context, result.data.user.token, im.as(LoginDataProvider.IChatAccountResponse.class));
            ChatAccountResult account = im.await().net();
            assertNotNull(account.data.chatAccount);
            SpService.putTokenValue(result.data.user.token);
            SpService.putUserValue(result.data.user);
            SpService.putIMAccountValue(account.data.chatAccount);
        }
        return result;
    }
}
