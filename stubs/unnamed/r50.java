// Stand-in for Firebase Remote Config's settings (a config service, not rebuilt).
package unnamed;

public class r50 {
    final boolean developerMode;

    r50(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public static class b {
        private boolean developerMode;

        public b a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public r50 a() {
            return new r50(developerMode);
        }
    }
}
