// Stand-in for the ads SDK's interstitial request: a() hands the loader the request's extras.
package s0;

import android.os.Bundle;

public class f_2 {
    private final Bundle extras = new Bundle();

    public Bundle a() {
        return extras;
    }
}
