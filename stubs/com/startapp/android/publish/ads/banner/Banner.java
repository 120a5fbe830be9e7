// Stand-in for the StartApp SDK's Banner: no ad service is rebuilt here, so it is a plain, empty
// view.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
