// Stand-in for the Google Mobile Ads SDK's AdListener: no ad service is rebuilt here. Only the
// callbacks that the app overrides; each does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
