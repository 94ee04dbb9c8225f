package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.h80;
import com.google.android.gms.internal.ads.v00;

import s0.f_2;

/**
 * Runs the load on whatever thread executes this Runnable. An IllegalStateException is reported
 * under the "InterstitialAd.load" tag instead of propagating.
 */
public final class InterstitialAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final f_2 request;
    public final InterstitialLoadCallback callback;

    public InterstitialAdLoader(Context context, String adUnitId, f_2 request, InterstitialLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        f_2 request = this.request;
        InterstitialLoadCallback callback = this.callback;
        try {
            // The callback receives the load result; request.a() is evaluated on every run.
            new v00(context, adUnitId).f(request.a(), callback);
        } catch (IllegalStateException exception) {
            h80.c(context).a(exception, "InterstitialAd.load");
        }
    }
}
