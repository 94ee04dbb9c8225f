// Stand-in for the ads SDK's ad load callback base; the stand-in loader serves no ad to it.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's generic AdLoadCallback, declares no onAdLoaded or onAdFailedToLoad.
 */
public abstract class AdLoadCallback {
}
