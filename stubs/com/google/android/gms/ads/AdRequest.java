// Stand-in for the Google Mobile Ads SDK's AdRequest: no ad service is rebuilt here, and a request
// carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code an ad load fails with when no ad is served, as here, where no ad server is reachable. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
