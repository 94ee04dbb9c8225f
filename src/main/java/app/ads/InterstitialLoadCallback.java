/*
 * Declares an abstract AdLoadCallback subclass with no members of its own, used as the
 * interstitial load callback type.
 */
package app.ads;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialLoadCallback extends AdLoadCallback { }
