/*
 * Checks what launching sets up: DarlingApp as the application, AppActivity as the launcher entry
 * opening on the captcha with a four-digit code, analytics activated from the start, and the app
 * navigator's forward and replace.
 */
package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnorio.robot.darling.authflow.AuthFlowFragment;
import com.obnorio.robot.darling.conntent.ContentFlowFragment;
import com.obnorio.robot.darling.main.AppActivity;
import com.obnorio.robot.darling.utils.navigation.Navigator;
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

    /**
     * Passes as long as reportEvent does not throw, which holds only once activation has already
     * happened during launch.
     */
    @Test
    public void analyticsIsActiveFromStart() {
        // AppMetrica refuses events until it is activated.
        YandexMetrica.reportEvent("start");
    }

    @Test
    public void appNavigatorForwardsAndReplaceClearsItsStack() {
        Navigator navigator = Navigation.INSTANCE.getAppCoordinator().getNavigator();
        navigator.forward(AuthFlowFragment.Companion.getTAG());
        // Navigator transactions are posted, so the looper must run before the container is read.
        idle();
        assertTrue(appScreen() instanceof AuthFlowFragment);
        navigator.replace(ContentFlowFragment.Companion.getTAG(), true);
        idle();
        assertTrue(appScreen() instanceof ContentFlowFragment);
        // replace with true must leave no back stack, even though a forward came just before it.
        assertFalse(navigator.haveBackStack());
    }
}
