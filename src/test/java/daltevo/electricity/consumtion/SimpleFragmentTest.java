/*
 * Checks the calculator's sums by filling the hour and power fields, picking their unit spinners
 * and clicking calculate, then reading outputs t1 to t6. A price of 0.5 is saved before each
 * start, so costs are known.
 */
package daltevo.electricity.consumtion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleFragmentTest {
    /**
     * Output order, as the first test shows: energy and cost for one day, for 30 days and for 365
     * days.
     */
    private static final int[] OUTPUTS = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6};

    private MainActivity activity;

    @Before
    public void start() {
        // commit() writes synchronously, so the price is in place when the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putString("price", "0.5").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void calculate(String hours, int timeUnit, String power, int powerUnit) {
        ((TextView) activity.findViewById(R.id.edt_hour)).setText(hours);
        ((Spinner) activity.findViewById(R.id.time_array)).setSelection(timeUnit);
        ((TextView) activity.findViewById(R.id.edt_power)).setText(power);
        ((Spinner) activity.findViewById(R.id.spinner_power)).setSelection(powerUnit);
        activity.findViewById(R.id.calculate).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The JVM's DecimalFormat writes 3 as "3.0" where Android writes "3": numbers are compared as numbers. */
    private double number(int id) {
        return Double.parseDouble(text(id).split(" ")[0]);
    }

    private void assertOutputs(String... expected) {
        for (int i = 0; i < OUTPUTS.length; i++) {
            String[] want = expected[i].split(" ");
            // Delta 0 asks for exactly the same number; the unit after the space is compared as
            // text.
            assertEquals(Double.parseDouble(want[0]), number(OUTPUTS[i]), 0);
            assertEquals(want[1], text(OUTPUTS[i]).split(" ")[1]);
        }
    }

    @Test
    public void calculatesEnergyAndCostForADay30And365Days() {
        calculate("2", 0, "1.5", 1);
        // 2 h × 1.5 kW = 3 kWh, × 0.5 = 1.5 $; × 30 gives 90 kWh and 45 $; × 365 gives 1095 kWh
        // and 547.5 $.
        assertOutputs("3 kWh", "1.5 $", "90 kWh", "45 $", "1095 kWh", "547.5 $");
    }

    @Test
    public void convertsWattsAndMinutes() {
        // Power index 0 reads 1500 as 1.5 kW, so 2 h still gives 3 kWh.
        calculate("2", 0, "1500", 0);
        assertEquals(3, number(R.id.t1), 0);
        // Time index 1 reads 120 as 2 h; index 2 with 240 should also come to 3 kWh.
        calculate("120", 1, "1.5", 1);
        assertEquals(3, number(R.id.t1), 0);
        calculate("240", 2, "1.5", 1);
        assertEquals(3, number(R.id.t1), 0);
    }

    @Test
    public void anEmptyFieldKeepsItsLastValueInTheSelectedUnit() {
        calculate("120", 1, "1500", 0);
        // Both fields empty: 120 and 1500 stay in use under minutes and watts, so t1 is again 3
        // kWh.
        calculate("", 1, "", 0);
        assertEquals(3, number(R.id.t1), 0);
    }

    @Test
    public void clearBlanksTheOutputsAndKeepsTheInputs() {
        calculate("2", 0, "1.5", 1);
        activity.findViewById(R.id.clear).performClick();
        for (int id : OUTPUTS) {
            assertEquals("", text(id));
        }
        assertEquals("2", text(R.id.edt_hour));
        assertEquals("1.5", text(R.id.edt_power));
    }

    @Test
    public void textThatIsNotANumberLeavesTheOutputs() {
        calculate("2", 0, "1.5", 1);
        // Hours that don't parse should neither change the earlier outputs nor finish the
        // activity.
        calculate("two", 0, "1.5", 1);
        assertOutputs("3 kWh", "1.5 $", "90 kWh", "45 $", "1095 kWh", "547.5 $");
        assertFalse(activity.isFinishing());
    }
}
