// Stand-in for the ads SDK internal component that h91 and lo0 are built from.
package com.google.android.gms.internal.ads;

public class zl1 {
}
