// Stand-in for the ads SDK's banner request: it carries nothing, as no ad service is called.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
