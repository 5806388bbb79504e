/*
 * Checks the filter model that builds a config string: how a FilterGroup orders its lut, blend,
 * adjust and style rules, how one slider rewrites only its own rule and pushes the result to an
 * ImageGLSurfaceView, and the slider ranges per FilterType. It also checks leak mode cycling and
 * copying, the FilterRepository catalogues and FilterState's stored settings. The last test binds
 * the three list adapters into a laid-out RecyclerView and records, in order, every call they make
 * on one FilterItemListener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostalgic.flyingouter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class FilterModelTest {

    @Test
    public void configHasOneRulePerPartInOrder() {
        FilterGroup group = new FilterGroup();
        assertEquals("", group.getConfig());
        group.setLookupConfig("lookup/kodak.png");
        group.setLeakConfig("leak/leak1.png");
        // getSeekConfig hands back the live slider object, so writing its value sets the leak
        // rule's intensity, 0.70 below.
        group.getSeekConfig(FilterType.LightLeak).value = 0.7f;
        group.setDustConfig("dust/dust1.png");
        group.setMask("mask/mask1.png");
        group.setGradient("gradient/gradient1.png");
        group.setColorBlendValues(1f, 0.5f, 0f);
        group.setThreeD(new ThreeDFilterInfo("s", "3D", "8", false));
        // Rules come out space-joined in this order with two-decimal values: lut and dust keep
        // their default 1.00, mask and gradient their default 0.00, and the colour rule is the
        // three given values followed by 1.00.
        assertEquals("@adjust lut lookup/kodak.png 1.00 @blend screen leak/leak1.png 0.70 @blend screen dust/dust1.png 1.00 "
                + "@blend multiply mask/mask1.png 0.00 @blend overlay gradient/gradient1.png 0.00 "
                + "@blend color 1.00 0.50 0.00 1.00 @style shift 8 0.00", group.getConfig());
        group.setColorBlendInvert(true);
        // Inverting keeps the colour values but switches that rule's blend mode from color to
        // difference.
        assertTrue(group.getConfig().contains("@blend difference 1.00 0.50 0.00 1.00"));
    }

    @Test
    public void slidersChangeOnlyTheirRule() {
        FilterGroup group = new FilterGroup();
        group.setLookupConfig("lookup/fuji.png");
        ImageGLSurfaceView view = new ImageGLSurfaceView(Robolectric.buildActivity(Activity.class).get(), null);
        group.applySeekValue(0.25f, FilterType.BRIGHTNESS, view);
        // Brightness 0.25 appends its rule after the lut, and the group writes the whole config
        // into the view.
        assertEquals("@adjust lut lookup/fuji.png 1.00 @adjust brightness 0.25", view.getFilterConfig());
        group.applySeekValue(0.5f, FilterType.FILTER_LOOKUP, view);
        // Moving the lookup slider rewrites only the lut intensity, from 1.00 to 0.50; the
        // brightness rule stays as it was.
        assertEquals("@adjust lut lookup/fuji.png 0.50 @adjust brightness 0.25", view.getFilterConfig());
        group.applySeekValue(1f, FilterType.CONTRAST, view);
        // Contrast set to 1, which is its origin (see seekRangesPerType), adds no rule, so the
        // config is unchanged.
        assertEquals("@adjust lut lookup/fuji.png 0.50 @adjust brightness 0.25", group.getConfig());
        group.applySeekValue(0.9f, FilterType.POLARFILTER, view);
        // POLARFILTER has no slider range; the test only asks that the view still shows the
        // group's config afterwards.
        assertEquals(group.getConfig(), view.getFilterConfig());
    }

    @Test
    public void seekRangesPerType() {
        FilterGroup group = new FilterGroup();
        FilterGroup.SeekConfig contrast = group.getSeekConfig(FilterType.CONTRAST);
        assertEquals(0f, contrast.min, 0);
        assertEquals(2f, contrast.max, 0);
        assertEquals(1f, contrast.origin, 0);
        assertEquals(1f, contrast.value, 0);
        // Shadowhighlight uses a wider scale than contrast, starting at -100 and moving in whole
        // steps of 1.
        assertEquals(-100f, group.getSeekConfig(FilterType.Shadowhighlight).min, 0);
        assertEquals(1f, group.getSeekConfig(FilterType.Shadowhighlight).step, 0);
        assertEquals(0f, group.getSeekConfig(FilterType.MASKILTER).value, 0);
        // Types without a slider give null, so callers must check for null before reading the
        // fields.
        assertNull(group.getSeekConfig(FilterType.POLARFILTER));
        assertNull(group.getSeekConfig(FilterType.FILTER_NONE));
    }

    @Test
    public void leakTypeCyclesAndCopiesAreIndependent() {
        FilterGroup group = new FilterGroup();
        group.setLeakConfig("leak/leak2.png");
        assertEquals("Screen", group.getLeakTypeName());
        group.toggleLeakType();
        assertEquals("Lighten", group.getLeakTypeName());
        assertTrue(group.getConfig().startsWith("@blend lighten leak/leak2.png"));
        group.toggleLeakType();
        group.toggleLeakType();
        group.toggleLeakType();
        // One toggle plus three more brings the mode back to Screen, so the modes cycle with a
        // length of four.
        assertEquals("Screen", group.getLeakTypeName());

        group.setLookupConfig("lookup/lomo.png");
        group.getSeekConfig(FilterType.HAZE).value = 0.3f;
        FilterGroup copy = new FilterGroup();
        copy.copyFrom(group);
        assertEquals(group.getConfig(), copy.getConfig());
        // With no name set, the filter name is the lookup file name without its folder and
        // extension: lookup/lomo.png gives lomo.
        assertEquals("lomo", copy.getFilterName());
        group.getSeekConfig(FilterType.HAZE).value = 0f;
        group.setLookupName("Named");
        // The copy kept haze 0.30 after the source was set back to 0, so copyFrom gives the copy
        // its own slider objects rather than shared ones.
        assertTrue(copy.getConfig().contains("@adjust haze 0.30"));
        assertEquals("Named", group.getFilterName());
        assertEquals("Original", new FilterGroup().getFilterName());
    }

    @Test
    public void catalogueListsEveryKind() {
        List<FilterInfo> filters = FilterRepository.getFilterList();
        List<Class<?>> kinds = new ArrayList<>();
        for (FilterInfo info : filters) kinds.add(info.getClass());
        for (Class<?> kind : new Class<?>[]{LookupFilterInfo.class, LightLeakFilterInfo.class, DustFilterInfo.class,
                MaskFilterInfo.class, GradientFilterInfo.class, ColorBlendFilterInfo.class, ThreeDFilterInfo.class}) {
            assertTrue(kind.getSimpleName(), kinds.contains(kind));
        }
        assertFalse(filters.get(0).requiresPurchase);
        // Entry 0 is free and entry 3 needs a purchase; the adapter test relies on these same
        // positions for its lock icons.
        assertTrue(filters.get(3).requiresPurchase);
        assertEquals("leak/leak1.png", FilterRepository.getLeakList().get(0).thumbPath);
        assertEquals(FilterType.Grain, FilterRepository.getDustList().get(1).filterType);
        assertEquals(FilterType.HSV, FilterRepository.getAdjustList().get(6).filterType);
    }

    @Test
    public void settingsGettersHaveDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Before anything is stored, the getters fall back to these defaults: preview 1280, target
        // 2048, back camera, no flip.
        assertEquals(1280, FilterState.getPreviewSize(activity));
        assertEquals(2048, FilterState.getTargetSize(activity));
        assertFalse(FilterState.isFrontCamera(activity));
        assertFalse(FilterState.shouldFlipImage(activity));
        NewSharedPreferencesUtil.setInt(activity, FilterState.CAMERA_FACING, 1);
        NewSharedPreferencesUtil.setInt(activity, FilterState.PREVIEW_SIZE, 640);
        NewSharedPreferencesUtil.setBoolean(activity, FilterState.FLIP_IMAGE, true);
        assertTrue(FilterState.isFrontCamera(activity));
        assertEquals(640, FilterState.getPreviewSize(activity));
        assertTrue(FilterState.shouldFlipImage(activity));
        assertEquals(90, FilterState.getCameraOrientation(activity));
    }

    /**
     * Measures and lays out a 2000 by 300 horizontal list by hand, so its child views exist and
     * can be clicked without waiting for a frame.
     */
    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(2000, 300));
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        return list;
    }

    @Test
    public void adaptersBindItemsAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        FilterItemListener listener = new FilterItemListener() {
            // Each click is logged as name@position, so the final check proves both which item and
            // which position were reported.
            public void onItemClick(FilterInfo info, int position) { heard.add(info.getName() + "@" + position); }
            public void toggleSeekBar() { heard.add("toggle"); }
            public void onListRefreshed() { heard.add("refreshed"); }
        };
        FilterListAdapter filters = new FilterListAdapter(FilterRepository.getFilterList());
        Bitmap preview = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        filters.setPreviewBitmap(preview);
        filters.setItemListener(listener);
        RecyclerView list = show(activity, filters);
        // Child indices match adapter positions because the list is unscrolled; child 1 is the
        // Kodak entry.
        View kodak = list.getChildAt(1);
        assertNotNull(((android.widget.ImageView) kodak.findViewById(R.id.filter_thumb)).getDrawable());
        assertEquals(View.GONE, kodak.findViewById(R.id.filter_lock).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.filter_lock).getVisibility());
        list.getChildAt(3).performClick();
        // Clicking entry 3 reports Lomo@3, and updateData then reports refreshed: these are the
        // first two entries in heard.
        filters.updateData(FilterRepository.getFilterList());

        // Thumbnails are cached under the filter name, @preview and the preview bitmap's identity
        // hash, so a different preview bitmap gets different entries.
        Bitmap thumb = FilterResourceManager.getInstance().getThumbnail("kodak@preview" + System.identityHashCode(preview));
        FilterResourceManager.getInstance().release();
        // release recycles every cached bitmap and empties the cache, so the same key then gives
        // null.
        assertTrue(thumb.isRecycled());
        assertNull(FilterResourceManager.getInstance().getThumbnail("kodak@preview" + System.identityHashCode(preview)));

        ThumbnailListAdapter leaks = new ThumbnailListAdapter(FilterRepository.getLeakList());
        leaks.setItemListener(listener);
        list = show(activity, leaks);
        assertNotNull(((android.widget.ImageView) list.getChildAt(2).findViewById(R.id.filter_thumb)).getDrawable());
        list.getChildAt(2).performClick();

        AdjustListAdapter adjusts = new AdjustListAdapter(FilterRepository.getAdjustList());
        adjusts.setItemListener(listener);
        list = show(activity, adjusts);
        list.getChildAt(1).performClick();
        // The first click on an adjust item reports Contrast@1; a second click on the same item
        // reports toggle instead.
        list.getChildAt(1).performClick();
        assertEquals("[Lomo@3, refreshed, Flare@2, Contrast@1, toggle]", heard.toString());
    }
}
