/*
 * Robolectric tests of the contact form. One test fills every field, submits to the local web
 * service, and checks the reply dialog, the posted form and the screen Ok starts. The other walks
 * the validation messages in order. The class rule runs one web service process for the whole
 * class.
 */
package com.gartara.admin.vs;

import static com.gartara.admin.vs.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * Static with ClassRule, so the process starts once before the first test of the class and is
     * stopped after the last one.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Test
    public void sendsTheMessageShowsTheReplyAndOkOpensMain() throws Exception {
        contactUs contact = Robolectric.buildActivity(contactUs.class).setup().get();
        type(contact, R.id.fullName, "Ravi Shah");
        type(contact, R.id.emailId, "ravi@example.com");
        type(contact, R.id.mobileNumber, "9876543210");
        type(contact, R.id.msg, "Need a truck to Surat");
        contact.contactSubmit.performClick();
        // Submitting shows a progress dialog while the request runs, and waiting for it to close
        // lets the reply dialog become the latest one.
        idleUntilLoaded();
        assertEquals("Thank you Ravi Shah, we will contact you soon", latestMessage());
        // sentTo returns the last logged line for contact_us.php, so this checks that the message
        // text reached the server as typed.
        assertTrue(sentTo("contact_us.php").contains("msg=Need a truck to Surat"));
        clickOk();
        assertEquals(MainActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksTheFormFieldByFieldInOrder() {
        // Rows accumulate: each sets one field and leaves earlier ones as typed, so the message
        // names the first field still failing. For example, the mobile rows reject all zeros, five
        // digits, eleven digits and a hyphen before a valid number moves the check on to the
        // message field.
        assertChecks(Robolectric.buildActivity(contactUs.class).setup().get(), R.id.contactSubmit, new Object[][] {
                {R.id.fullName, "", "Enter Full name"},
                {R.id.fullName, "R", "Enter mor than one character"},
                {R.id.fullName, "R2", "Accept Alphabets Only."},
                {R.id.fullName, "Ravi Shah", "Please enter email id"},
                {R.id.emailId, ".ravi@example.com", "Please enter valid email id"},
                {R.id.emailId, "ravi@example.com", "Please enter mobile number"},
                {R.id.mobileNumber, "0000000000", "Please enter valid mobile number"},
                {R.id.mobileNumber, "98765", "Please enter 10 digit mobile number"},
                {R.id.mobileNumber, "98765432101", "Please enter valid mobile number"},
                {R.id.mobileNumber, "98765-4321", "Please enter valid mobile number"},
                {R.id.mobileNumber, "9876543210", "Please enter Message"},
        });
    }
}
