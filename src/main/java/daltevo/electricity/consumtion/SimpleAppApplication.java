/*
 * Sets up the Mobile Ads SDK once per process and keeps a single interstitial ad that is loaded at
 * start and loaded again each time it is closed. A static accessor exposes the instance. showAds
 * can be called from any thread: it counts its calls in the "ecc" preferences and shows the
 * interstitial only from the third call onward.
 */
package daltevo.electricity.consumtion;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SimpleAppApplication extends Application {


    /**
     * Assigned in onCreate, so getSimpleAppApplication returns null until the application has been
     * created.
     */
    private static SimpleAppApplication instance;
    String appID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    String fullscreen_Ad = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    InterstitialAd interstitialAd;
    public static boolean isLoaded = false;
    public static int count;

    /**
     * Built when the Application is constructed, so posted work runs on that thread's looper.
     */
    Handler handler = new Handler();


    public static SimpleAppApplication getSimpleAppApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this, appID);

        interstitialAd = new InterstitialAd(instance);
        interstitialAd.setAdUnitId(fullscreen_Ad);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoaded = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isLoaded = false;
                // A fresh request after each close means the next show has an ad to display.
                loadAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("Admob fulllscreen simpleApplication Failed----------- " + errorCode);
            }
        });


        loadAds();

    }


    public void loadAds() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }


    public void showAds() {
        // Posting moves the preference update and the show call onto the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Only show the interstitial after the first two requests
                SharedPreferences settings = getApplicationContext().getSharedPreferences("ecc", Context.MODE_PRIVATE);
                // Example: the first call stores 1 and the second stores 2, and both skip; the
                // third stores 3 and shows. The counter keeps rising on every call and is never
                // reset here.
                count = settings.getInt("first_ads",0) ;
                count+=1;
                SharedPreferences.Editor editor_ecc = settings.edit();
                editor_ecc.putInt("first_ads", count);
                editor_ecc.commit();
                if (count > 2) {
                    interstitialAd.show();

                }
            }
        });
    }
}
