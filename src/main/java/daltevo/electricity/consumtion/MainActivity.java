package daltevo.electricity.consumtion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: hosts SimpleFragment and asks for the interstitial once a start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SimpleAppApplication.getSimpleAppApplication().showAds();
    }
}
