/*
 * Tests the transporter registration screen against the local web service. One test checks the
 * loaded lists and default selections, picks destination states, cities and a vehicle type,
 * registers, and checks the posted form and that Otp starts. The other walks the validation
 * messages. typeRequiredFields is shared with the offline test, so changing its values affects
 * both.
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
public class TrnsporterRegistraionTest {
    @ClassRule
    public static final ExternalResource SERVER = server();

    private static TrnsporterRegistraion open() throws InterruptedException {
        TrnsporterRegistraion registration = Robolectric.buildActivity(TrnsporterRegistraion.class).setup().get();
        // Waits for the city adapter first, because idleUntilLoaded returns at once while no
        // progress dialog is showing; the loader wait then covers any request still open.
        idleUntil(() -> registration.spinner_from_city.getAdapter() != null);
        idleUntilLoaded();
        return registration;
    }

    /**
     * Fills only the fields that must pass before the state-and-city check, leaving the optional
     * ones empty.
     */
    static void typeRequiredFields(TrnsporterRegistraion registration) {
        type(registration, R.id.bussinessName, "Swift Cargo");
        type(registration, R.id.firstName, "Ravi");
        type(registration, R.id.lastName, "Shah");
        type(registration, R.id.input_email, "swift@example.com");
        type(registration, R.id.Tinput_password, "secret");
        type(registration, R.id.contact, "9876543210");
        type(registration, R.id.t_address, "MG Road");
    }

    @Test
    public void loadsTheListsAndRegistersWithThePickedNames() throws Exception {
        TrnsporterRegistraion registration = open();
        assertEquals(3, registration.spinner_state.getAdapter().getCount());
        // With no pick made, the first state and its first city stay selected and are posted as
        // tfrom_state and tfrom_city.
        assertEquals("Maharashtra", registration.spinner_state.getSelectedItem());
        assertEquals("Pune", registration.spinner_from_city.getSelectedItem());
        assertEquals(3, registration.spinner_from_city.getAdapter().getCount());
        // Rows 1 and 2 tick the second and third states, which are posted as tto_state joined by a
        // comma and a space.
        assertArrayEquals(new String[] {"Maharashtra", "Gujarat", "Karnataka"}, pick(registration.mySpinnertosate, 1, 2));
        // After those picks the city list holds nine names. Rows 4 and 7 are the two cities the
        // posted tto_city expects.
        assertEquals(9, pick(registration.mySpinnertocity, 4, 7).length);
        // Row 1 ticks the second vehicle type, which is posted as selected_vehicletype.
        assertArrayEquals(new String[] {"Tempo", "Truck", "Container", "Trailer"}, pick(registration.multivehicleSpinner, 1));
        typeRequiredFields(registration);
        type(registration, R.id.contact1, "9123456780");
        type(registration, R.id.dailyCity, "Nagpur");
        type(registration, R.id.addOtherVehicle, "Van");

        registration.createaccount.performClick();
        idleUntilLoaded();
        // Success is judged by the next started screen being Otp.
        assertEquals(Otp.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        String sent = sentTo("transportRegistration.php");
        for (String pair : new String[] {"business_name=Swift Cargo", "first_name=Ravi", "last_name=Shah", "temail=swift@example.com",
                "tcontact_no=9876543210", "contact1=9123456780", "taddress=MG Road", "dailycity=Nagpur", "othervehicalName=Van",
                "tfrom_state=Maharashtra", "tfrom_city=Pune", "tto_state=Gujarat, Karnataka", "tto_city=Surat, Mysuru",
                "selected_vehicletype=Truck"}) {
            assertTrue(sent, sent.contains(pair));
        }
    }

    @Test
    public void checksTheFormFieldByFieldInOrder() throws Exception {
        // Each row keeps the earlier fields. The email rows reject a leading digit and a missing
        // domain suffix before a valid address moves the check on. Here the password is checked
        // before the mobile number, the reverse of the sign-up order.
        assertChecks(open(), R.id.transportBtn, new Object[][] {
                {R.id.bussinessName, "", "Enter Buisness name"},
                {R.id.bussinessName, "S", "Enter mor than one character"},
                {R.id.bussinessName, "S1 Cargo", "Accept Alphabets Only."},
                {R.id.bussinessName, "Swift Cargo", "Enter First name"},
                {R.id.firstName, "R", "Enter mor than one character"},
                {R.id.firstName, "R2", "Accept Alphabets Only."},
                {R.id.firstName, "Ravi", "Enter Last name"},
                {R.id.lastName, "S", "Enter mor than one character"},
                {R.id.lastName, "S-h", "Accept Alphabets Only."},
                {R.id.lastName, "Shah", "Please enter email id"},
                {R.id.input_email, "1ravi@example.com", "Please enter valid email id"},
                {R.id.input_email, "ravi@example", "Please enter valid email id"},
                {R.id.input_email, "ravi@example.com", "Please enter Password"},
                {R.id.Tinput_password, "secret", "Please enter mobile number"},
                {R.id.contact, "000000000", "Please enter valid mobile number"},
                {R.id.contact, "98765", "Please enter 10 digit mobile number"},
                {R.id.contact, "-987654321", "Please enter valid mobile number"},
                {R.id.contact, "98765-4321", "Please enter valid mobile number"},
                {R.id.contact, "9876543210", "Please enter address"},
        });
    }
}
