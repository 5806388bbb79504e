/*
 * Slides or fades views in and out with ViewAnimator, pairing each animation with the visibility
 * change it needs. Show methods act only on views that are not VISIBLE, making them visible and
 * bringing them to front before animating. Hide methods act on visible views and, when the
 * animation stops, reset translation or alpha before setting GONE or INVISIBLE, so a later show
 * starts from the resting state. A size of 0 means the view's current height, which is 0 before
 * layout, so such a call moves nothing.
 */
package galdevio.camera.com.commonlib;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import unnamed.AnimatorEndListener;
import unnamed.ViewAnimationBuilder;
import unnamed.ViewAnimator;

public class ViewAnimationHelpr {

    public static void showViewFromTop(final View view, int height) {
        // Default duration is 200 ms; no interpolator is set.
        showViewFromTop(view, height, 200);
    }

    public static void showViewFromTop(final View view, int height, int duration) {
        if (view.getVisibility() != View.VISIBLE) {
            if (height == 0) {
                height = view.getHeight();
            }
            view.bringToFront();
            view.setVisibility(View.VISIBLE);
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(duration);
            // Starts one height above the resting place and slides down to it; height 120 moves
            // the view from -120 to 0.
            animator.translationY(-height, 0);
            animator.start();
        }
    }

    public static void showViewFromBottom(final View view, int height) {
        if (view.getVisibility() != View.VISIBLE) {
            if (height == 0) {
                height = view.getHeight();
            }
            view.bringToFront();
            view.setVisibility(View.VISIBLE);
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            // Decelerate makes the view slow down as it settles from height below into place.
            animator.interpolator(new DecelerateInterpolator());
            animator.translationY(height, 0);
            animator.start();
        }
    }

    /**
     * 下滑消失
     *
     * @param view
     * @param translateHeight
     */
    public static void hiddenViewToBottom(final View view, int translateHeight) {
        if (view.getVisibility() == View.VISIBLE) {
            if (translateHeight == 0) {
                translateHeight = view.getHeight();
            }
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            // Accelerate makes the view pick up speed as it leaves.
            animator.interpolator(new AccelerateInterpolator());
            animator.translationY(0, translateHeight);
            animator.onStop(new AnimatorEndListener() {
                @Override
                public void onStop() {
                    // Translation is reset before hiding so a later show appears in its place.
                    view.setTranslationY(0f);
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * 上滑消失
     *
     * @param view
     * @param translateHeight
     */
    public static void hiddenViewToTop(final View view, int translateHeight) {
        if (view.getVisibility() == View.VISIBLE) {
            if (translateHeight == 0) {
                translateHeight = view.getHeight();
            }
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            // Moves up by translateHeight with no interpolator given.
            animator.translationY(0, -translateHeight);
            animator.onStop(new AnimatorEndListener() {
                @Override
                public void onStop() {
                    view.setTranslationY(0f);
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * 淡出后设为 INVISIBLE，保留布局位置
     *
     * @param view
     */
    public static void hiddenViewWithAlphaInvisiable(final View view) {
        // Fades when the view is visible or still has any alpha; the fade always starts at 1.0, so
        // a view at 0.5 jumps to full before fading. Otherwise the view is set INVISIBLE at once.
        if (view.getAlpha() > 0 || view.getVisibility() == View.VISIBLE) {
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            animator.alpha(new float[]{1.0f, 0f});
            animator.onStop(new AnimatorEndListener() {
                @Override
                public void onStop() {
                    view.setAlpha(1f);
                    view.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } else {
            view.setVisibility(View.INVISIBLE);
        }

    }

    public static void hiddenViewWithAlphaWithInvisable(final View view) {
        // Same fade as hiddenViewWithAlphaInvisiable, but a view that is not visible and already
        // at alpha 0 is left untouched.
        if (view.getAlpha() > 0 || view.getVisibility() == View.VISIBLE) {
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            animator.alpha(new float[]{1.0f, 0f});
            animator.onStop(new AnimatorEndListener() {
                @Override
                public void onStop() {
                    view.setAlpha(1f);
                    view.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        }

    }

    public static void hiddenViewWithAlpha(final View view) {
        hiddenViewWithAlpha(view, 200);
    }

    public static void hiddenViewWithAlpha(final View view, int duration) {
        if (view.getAlpha() > 0 || view.getVisibility() == View.VISIBLE) {
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(duration);
            animator.alpha(new float[]{1.0f, 0f});
            animator.onStop(new AnimatorEndListener() {
                @Override
                public void onStop() {
                    // Alpha goes back to 1 so the view is opaque when it is next made visible.
                    view.setAlpha(1f);
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            // A view already faded and not visible is set GONE directly, giving up its layout
            // space.
            view.setVisibility(View.GONE);
        }

    }

    public static void showViewWithAlpha(final View view) {
        // A view that is already visible is only brought to the front, without a fade.
        if (view.getVisibility() != View.VISIBLE) {
            view.bringToFront();
            view.setVisibility(View.VISIBLE);
            ViewAnimationBuilder animator = ViewAnimator.animate(view);
            animator.duration(200);
            animator.alpha(new float[]{0.0f, 1f});
            animator.start();
        } else {
            view.bringToFront();
        }
    }
}
