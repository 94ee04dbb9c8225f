// Stand-in for the ads SDK internal instream ad callback interface.
package com.google.android.gms.internal.ads;

public interface q00 {
    void K(int value);

    void e();
}
