// Stand-in for a collage-views library call whose effect is unknown (the library is not served):
// it does nothing.
package com.thuytrinh.android.collageviews;

import android.app.Activity;

public class Round {
    public static void a(Activity activity) {
    }
}
