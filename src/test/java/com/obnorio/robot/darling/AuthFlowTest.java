/*
 * Checks the login, registration and back paths that follow the captcha. Each check reads which
 * fragment a container holds rather than what text it shows. Every test starts from a freshly
 * launched AppActivity from LaunchedApp. click() idles the main looper, so navigation has
 * committed before an assertion runs.
 */
package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.obnorio.robot.darling.authflow.AuthFlowFragment;
import com.obnorio.robot.darling.authflow.fetures.create.CreateAccountFragment;
import com.obnorio.robot.darling.authflow.fetures.login.LoginFragment;
import com.obnorio.robot.darling.authflow.fetures.success.SuccessRegFragment;
import com.obnorio.robot.darling.conntent.ContentFlowFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest extends LaunchedApp {

    private Fragment authScreen() {
        // The auth flow keeps its screens in its own child fragment manager, so the activity's
        // manager only ever sees AuthFlowFragment.
        return shown(((AuthFlowFragment) appScreen()).getChildFragmentManager(), R.id.auth_container);
    }

    private CharSequence error(int field) {
        return ((EditText) activity.findViewById(field)).getError();
    }

    @Test
    public void continueWithLoginAndPasswordOpensContent() {
        passCaptchaAndLogIn("anna", "secret");
        assertTrue(appScreen() instanceof ContentFlowFragment);
    }

    @Test
    public void emptyLoginOrPasswordShowsItsErrorAndStays() {
        passCaptchaAndLogIn("", "secret");
        // With an empty login, only the login field gets an error. The password is judged on its
        // own on the second submit below.
        assertEquals(activity.getString(R.string.wrong_login), error(R.id.et_login).toString());
        assertNull(error(R.id.et_password));
        type(R.id.et_login, "anna");
        type(R.id.et_password, "");
        // btn_registration is the submit button both on the login form and on
        // CreateAccountFragment, as the next test uses it.
        click(R.id.btn_registration);
        assertEquals(activity.getString(R.string.wrong_password), error(R.id.et_password).toString());
        assertTrue(authScreen() instanceof LoginFragment);
    }

    @Test
    public void registrationLeadsToSuccessThenContent() {
        enter(code());
        click(R.id.btn_create_account);
        assertTrue(authScreen() instanceof CreateAccountFragment);
        click(R.id.btn_registration);
        assertTrue(authScreen() instanceof SuccessRegFragment);
        // Reaching success leaves the auth coordinator with nothing to go back to, so back cannot
        // reopen the registration form.
        assertFalse(Navigation.INSTANCE.getAuthFlowCoordinator().canBackStack());
        click(R.id.btn_continue);
        assertTrue(appScreen() instanceof ContentFlowFragment);
    }

    @Test
    public void successClearsTheStackAfterADoubleTapOnCreateAccount() {
        enter(code());
        // performClick without idling queues a first forward, and click() adds a second before
        // either runs. Success must still clear both entries from the stack.
        activity.findViewById(R.id.btn_create_account).performClick();
        click(R.id.btn_create_account);
        click(R.id.btn_registration);
        assertFalse(Navigation.INSTANCE.getAuthFlowCoordinator().canBackStack());
    }

    @Test
    public void backFromCreateAccountReturnsToLoginThenFinishes() {
        enter(code());
        click(R.id.btn_create_account);
        click(R.id.btn_back);
        assertTrue(authScreen() instanceof LoginFragment);
        click(R.id.btn_create_account);
        // The first back pops the auth child stack and leaves the activity open. Only when there
        // is nothing left to pop does the second back finish it.
        activity.onBackPressed();
        // The pop is posted, so the looper must run before the shown screen is read. isFinishing,
        // by contrast, is set at once.
        idle();
        assertTrue(authScreen() instanceof LoginFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
