// Stand-in for the ads SDK internal module: g() gives the zo2 it was made with.
package com.google.android.gms.internal.ads;

public class e11 {
    private final zo2 value;

    public e11(zo2 value) {
        this.value = value;
    }

    public zo2 g() {
        return value;
    }
}
