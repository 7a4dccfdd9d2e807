/*
 * Base class for the UI tests. Before each test it launches AppActivity as the launcher would, and
 * it destroys it afterwards. Work runs on Robolectric's paused main looper, so helpers that act
 * through the UI call idle() to run posted work before a test looks. tap and tapDigit send raw
 * touches at the positions where EnterNumsView draws its keys.
 */
package com.obnorio.robot.darling;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.obnorio.robot.darling.main.AppActivity;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import java.net.InetAddress;
import java.util.Collections;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a person would, from the launcher on: taps, typing, and the screen each container shows. */
abstract class LaunchedApp {
    /**
     * Picasso accepts a singleton only once per process, so the loopback instance is installed on
     * the first start and kept for every later test.
     */
    private static boolean picassoOnLoopback;

    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        controller = start();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Also creates Picasso's provider from the manifest, which the host leaves to the test, and
     * points every photo host at this machine, so a load fails here as it does with no network.
     */
    static ActivityController<AppActivity> start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (!picassoOnLoopback) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(host -> Collections.singletonList(InetAddress.getLoopbackAddress())).build();
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new OkHttp3Downloader(client)).build());
            picassoOnLoopback = true;
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity to resumed and visible, and idle() then lets the first
        // screen's fragment commit, so tests start on the captcha.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(FragmentManager manager, int container) {
        return manager.findFragmentById(container);
    }

    Fragment appScreen() {
        return shown(activity.getSupportFragmentManager(), R.id.app_container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text directly, with no key events or focus change; no idle is needed because
     * nothing is posted.
     */
    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the key of a digit where onDraw placed it: rows of four 54dp keys, 64dp apart. */
    static void tapDigit(EnterNumsView keypad, int digit) {
        float dp = keypad.getResources().getDisplayMetrics().density;
        // Keys start 123dp left of centre and 118dp from the top, and adding 27dp reaches a key's
        // middle. For example, digit 6 at density 2 is column 2, row 1: x = w/2 - 246 + 256 + 54 =
        // w/2 + 64, and y = 236 + 128 + 54 = 418.
        float x = keypad.getWidth() / 2f - 123 * dp + (digit % 4) * 64 * dp + 27 * dp;
        float y = 118 * dp + (digit / 4) * 64 * dp + 27 * dp;
        tap(keypad, x, y);
    }

    /** The host lays views out but draws no frame: draw the one the person sees, as onDraw places the keys. */
    static void tap(EnterNumsView keypad, float x, float y) {
        // The bitmap is the keypad's own size, so nothing is clipped and onDraw gives every key
        // its place.
        keypad.draw(new Canvas(Bitmap.createBitmap(keypad.getWidth(), keypad.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no matching up, so a key counts as tapped on the down
        // event alone.
        keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void enter(String digits) {
        EnterNumsView keypad = activity.findViewById(R.id.enter_nums);
        // c - '0' turns each character into its digit, which assumes digits is made only of 0 to
        // 9.
        for (char c : digits.toCharArray()) tapDigit(keypad, c - '0');
        // The check always runs, even when fewer than four digits were typed.
        click(R.id.btn_check);
    }

    String code() {
        return ((TextView) activity.findViewById(R.id.tv_code)).getText().toString();
    }

    void passCaptchaAndLogIn(String login, String password) {
        // The login form appears only after the captcha is passed, so the code is entered first.
        enter(code());
        type(R.id.et_login, login);
        type(R.id.et_password, password);
        click(R.id.btn_registration);
    }
}
