package com.obnorio.robot.darling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.obnorio.robot.darling.conntent.ContentFlowFragment;
import com.obnorio.robot.darling.conntent.chat.ChatFragment;
import com.obnorio.robot.darling.conntent.girls.GirlsFragment;
import com.obnorio.robot.darling.conntent.profile.ProfileFragment;
import com.obnorio.robot.darling.main.AppActivity;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private static final String NAME = "(Lena|Sasha|Olya|Vera|Shara|Ulman|Nastya|Sonya) "
            + "(Golovach|Buzova|Serebryakova|Dolzhanskaya|Sabatash|Sorina|Lolitova|Nabokova|Stroganova), (2[1-9])";
    private static final String CITY = "Moscow|Voronezh|St\\. Peterburg|Samara|Kzan|Sochi|Murmask|Yaroslavol|Donetsk";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void logIn() {
        controller = App.start();
        activity = controller.get();
        App.enter(activity, App.code(activity));
        ((EditText) activity.findViewById(R.id.et_login)).setText("anna");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret");
        click(R.id.btn_registration);
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        App.idle();
    }

    private Fragment contentScreen() {
        ContentFlowFragment flow = (ContentFlowFragment) App.shown(activity.getSupportFragmentManager(), R.id.app_container);
        return App.shown(flow.getChildFragmentManager(), R.id.content_container);
    }

    private String card() {
        String name = ((TextView) activity.findViewById(R.id.name_age)).getText().toString();
        assertTrue(name, name.matches(NAME));
        String city = ((TextView) activity.findViewById(R.id.city)).getText().toString();
        assertTrue(city, city.matches(CITY));
        assertNotNull(((ImageView) activity.findViewById(R.id.gril_photo)).getDrawable());
        return name + city;
    }

    @Test
    public void tabsSwitchScreens() {
        assertTrue(contentScreen() instanceof GirlsFragment);
        click(R.id.btn_chat);
        assertTrue(contentScreen() instanceof ChatFragment);
        click(R.id.btn_profile);
        assertTrue(contentScreen() instanceof ProfileFragment);
        click(R.id.button_like);
        assertTrue(contentScreen() instanceof GirlsFragment);
    }

    @Test
    public void eachButtonBringsANewCardAndButtonsWaitForIt() {
        Set<String> cards = new HashSet<>();
        cards.add(card());
        for (int id : new int[] {R.id.like, R.id.normal, R.id.sad}) {
            activity.findViewById(id).performClick();
            for (int other : new int[] {R.id.like, R.id.normal, R.id.sad}) {
                assertFalse(activity.findViewById(other).isClickable());
            }
            App.idle();
            View cardView = activity.findViewById(R.id.cv_girl);
            assertEquals(1f, cardView.getAlpha(), 0f);
            assertEquals(0f, cardView.getTranslationX() + cardView.getTranslationY(), 0f);
            assertTrue(activity.findViewById(id).isClickable());
            cards.add(card());
        }
        assertTrue(cards.size() > 1);
    }
}
