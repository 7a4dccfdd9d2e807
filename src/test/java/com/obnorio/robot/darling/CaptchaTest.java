package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import club.par.cm.pmclub.Pr;
import com.obnorio.robot.darling.authflow.AuthFlowFragment;
import com.obnorio.robot.darling.authflow.fetures.login.LoginFragment;
import com.obnorio.robot.darling.main.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        controller = App.start();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void rightCodeOpensLogin() {
        assertTrue(Pr.INSTANCE.isBot());
        App.enter(activity, App.code(activity));
        AuthFlowFragment auth = (AuthFlowFragment) App.shown(activity.getSupportFragmentManager(), R.id.app_container);
        assertTrue(App.shown(auth.getChildFragmentManager(), R.id.auth_container) instanceof LoginFragment);
        assertFalse(Pr.INSTANCE.isBot());
    }

    @Test
    public void wrongOrIncompleteCodeClearsSlotsAndStays() {
        String code = App.code(activity);
        String wrong = code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : (char) (code.charAt(3) + 1));
        App.enter(activity, wrong);
        EnterNumsView keypad = activity.findViewById(R.id.enter_nums);
        assertEquals("nullnullnullnull", keypad.getNums());
        App.enter(activity, code.substring(0, 3));
        assertEquals("nullnullnullnull", keypad.getNums());
        assertTrue(App.shown(activity.getSupportFragmentManager(), R.id.app_container) instanceof CapthcaFragment);
        assertTrue(Pr.INSTANCE.isBot());
    }

    @Test
    public void keypadFillsFirstEmptySlotAndIgnoresOtherTaps() {
        EnterNumsView keypad = activity.findViewById(R.id.enter_nums);
        App.tap(keypad, 1, 1);
        assertEquals("nullnullnullnull", keypad.getNums());
        App.tapDigit(keypad, 7);
        assertEquals("7nullnullnull", keypad.getNums());
        for (int digit : new int[] {0, 9, 4, 2}) App.tapDigit(keypad, digit);
        assertEquals("7094", keypad.getNums());
    }
}
