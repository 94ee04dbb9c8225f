/*
 * Each c() call builds a new lo0 from ro0.E applied to the parent ro0, with null as the second
 * argument.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements f24 {
    final ro0 a;

    oo0(ro0 parent) {
        this.a = parent;
    }

    @Override
    public final Object c() {
        return new lo0(ro0.E(this.a), null);
    }
}
