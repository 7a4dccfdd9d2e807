/*
 * Checks the app's services outside the UI: push opens through OneSignal, the installation id kept
 * in preferences, and the install referrer that Advertasing appends to the ad link. A fake Play
 * Store package and referrer service are set up with Robolectric's shadows. The AdsActivity intent
 * the app started is then read back from the shadow application.
 */
package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.obnorio.robot.darling.main.AppActivity;
import com.onesignal.OneSignal;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a push through OneSignal as the tap on it (or on one of its buttons) does. */
    private Intent openPush(String button) throws Exception {
        JSONObject data = new JSONObject().put("button1", "https://one.test/").put("button2", "https://two.test/");
        // The nested payload goes in as a string under custom, not as a JSON object, and its
        // button map carries both links.
        JSONObject open = new JSONObject().put("custom", new JSONObject().put("i", "push-1").put("a", data).toString());
        if (button != null) open.put("actionId", button);
        OneSignal.handleNotificationOpen(app, new JSONArray().put(open), false, "push-1");
        // Each call takes the next started intent off the shadow's queue, so every push is checked
        // against its own intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private Intent startAndGetAd() {
        ActivityController<AppActivity> controller = LaunchedApp.start();
        // Launching the app opens the ad at once, so the first intent started is the AdsActivity
        // one.
        Intent started = shadowOf(app).getNextStartedActivity();
        controller.destroy();
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void pushButtonOpensItsLink() throws Exception {
        assertEquals("https://two.test/", openPush("button2").getStringExtra("url"));
    }

    @Test
    public void plainTapOpensDefaultLinkAndMissingButtonOpensBlankPage() throws Exception {
        // A tap without an actionId opens R.string.link. A button id the payload lacks gives no
        // url at all.
        assertEquals(app.getString(R.string.link), openPush(null).getStringExtra("url"));
        Intent missing = openPush("button3");
        assertNull(missing.getStringExtra("url"));
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, missing).setup().get();
        // AdsActivity must stay open with no url and show a blank page rather than finish.
        assertFalse(ads.isFinishing());
    }

    @Test
    public void installationIdIsKeptAcrossStarts() {
        SharedPreferences ids = app.getSharedPreferences("ids", Application.MODE_PRIVATE);
        String first = ids.getString("installation_id", "");
        // Thirty-six hex digits and dashes is the length of a UUID string.
        assertTrue(first.matches("[0-9a-f-]{36}"));
        // Calling onCreate again stands for a new start in the same process, which must keep the
        // stored id.
        app.onCreate();
        assertEquals(first, ids.getString("installation_id", ""));
        // An emptied id counts as absent, so the next onCreate writes a fresh one.
        ids.edit().putString("installation_id", "").commit();
        app.onCreate();
        String renewed = ids.getString("installation_id", "");
        assertTrue(renewed.matches("[0-9a-f-]{36}"));
        assertNotEquals(first, renewed);
    }

    @Test
    public void playStoreReferrerGoesOnTheAdLink() {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.setLongVersionCode(80837300);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(playStore);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        // The Play Store package, its referrer service and the intent filter that the service is
        // bound through are all registered here.
        packages.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // As on a device: unbinding does not report a disconnect (the host's default does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Binding to that service yields this stub, whose c returns a bundle holding the referrer
        // under install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle referrer = new Bundle();
                referrer.putString("install_referrer", "utm_source=push&utm_medium=cpc");
                return referrer;
            }
        });
        // The referrer becomes the link's query after "?", unescaped.
        assertEquals(app.getString(R.string.link) + "?utm_source=push&utm_medium=cpc", startAndGetAd().getStringExtra("url"));
    }

    @Test
    public void noPlayStoreOpensPlainLink() {
        // With no Play Store installed the referrer comes back empty, so the link is used as it
        // stands.
        assertEquals(app.getString(R.string.link), startAndGetAd().getStringExtra("url"));
    }
}
