// Stand-in for the ads SDK internal parent component: E() gives the component it holds.
package com.google.android.gms.internal.ads;

public class ro0 {
    private final zl1 component;

    public ro0(zl1 component) {
        this.component = component;
    }

    static zl1 E(ro0 parent) {
        return parent.component;
    }
}
