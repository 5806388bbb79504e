// Replacement for the view-animator library (not served on Maven Central): the entry point.
package unnamed;

import android.view.View;

public class ViewAnimator {

    public static ViewAnimationBuilder animate(View view) {
        return new ViewAnimationBuilder(view);
    }
}
