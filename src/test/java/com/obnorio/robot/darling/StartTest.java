package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.obnorio.robot.darling.main.AppActivity;
import com.yandex.metrica.YandexMetrica;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensCaptcha() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DarlingApp);
        assertEquals(AppActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        ActivityController<AppActivity> controller = App.start();
        assertTrue(App.shown(controller.get().getSupportFragmentManager(), R.id.app_container) instanceof CapthcaFragment);
        assertTrue(App.code(controller.get()).matches("\\d{4}"));
        controller.destroy();
    }

    @Test
    public void analyticsIsActiveFromStart() {
        // AppMetrica refuses events until it is activated.
        YandexMetrica.reportEvent("start");
    }
}
