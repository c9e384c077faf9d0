/*
 * Runs each check against both registration screens in a loop. The first test removes the active
 * network, then expects each screen, once created, to show the no-connection message and never
 * show a progress dialog. The second clicks each screen's login link and expects Login to start.
 * No server rule is used, since neither test needs replies.
 */
package com.gartara.admin.vs;

import static com.gartara.admin.vs.TestSupport.latestMessage;
import static com.gartara.admin.vs.TestSupport.requestSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What SignUp and TrnsporterRegistraion share: the no-connection alert and the login link. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreensTest {
    @Test
    public void withoutAConnectionBothTellTheUserAndSendNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo return null, which is the no-network
        // case.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : new Class[] {SignUp.class, TrnsporterRegistraion.class}) {
            // Shown dialogs are kept across builds within one test, so they are reset before each
            // screen; otherwise the first screen's dialogs would satisfy the checks for the
            // second.
            ShadowDialog.reset();
            Robolectric.buildActivity(screen).setup();
            assertTrue(latestMessage().startsWith("No internet connection"));
            // requestSent looks for any progress dialog shown since the reset, so false means this
            // screen never started a request.
            assertFalse(requestSent());
        }
    }

    @Test
    public void bothLoginLinksOpenLogin() {
        for (Class<? extends Activity> screen : new Class[] {SignUp.class, TrnsporterRegistraion.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.link_login).performClick();
            assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
