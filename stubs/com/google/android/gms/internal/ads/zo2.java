// Stand-in for the ads SDK internal value that e11 provides.
package com.google.android.gms.internal.ads;

public class zo2 {
}
