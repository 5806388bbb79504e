// Replacement for the view-animator library (not served on Maven Central): called when an
// animation built by ViewAnimator ends.
package unnamed;

public interface AnimatorEndListener {
    void onStop();
}
