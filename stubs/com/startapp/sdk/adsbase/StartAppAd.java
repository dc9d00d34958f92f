// Stand-in for the StartApp ad SDK's ads: no ad is fetched or shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
