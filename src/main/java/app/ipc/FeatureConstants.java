/*
 * Holds one Feature named "CLIENT_TELEMETRY" with version 1, plus a one-element array containing
 * that same instance; both are set once in the static initializer.
 */
package app.ipc;

import com.google.android.gms.common.Feature;

public abstract class FeatureConstants {
    public static final Feature clientTelemetryFeature;
    public static final Feature[] features;

    static {
        clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
        features = new Feature[]{clientTelemetryFeature};
    }
}
