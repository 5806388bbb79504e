// Stand-in for Firebase Remote Config's settings (a config service, not rebuilt).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final boolean developerMode;

    FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public static class Builder {
        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
