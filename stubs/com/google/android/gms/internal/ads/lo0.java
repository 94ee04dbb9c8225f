// Stand-in for the ads SDK internal child component made from its parent's component.
package com.google.android.gms.internal.ads;

public class lo0 {
    public final zl1 component;
    public final ac3 executor;

    lo0(zl1 component, ac3 executor) {
        this.component = component;
        this.executor = executor;
    }
}
