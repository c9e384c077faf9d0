/*
 * Tests the document screen. Each of its eight rows must start its own document screen. The submit
 * button's result must depend on the supplier id stored in the "vehicle" preferences. With no id,
 * the server's refusal is shown and Ok only closes it; with an id the server issued, the reply
 * names the business and Ok opens the launcher.
 */
package com.gartara.admin.vs;

import static com.gartara.admin.vs.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubmitDocumentTest {
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Test
    public void eachRowOpensItsDocumentScreen() {
        SubmitDocument screen = Robolectric.buildActivity(SubmitDocument.class).setup().get();
        // rows and documents are parallel arrays: row i must start documents[i].
        int[] rows = {R.id.linear_adhar, R.id.linear_pancard, R.id.linear_driving, R.id.linear_passport,
                R.id.linear_pvtltd, R.id.linear_sopact, R.id.linear_llp, R.id.linear_iso};
        Class<?>[] documents = {DocumentActivity.class, PancardActivity.class, DrivingLianceActivity.class, PassportActivity.class,
                PvtltdActivity.class, ShopactActivity.class, LlpActivity.class, IsoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            assertEquals(documents[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withNoStoredSupplierTheRefusalIsShownAndOkOnlyCloses() throws Exception {
        SubmitDocument screen = Robolectric.buildActivity(SubmitDocument.class).setup().get();
        // Nothing is written to the preferences first, so this covers the path with no stored
        // supplier id.
        screen.btn_login.performClick();
        idleUntilLoaded();
        assertEquals("No supplier id given", latestMessage());
        clickOk();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A null next intent means Ok started no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withAKnownSupplierTheMessageIsShownAndOkOpensMain() throws Exception {
        // Registers a business straight with the server so that it issues a supplier id; the app's
        // screens play no part in this.
        post("transportRegistration.php", "business_name=Swift+Cargo&temail=swift%40example.com&");
        // The regular expression keeps only the digits from the log line that pairs a supplier_id
        // with the posted email, so it depends on that exact log wording.
        String supplierId = serverLog().replaceAll("(?s).*supplier_id (\\d+) is swift@example.com.*", "$1");
        SubmitDocument screen = Robolectric.buildActivity(SubmitDocument.class).setup().get();
        // commit writes synchronously, so the id is stored before the click reads it.
        screen.getSharedPreferences("vehicle", Context.MODE_PRIVATE).edit().putString("supplier_id", supplierId).commit();
        screen.btn_login.performClick();
        idleUntilLoaded();
        assertEquals("Documents of Swift Cargo are under review", latestMessage());
        clickOk();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
