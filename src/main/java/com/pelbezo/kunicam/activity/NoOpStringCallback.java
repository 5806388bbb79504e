package com.pelbezo.kunicam.activity;

import unnamed.ValueCallback;

// Callback that ignores the value it receives.
public final class NoOpStringCallback implements ValueCallback<String> {
    /**
     * One shared instance. It holds no state, so it can be reused.
     */
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    /**
     * The received value is ignored.
     */
    @Override
    public final void onValue(String it) {
    }
}
