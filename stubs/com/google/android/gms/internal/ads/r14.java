// Stand-in for the ads SDK internal factory: a provider whose value is built on each call.
package com.google.android.gms.internal.ads;

public interface r14 extends f24 {
}
