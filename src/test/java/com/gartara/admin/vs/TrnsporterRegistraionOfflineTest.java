/*
 * Has no server rule, so nothing listens on the web service port and the startup requests fail.
 * After waiting for their progress dialogs to close, it types the required fields with the other
 * test's helper. Submitting must then stop at the state-and-city message, since no list was
 * loaded.
 */
package com.gartara.admin.vs;

import static com.gartara.admin.vs.TestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transporter form opened while its web service is down, so its state and city lists stay empty. */
@RunWith(RobolectricTestRunner.class)
public class TrnsporterRegistraionOfflineTest {
    @Test
    public void withNoListsLoadedAValidFormAsksForStateAndCity() throws Exception {
        TrnsporterRegistraion registration = Robolectric.buildActivity(TrnsporterRegistraion.class).setup().get();
        idleUntilLoaded();
        TrnsporterRegistraionTest.typeRequiredFields(registration);
        registration.createaccount.performClick();
        assertEquals("Please select state and city", latestMessage());
    }
}
