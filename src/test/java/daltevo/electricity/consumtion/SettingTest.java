/*
 * Drives Setting out through its on-screen back button and through the device back key, and checks
 * the price, currency and spinner position it returns and saves in "SETTINGS". The round trip
 * starts on MainActivity, whose price field opens Setting for a result. The last test checks the
 * ads layout after the AdMob load fails.
 */
package daltevo.electricity.consumtion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newPriceAndCurrencyGoBackToTheCalculator() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.edt_hour)).setText("2");
        ((TextView) main.findViewById(R.id.edt_power)).setText("1.5");
        ((Spinner) main.findViewById(R.id.spinner_power)).setSelection(1);
        // Clicking the price field should start Setting for a result; that intent both builds
        // Setting and carries the result back.
        main.findViewById(R.id.edt_price).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Setting.class.getName(), started.getComponent().getClassName());

        Setting setting = Robolectric.buildActivity(Setting.class, started).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("0.10", text(setting, R.id.setting_edt_price));
        ((TextView) setting.findViewById(R.id.setting_edt_price)).setText("0.5");
        ((Spinner) setting.findViewById(R.id.setting_spinner_price)).setSelection(1);
        // Runs the spinner's pending selection callback so the € unit is applied before back is
        // clicked.
        shadowOf(getMainLooper()).idle();
        setting.findViewById(R.id.back).performClick();

        ShadowActivity shadowSetting = shadowOf(setting);
        assertTrue(setting.isFinishing());
        // Hands Setting's result to MainActivity as onActivityResult would, with no click on
        // calculate afterwards.
        shadowOf(main).receiveResult(started, shadowSetting.getResultCode(), shadowSetting.getResultIntent());
        assertEquals("0.5", text(main, R.id.edt_price));
        assertEquals("€/kWh", text(main, R.id.price_unit));
        // 2 h at 1.5 kW (index 1) is 3 kWh, times 0.5 gives 1.5 € a day; 3 × 365 = 1095 kWh, times
        // 0.5 gives 547.5 € a year.
        assertEquals("1.5 €", text(main, R.id.t2));
        assertEquals("547.5 €", text(main, R.id.t6));
    }

    @Test
    public void deviceBackSavesAndReturnsTheShownPriceAndCurrency() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // commit() writes synchronously, so Setting finds 0.2, £/kWh and position 2 when it is
        // created.
        settings.edit().putString("price", "0.2").putString("price_unit", "£/kWh").putInt("pos", 2).commit();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((TextView) setting.findViewById(R.id.setting_edt_price)).setText("0.25");
        // Only the price text changed, so the result and the saved preferences should pair the new
        // 0.25 with the seeded unit and position.
        setting.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals("0.25", result.getStringExtra("price"));
        assertEquals("£/kWh", result.getStringExtra("price_unit"));
        assertEquals(2, result.getIntExtra("pos", 0));
        assertEquals("0.25", settings.getString("price", null));
        assertEquals("£/kWh", settings.getString("price_unit", null));
        assertEquals(2, settings.getInt("pos", 0));
    }

    @Test
    public void theStartAppBannerStandsAloneWhenAdMobFails() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        // AdView.loadAd posts its no-fill failure to the main looper; idling delivers it before
        // the layout is checked.
        shadowOf(getMainLooper()).idle();
        LinearLayout ads = setting.findViewById(R.id.settting_ads_layout);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof Banner);
    }
}
