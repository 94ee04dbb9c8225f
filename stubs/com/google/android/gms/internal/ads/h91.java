// Stand-in for the ads SDK internal object that pairs a component with its executor.
package com.google.android.gms.internal.ads;

public class h91 {
    public final zl1 component;
    public final ac3 executor;

    public h91(zl1 component, ac3 executor) {
        this.component = component;
        this.executor = executor;
    }
}
