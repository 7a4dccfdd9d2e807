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
import com.obnorio.robot.darling.main.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void passCaptcha() {
        controller = App.start();
        activity = controller.get();
        App.enter(activity, App.code(activity));
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private Fragment appScreen() {
        return App.shown(activity.getSupportFragmentManager(), R.id.app_container);
    }

    private Fragment authScreen() {
        return App.shown(((AuthFlowFragment) appScreen()).getChildFragmentManager(), R.id.auth_container);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        App.idle();
    }

    @Test
    public void continueWithLoginAndPasswordOpensContent() {
        field(R.id.et_login).setText("anna");
        field(R.id.et_password).setText("secret");
        click(R.id.btn_registration);
        assertTrue(appScreen() instanceof ContentFlowFragment);
    }

    @Test
    public void emptyLoginOrPasswordShowsItsErrorAndStays() {
        click(R.id.btn_registration);
        assertEquals(activity.getString(R.string.wrong_login), field(R.id.et_login).getError().toString());
        assertNull(field(R.id.et_password).getError());
        field(R.id.et_login).setText("anna");
        field(R.id.et_login).setError(null);
        click(R.id.btn_registration);
        assertNull(field(R.id.et_login).getError());
        assertEquals(activity.getString(R.string.wrong_password), field(R.id.et_password).getError().toString());
        assertTrue(authScreen() instanceof LoginFragment);
    }

    @Test
    public void registrationLeadsToSuccessThenContent() {
        click(R.id.btn_create_account);
        assertTrue(authScreen() instanceof CreateAccountFragment);
        click(R.id.btn_registration);
        assertTrue(authScreen() instanceof SuccessRegFragment);
        assertFalse(Navigation.INSTANCE.getAuthFlowCoordinator().canBackStack());
        click(R.id.btn_continue);
        assertTrue(appScreen() instanceof ContentFlowFragment);
    }

    @Test
    public void backFromCreateAccountReturnsToLoginThenFinishes() {
        click(R.id.btn_create_account);
        click(R.id.btn_back);
        assertTrue(authScreen() instanceof LoginFragment);
        click(R.id.btn_create_account);
        activity.onBackPressed();
        App.idle();
        assertTrue(authScreen() instanceof LoginFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
