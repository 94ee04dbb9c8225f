// Stand-in for the ads SDK internal interstitial loader: no ad service here, so a load with an ad unit serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdLoadCallback;

public class v00 {
    private final Context context;
    private final String adUnitId;

    public v00(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void f(Bundle request, AdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
    }
}
