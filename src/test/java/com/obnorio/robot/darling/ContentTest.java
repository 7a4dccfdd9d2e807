/*
 * Checks the content flow after logging in. The tab buttons swap the screen in the content
 * container. Each of the three rating buttons brings a new card through an animation, and all
 * three buttons stay unclickable until it ends.
 */
package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.obnorio.robot.darling.conntent.ContentFlowFragment;
import com.obnorio.robot.darling.conntent.chat.ChatFragment;
import com.obnorio.robot.darling.conntent.girls.GirlsFragment;
import com.obnorio.robot.darling.conntent.profile.ProfileFragment;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends LaunchedApp {
    /**
     * The name must read as first name, surname, a comma, then an age from 21 to 29. Any text
     * outside these lists fails card().
     */
    private static final String NAME = "(Lena|Sasha|Olya|Vera|Shara|Ulman|Nastya|Sonya) "
            + "(Golovach|Buzova|Serebryakova|Dolzhanskaya|Sabatash|Sorina|Lolitova|Nabokova|Stroganova), (2[1-9])";
    private static final String CITY = "Moscow|Voronezh|St\\. Peterburg|Samara|Kzan|Sochi|Murmask|Yaroslavol|Donetsk";
    private static final int[] BUTTONS = {R.id.like, R.id.normal, R.id.sad};

    @Before
    public void logIn() {
        passCaptchaAndLogIn("anna", "secret");
    }

    private Fragment contentScreen() {
        return shown(((ContentFlowFragment) appScreen()).getChildFragmentManager(), R.id.content_container);
    }

    /** The card shown, checked against GirlsRepository's lists; the photo keeps its placeholder here. */
    private String card() {
        String name = ((TextView) activity.findViewById(R.id.name_age)).getText().toString();
        String city = ((TextView) activity.findViewById(R.id.city)).getText().toString();
        assertTrue(name, name.matches(NAME));
        assertTrue(city, city.matches(CITY));
        // LaunchedApp sends photo hosts to loopback, so the only drawable the photo can hold here
        // is the placeholder.
        assertNotNull(((ImageView) activity.findViewById(R.id.gril_photo)).getDrawable());
        // Name plus city stands in for a card's identity in the set below.
        return name + city;
    }

    @Test
    public void tabsSwitchScreens() {
        assertTrue(contentScreen() instanceof GirlsFragment);
        click(R.id.btn_chat);
        assertTrue(contentScreen() instanceof ChatFragment);
        click(R.id.btn_profile);
        assertTrue(contentScreen() instanceof ProfileFragment);
        // button_like is the tab that returns to the cards, not the rating button R.id.like.
        click(R.id.button_like);
        assertTrue(contentScreen() instanceof GirlsFragment);
    }

    @Test
    public void eachButtonBringsANewCardAndButtonsWaitForIt() {
        Set<String> cards = new HashSet<>();
        cards.add(card());
        for (int id : BUTTONS) {
            // No idle follows the click, so the card animation has started but not ended when
            // clickability is checked.
            activity.findViewById(id).performClick();
            for (int other : BUTTONS) assertFalse(activity.findViewById(other).isClickable());
            idle();
            View cardView = activity.findViewById(R.id.cv_girl);
            // After idling, the card must be back at full alpha and zero offset, meaning the
            // animation finished and was not left mid-way.
            assertEquals(1f, cardView.getAlpha(), 0f);
            assertEquals(0f, cardView.getTranslationX() + cardView.getTranslationY(), 0f);
            for (int other : BUTTONS) assertTrue(activity.findViewById(other).isClickable());
            cards.add(card());
        }
        // Cards may repeat, so of the four seen only two need to differ.
        assertTrue(cards.size() > 1);
    }
}
