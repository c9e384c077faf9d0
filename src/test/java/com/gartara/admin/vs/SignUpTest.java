/*
 * Tests the customer sign-up screen against the local web service. One test picks states and
 * cities from the multi-select spinners, fills the form and registers, then submits the same
 * details a second time. The other walks the validation messages field by field. open waits until
 * every progress dialog from the screen's startup requests has closed, so the spinners hold data
 * before they are read.
 */
package com.gartara.admin.vs;

import static com.gartara.admin.vs.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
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
public class SignUpTest {
    @ClassRule
    public static final ExternalResource SERVER = server();

    private static SignUp open() throws InterruptedException {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        idleUntilLoaded();
        return signUp;
    }

    @Test
    public void signsUpAndRefusesTheSameEmailAgain() throws Exception {
        SignUp signUp = open();
        String[] states = {"Maharashtra", "Gujarat", "Karnataka"};
        // Rows are zero-based: 1 picks the second state and 2 the third. These picks, with
        // from-city row 1 and to-city row 0, are exactly the from_state, to_state, from_city and
        // to_city pairs checked after submitting. The wait after each state pick lets any request
        // it starts finish before the next list is read.
        assertArrayEquals(states, pick(signUp.spinner_state, 1));
        idleUntilLoaded();
        assertArrayEquals(states, pick(signUp.spinner_state1, 2));
        idleUntilLoaded();
        assertArrayEquals(new String[] {"Ahmedabad", "Surat", "Vadodara"}, pick(signUp.spinner_from_city, 1));
        assertArrayEquals(new String[] {"Bengaluru", "Mysuru", "Hubballi"}, pick(signUp.spinner_tocity, 0));
        type(signUp, R.id.firstName, "Ravi");
        type(signUp, R.id.lastName, "Shah");
        type(signUp, R.id.input_email, "ravi@example.com");
        type(signUp, R.id.contact, "9876543210");
        type(signUp, R.id.customerAddresss, "MG Road");
        type(signUp, R.id.input_password, "secret");

        // signup and the spinner fields are read directly, so they must stay non-private in
        // SignUp.
        signUp.signup.performClick();
        idleUntilLoaded();
        assertEquals("Registered Ravi Shah", latestMessage());
        String sent = sentTo("customer_registration.php");
        for (String pair : new String[] {"first_name=Ravi", "email=ravi@example.com", "contact_no=9876543210", "address=MG Road",
                "from_state=Gujarat", "from_city=Surat", "to_state=Karnataka", "to_city=Bengaluru"}) {
            assertTrue(sent, sent.contains(pair));
        }
        clickOk();
        // After Ok on the success dialog, the next started screen must be MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        // Same form, same email: the expected duplicate reply relies on the server process, shared
        // across the class, still holding the first registration.
        signUp.signup.performClick();
        idleUntilLoaded();
        assertEquals("ravi@example.com is already registered", latestMessage());
    }

    @Test
    public void checksTheFormFieldByFieldInOrder() throws Exception {
        // The last row reaches the states-and-cities message because every text field now passes
        // and open picks nothing in the spinners.
        assertChecks(open(), R.id.btn_signup, new Object[][] {
                {R.id.firstName, "", "Enter First name"},
                {R.id.firstName, "R", "Enter mor than one character"},
                {R.id.firstName, "R2", "Accept Alphabets Only."},
                {R.id.firstName, "Ravi", "Enter Last name"},
                {R.id.lastName, "S", "Enter mor than one character"},
                {R.id.lastName, "S-h", "Accept Alphabets Only."},
                {R.id.lastName, "Shah", "Please enter email id"},
                {R.id.input_email, "ravi@example", "Please enter valid email id"},
                {R.id.input_email, "ravi@example.com", "Please enter mobile number"},
                {R.id.contact, "0000000000", "Please enter valid mobile number"},
                {R.id.contact, "98765", "Please enter 10 digit mobile number"},
                {R.id.contact, "98765432101", "Please enter valid mobile number"},
                {R.id.contact, "98765-4321", "Please enter valid mobile number"},
                {R.id.contact, "9876543210", "Please enter address"},
                {R.id.customerAddresss, "MG Road", "Please enter password"},
                {R.id.input_password, "secret", "Please select states and cities"},
        });
    }
}
