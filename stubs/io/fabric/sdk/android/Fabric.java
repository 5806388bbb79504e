// Stand-in for Fabric (a crash and analytics service, not rebuilt): the app never starts Fabric,
// so it reports not initialised.
package io.fabric.sdk.android;

public class Fabric {
    public static boolean isInitialized() {
        return false;
    }
}
