// Replacement for the view-animator library (not served on Maven Central): collects property
// animations of one view and plays them together over Android's animators.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimationBuilder {
    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private Interpolator interpolator;
    private AnimatorEndListener endListener;

    ViewAnimationBuilder(View view) {
        this.view = view;
    }

    public ViewAnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimationBuilder translationY(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values));
        return this;
    }

    public ViewAnimationBuilder alpha(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public ViewAnimationBuilder onStop(AnimatorEndListener listener) {
        this.endListener = listener;
        return this;
    }

    public AnimatorSet start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (endListener != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endListener.onStop();
                }
            });
        }
        set.start();
        return set;
    }
}
