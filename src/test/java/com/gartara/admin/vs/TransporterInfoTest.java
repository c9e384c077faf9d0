/*
 * Starts the transporter detail screen with a full set of string extras and checks where each one
 * is shown. First and last names are joined with no space, and the second and third numbers share
 * one comma-separated view, while the first number is used only for dialing. Tapping the phone
 * view must start a dial intent for that number, and the home item must finish the screen.
 */
package com.gartara.admin.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TransporterInfoTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheExtrasDialsTheFirstNumberAndGoesUp() {
        // Extra keys must match the screen's spelling exactly, including transpoter_name and
        // dialy_service_area.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Transporter_Info.class)
                .putExtra("transpoter_name", "Swift Cargo").putExtra("first_name", "Ravi").putExtra("last_name", "Shah")
                .putExtra("address", "MG Road").putExtra("from_city", "Pune").putExtra("to_city", "Surat")
                .putExtra("vehicle_name", "Truck").putExtra("mobile_no1", "9876543210")
                .putExtra("mobile_no2", "9123456780").putExtra("mobile_no3", "9012345678")
                .putExtra("dialy_service_area", "Nagpur");
        Transporter_Info info = Robolectric.buildActivity(Transporter_Info.class, intent).setup().get();

        assertEquals("Swift Cargo", text(info, R.id.toolbar_title));
        // The first_name and last_name extras are shown joined with no separator between them.
        assertEquals("RaviShah", text(info, R.id.t_name));
        assertEquals("MG Road", text(info, R.id.area));
        assertEquals("Pune", text(info, R.id.from_city));
        assertEquals("Surat", text(info, R.id.to_city));
        assertEquals("Truck", text(info, R.id.vehicla_name));
        // mobile_no2 and mobile_no3 joined by a comma with no space; mobile_no1 is not part of
        // this text.
        assertEquals("9123456780,9012345678", text(info, R.id.phone_no1));
        assertEquals("Nagpur", text(info, R.id.daliy_searvice_area));

        info.findViewById(R.id.phone_no).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals("tel:9876543210", dial.getDataString());

        // android.R.id.home is the id the toolbar's up button reports.
        info.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(info.isFinishing());
    }
}
