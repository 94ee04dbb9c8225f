// Stand-in for the ads SDK internal provider: c() gives the provided value.
package com.google.android.gms.internal.ads;

public interface f24 {
    Object c();
}
