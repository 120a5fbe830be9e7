/*
 * Starts MainActivity under Robolectric and checks that the calculator opens with a 0.10 $/kWh
 * price and that each start adds one to "first_ads" in the "ecc" preferences.
 */
package daltevo.electricity.consumtion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheCalculatorAndCountsOneAdRequestEachStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted to the main looper, such as ad load failures, before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals("0.10", ((TextView) activity.findViewById(R.id.edt_price)).getText().toString());
        assertEquals("$/kWh", ((TextView) activity.findViewById(R.id.price_unit)).getText().toString());
        assertEquals(1, activity.getSharedPreferences("ecc", Context.MODE_PRIVATE).getInt("first_ads", 0));

        // This second start bumps the same preferences file, so the count goes from 1 to 2.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.getSharedPreferences("ecc", Context.MODE_PRIVATE).getInt("first_ads", 0));
    }
}
