package app.ipc;

/**
 * Single feature list; the array holds the same instance as clientTelemetryFeature.
 */
public abstract class FeatureConstants {
    public static final p1.d_2 clientTelemetryFeature;
    public static final p1.d_2[] features;

    static {
        p1.d_2 ctFeature = new p1.d_2("CLIENT_TELEMETRY", 1L);
        clientTelemetryFeature = ctFeature;
        features = new p1.d_2[]{ctFeature};
    }
}
