/*
 * Lets the user edit the electricity price and pick a currency or unit row, and shows a
 * medium-rectangle ad banner above them. The price text, the selected row text and the row index
 * are stored in the "SETTINGS" preferences under "price", "price_unit" and "pos", which is where
 * SimpleFragment reads them. Every spinner selection saves all three values at once. Leaving
 * through the back key or the back view handler saves them again and also returns them as intent
 * extras with RESULT_OK. The ad view follows the activity's pause, resume and destroy calls.
 */
package daltevo.electricity.consumtion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

public class Setting extends AppCompatActivity {
    EditText priceEditText;
    Spinner spinner;
    String banner_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Unit text that is saved and returned; it keeps this default until onItemSelected copies the
     * selected row into it.
     */
    String price_unit = "$/kWh";

    /**
     * Index of the selected currency row; as the default for the saved "pos" key it makes a first
     * run select row 0.
     */
    int position = 0;

    AdView adView;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so this comes first; the
        // fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        linearLayout = findViewById(R.id.settting_ads_layout);


        // The banner is built in code and added to the ads container; onPause, onResume and
        // onDestroy forward to it.
        adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(banner_id);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        linearLayout.addView(adView);
        // Built up front so the failure callback can swap it in without creating a view at that
        // point.
        Banner startAppBanner = new Banner(this);

        // Fall back to the StartApp banner when AdMob fails
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("Admob banner Gridact Failed----------- " + errorCode);
                // Clearing the container removes the failed AdView, so only the replacement banner
                // is shown.
                linearLayout.removeAllViews();
                linearLayout.addView(startAppBanner);
            }
        });


        getSupportActionBar().hide();

        // Same file and keys that SimpleFragment reads for its price label and unit.
        final SharedPreferences settings = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        priceEditText = findViewById(R.id.setting_edt_price);

        spinner = findViewById(R.id.setting_spinner_price);
        final String[] rows = getResources().getStringArray(R.array.currency);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Setting.this, R.layout.currency_text_layout, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }
        };

        spinner.setAdapter(adapter);
        spinner.setSelection(settings.getInt("pos", position));
        // The saved text is shown as is, or "0.10" when nothing is stored; it is not checked here,
        // and SimpleFragment keeps its previous price when the text is not a number.
        priceEditText.setText(settings.getString("price", "0.10"));


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The whole row text becomes the unit, and SimpleFragment uses only its first
                // character as the currency symbol after costs.
                price_unit = spinner.getSelectedItem().toString();

                SharedPreferences settings2 = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings2.edit();
                // The current price text is stored with each selection, so price and unit are
                // always saved together.
                editor.putString("price", priceEditText.getText().toString());
                editor.putString("price_unit", price_unit);
                position = pos;
                editor.putInt("pos", position);
                // commit writes synchronously before the handler returns; its boolean result is
                // not checked.
                editor.commit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves the same three keys as onItemSelected, so a price typed after the last selection
        // is kept.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("price", priceEditText.getText().toString());
        editor.putString("price_unit", price_unit);
        editor.putInt("pos", position);
        editor.commit();
        // The launching intent is reused as the result, so any extras it already carried go back
        // alongside these three.
        Intent intent = getIntent();


        intent.putExtra("price", priceEditText.getText().toString());
        intent.putExtra("price_unit", price_unit);
        intent.putExtra("pos", position);
        // SimpleFragment reads "price" and "price_unit" from these extras in onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Same save and result as onBackPressed, but with a new intent; the View parameter gives it a
     * click handler's signature.
     */
    public void onBackClick(View view) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("price", priceEditText.getText().toString());
        editor.putString("price_unit", price_unit);
        editor.putInt("pos", position);
        editor.commit();
        System.out.println("PRICE: " + priceEditText.getText().toString());
        System.out.println("PRICE: " + price_unit);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("price", priceEditText.getText().toString());
        returnIntent.putExtra("price_unit", price_unit);
        returnIntent.putExtra("pos", position);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }

    @Override
    protected void onPause() {
        // Ad refresh is paused while the screen is not in front and picked up again in onResume.
        adView.pause();
        super.onPause();
    }

    /**
     * The ad resumes whenever the activity resumes, after a pause with or without a stop.
     */
    @Override
    protected void onResume() {
        adView.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the AdView when the activity ends.
        adView.destroy();
        super.onDestroy();
    }
}
