// Stand-in for Fabric (a crash and analytics service, not rebuilt): the app never starts Fabric,
// so it reports not initialised.
package unnamed;

public class nk0 {
    public static boolean i() {
        return false;
    }
}
