/*
 * Runs each slide and fade helper of ViewAnimationHelpr on an attached View, lets the main looper
 * run past the animation, and checks the final visibility, alpha and translationY. Whatever
 * visibility a helper ends in, it must leave alpha at 1 and translationY at 0. The show-after-hide
 * steps at the end of both tests rely on that.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimationHelprTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own created, started and
     * resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View view(int visibility) {
        View v = new View(activity);
        v.setVisibility(visibility);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(v, 100, 80);
        // Replaces the whole content, so a view made by an earlier call is detached; top is hidden
        // after bottom has taken its place.
        activity.setContentView(parent);
        return v;
    }

    private static void finish() {
        // Runs whatever falls due in the next 500 ms of main-looper time, so each helper call here
        // must finish within that for the asserts to see its end state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void assertState(View v, int visibility, float alpha, float translationY) {
        assertEquals(visibility, v.getVisibility());
        assertEquals(alpha, v.getAlpha(), 0.001f);
        assertEquals(translationY, v.getTranslationY(), 0.001f);
    }

    @Test
    public void slidesEndInTheirPlaces() {
        View top = view(View.GONE);
        ViewAnimationHelpr.showViewFromTop(top, 50);
        finish();
        assertState(top, View.VISIBLE, 1f, 0f);

        View bottom = view(View.INVISIBLE);
        ViewAnimationHelpr.showViewFromBottom(bottom, 50);
        finish();
        assertState(bottom, View.VISIBLE, 1f, 0f);

        ViewAnimationHelpr.hiddenViewToBottom(bottom, 50);
        finish();
        assertState(bottom, View.GONE, 1f, 0f);

        ViewAnimationHelpr.hiddenViewToTop(top, 50);
        finish();
        assertState(top, View.GONE, 1f, 0f);
    }

    @Test
    public void fadesEndInTheirVisibility() {
        View a = view(View.VISIBLE);
        ViewAnimationHelpr.hiddenViewWithAlphaInvisiable(a);
        finish();
        assertState(a, View.INVISIBLE, 1f, 0f);

        View b = view(View.VISIBLE);
        ViewAnimationHelpr.hiddenViewWithAlphaWithInvisable(b);
        finish();
        assertState(b, View.INVISIBLE, 1f, 0f);

        View c = view(View.VISIBLE);
        ViewAnimationHelpr.hiddenViewWithAlpha(c);
        finish();
        assertState(c, View.GONE, 1f, 0f);

        ViewAnimationHelpr.showViewWithAlpha(c);
        finish();
        assertState(c, View.VISIBLE, 1f, 0f);
    }
}
