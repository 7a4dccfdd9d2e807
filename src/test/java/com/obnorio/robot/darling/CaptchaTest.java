/*
 * Drives the captcha screen through its keypad. A right code opens the login form and records the
 * pass in Pr. A wrong or short code empties all four slots and keeps the bot flag set.
 */
package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import club.par.cm.pmclub.Pr;
import com.obnorio.robot.darling.authflow.AuthFlowFragment;
import com.obnorio.robot.darling.authflow.fetures.login.LoginFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest extends LaunchedApp {
    /**
     * getNums() shows each empty slot as "null", so four empty slots read as this string.
     */
    private static final String EMPTY = "nullnullnullnull";

    @Test
    public void rightCodeOpensLogin() {
        assertTrue(Pr.INSTANCE.isBot());
        enter(code());
        assertTrue(shown(((AuthFlowFragment) appScreen()).getChildFragmentManager(), R.id.auth_container) instanceof LoginFragment);
        assertFalse(Pr.INSTANCE.isBot());
    }

    @Test
    public void wrongOrIncompleteCodeClearsSlotsAndStays() {
        String code = code();
        // Changes only the last digit and wraps 9 to 0, so exactly one digit is wrong: 4519
        // becomes 4510, and 4513 becomes 4514.
        enter(code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : (char) (code.charAt(3) + 1)));
        EnterNumsView keypad = activity.findViewById(R.id.enter_nums);
        assertEquals(EMPTY, keypad.getNums());
        // Three digits leave one slot empty, which can never match, so this also has to clear the
        // slots.
        enter(code.substring(0, 3));
        assertEquals(EMPTY, keypad.getNums());
        assertTrue(appScreen() instanceof CapthcaFragment);
        assertTrue(Pr.INSTANCE.isBot());
    }

    @Test
    public void keypadFillsFirstEmptySlotAndIgnoresOtherTaps() {
        EnterNumsView keypad = activity.findViewById(R.id.enter_nums);
        // A tap at 1,1 falls outside every key and must leave the slots unchanged.
        tap(keypad, 1, 1);
        assertEquals(EMPTY, keypad.getNums());
        tapDigit(keypad, 7);
        assertEquals("7nullnullnull", keypad.getNums());
        // The first three digits fill the remaining slots. The fourth tap finds no empty slot and
        // is dropped.
        for (int digit : new int[] {0, 9, 4, 2}) tapDigit(keypad, digit);
        assertEquals("7094", keypad.getNums());
    }
}
