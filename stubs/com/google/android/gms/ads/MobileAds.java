// Stand-in for the Google Mobile Ads SDK (not served here): there is no ad server to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
