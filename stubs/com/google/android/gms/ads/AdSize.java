// Stand-in for the Google Mobile Ads SDK's AdSize: no ad service is rebuilt here.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
