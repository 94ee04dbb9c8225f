/*
 * Packages the arguments of one interstitial ad load into a Runnable so the load can run later or
 * on another thread. run() builds a v00 from the context and ad unit id, then calls its f with
 * request.a() and the callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.h80;
import com.google.android.gms.internal.ads.v00;

public final class InterstitialAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final InterstitialLoadCallback callback;

    public InterstitialAdLoader(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new v00(context, adUnitId).f(request.a(), callback);
        } catch (IllegalStateException exception) {
            h80.c(context).a(exception, "InterstitialAd.load");
        }
    }
}
