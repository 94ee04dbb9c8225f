/*
 * c() takes a zl1 from the first f24 and passes wf0.a to z14.b. It then returns a new h91 built
 * from the two, so each call builds a fresh h91.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements r14 {
    private final f24 a;
    private final f24 b;

    public ll1(f24 first, f24 second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public final Object c() {
        zl1 component = (zl1) this.a.c();
        ac3 executor = wf0.a;
        z14.b(executor);
        return new h91(component, executor);
    }
}
