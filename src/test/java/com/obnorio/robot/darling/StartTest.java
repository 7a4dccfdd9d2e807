package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnorio.robot.darling.main.AppActivity;
import com.yandex.metrica.YandexMetrica;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends LaunchedApp {

    @Test
    public void launcherOpensCaptcha() {
        assertTrue(activity.getApplication() instanceof DarlingApp);
        assertEquals(AppActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertTrue(appScreen() instanceof CapthcaFragment);
        assertTrue(code().matches("\\d{4}"));
    }

    @Test
    public void analyticsIsActiveFromStart() {
        // AppMetrica refuses events until it is activated.
        YandexMetrica.reportEvent("start");
    }
}
