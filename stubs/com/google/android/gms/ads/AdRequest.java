// Stand-in for the ads SDK's ad request: it carries only empty extras, as no ad service is called; a() hands them to a loader.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle extras = new Bundle();

    public Bundle a() {
        return extras;
    }

    /**
     * Has no setters, unlike the SDK's Builder; every request is empty.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
