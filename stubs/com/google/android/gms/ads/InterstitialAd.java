// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a full-screen ad that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id; the real class stores it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No ad service exists here, so nothing is fetched or shown.
    }
}
