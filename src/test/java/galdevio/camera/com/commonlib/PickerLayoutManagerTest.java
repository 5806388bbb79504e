/*
 * Robolectric tests of PickerLayoutManager and the centring smooth scrollers. The first test lays
 * out ten 100 px items in a 1000 px RecyclerView with 450 px of padding on each side, so item 0
 * starts centred. It then checks that scale and alpha fall with distance from the centre, and that
 * after a scroll the stop listener receives the newly centred item. The second test checks the
 * scroller's distance-to-centre arithmetic and its speed per pixel.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerLayoutManagerTest {

    @Test
    public void childrenShrinkAndFadeAwayFromTheCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        PickerLayoutManager manager = new PickerLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 10;
            }
        });
        // Padding of 450 px on each side leaves a 100 px band in the middle, exactly one item
        // wide; clipToPadding false lets items occupy the padding.
        list.setPadding(450, 0, 450, 0);
        list.setClipToPadding(false);
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 100));
        // Measuring and laying out by hand runs the layout pass now, so the children exist before
        // the asserts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        View centre = manager.getChildAt(0);
        View next = manager.getChildAt(1);
        assertEquals(1f, centre.getScaleX(), 0.001f);
        // 100 px from the middle of 1000 with the default 0.66 and 0.9: 1 - 0.66 * 100 / 450
        assertEquals(1f - 0.66f * 100f / 450f, next.getScaleY(), 0.001f);
        assertEquals(next.getScaleY(), next.getAlpha(), 0.001f);
        // The farthest child reads 0.34, which is 1 minus 0.66, so shrinking stops there however
        // far a child is.
        assertEquals(0.34f, manager.getChildAt(manager.getChildCount() - 1).getScaleX(), 0.001f);

        final View[] selected = new View[1];
        manager.setOnScrollStopListener(view -> selected[0] = view);
        // Scrolling by one item width moves the next child into the centre; the idle state is
        // raised directly so the stop listener fires and the centred child returns to full scale.
        list.scrollBy(100, 0);
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertSame(next, selected[0]);
        assertEquals(1f, next.getScaleX(), 0.001f);
    }

    @Test
    public void scrollersCentreTheTargetAtTheirSpeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CenterLinearManager.CenterSmoothScroller scroller = new CenterLinearManager.CenterSmoothScroller(activity);
        // a view at 0..100 in a box of 0..1000 moves by 450 to the middle
        assertEquals(450, scroller.calculateDtToFit(0, 100, 0, 1000, 0));
        assertEquals(-400, scroller.calculateDtToFit(800, 1000, 0, 1000, 0));
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = 480;
        // At 480 dpi the scroller takes 0.3125 ms per pixel; the picker's own scroller is slower,
        // above 0.41 ms per pixel at the same density.
        assertEquals(0.3125f, scroller.calculateSpeedPerPixel(metrics), 0.0001f);
        PickerLayoutManager picker = new PickerLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        assertTrue(picker.new CenterSmoothScroller(activity).calculateSpeedPerPixel(metrics) > 0.41f);
    }
}
