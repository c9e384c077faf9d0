/*
 * Clicks each of the launcher's four buttons and checks which screen it starts. It also checks
 * that this screen, built from the captured intent, inflates a layout holding an expected view.
 * The three arrays are parallel: index i pairs a button, its target class and a view id from that
 * target's layout.
 */
package com.gartara.admin.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachButtonOpensItsScreenWithItsLayout() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.sign_up, R.id.transporter_registration, R.id.submit_document, R.id.contact_us};
        Class<?>[] screens = {SignUp.class, TrnsporterRegistraion.class, SubmitDocument.class, contactUs.class};
        int[] views = {R.id.btn_signup, R.id.transportBtn, R.id.btn_login, R.id.contactSubmit};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // asSubclass turns the Class<?> into the Activity subclass type buildActivity accepts,
            // and passing started gives the screen the very intent the click produced.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertNotNull(screen.findViewById(views[i]));
        }
    }
}
