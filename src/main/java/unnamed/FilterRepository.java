/*
 * Builds each list on first request under the class lock, then returns that same mutable list, so
 * a change made by one caller is seen by all.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in catalogue: the filter list (every kind the camera handles), the light leaks, the
 * dust and the adjust items. Images are assets; each list is made once and shared.
 */
public class FilterRepository {
    private static List<FilterInfo> filters;
    private static List<FilterInfo> leaks;
    private static List<FilterInfo> dust;
    private static List<FilterInfo> adjusts;

    public static synchronized List<FilterInfo> getFilterList() {
        if (filters == null) {
            // Holds one sample item of each kind. original has an empty lookup path, so
            // FilterGroup writes no lut rule for it.
            filters = new ArrayList<>(Arrays.asList(
                    new LookupFilterInfo("original", "Original", "", false),
                    new LookupFilterInfo("kodak", "Kodak", "lookup/kodak.png", false),
                    new LookupFilterInfo("fuji", "Fuji", "lookup/fuji.png", false),
                    new LookupFilterInfo("lomo", "Lomo", "lookup/lomo.png", true),
                    new LightLeakFilterInfo("sunset", "Sunset", "leak/leak1.png", true),
                    new DustFilterInfo("film", "Film", "dust/dust1.png", false),
                    new MaskFilterInfo("frame", "Frame", "mask/mask1.png", true),
                    new GradientFilterInfo("peach", "Peach", "gradient/gradient1.png", false),
                    new ColorBlendFilterInfo("warm", "Warm", 1.0f, 0.6f, 0.3f, false, false),
                    new ColorBlendFilterInfo("ice", "Ice", 0.3f, 0.5f, 1.0f, true, true),
                    new ThreeDFilterInfo("shift", "3D", "8", true)));
        }
        // Later calls skip construction, so changes to these items, such as to thumbPath, last as
        // long as the static field.
        return filters;
    }

    /**
     * Copies each item's config into thumbPath so the base adapter loads the image itself as the
     * thumbnail. Any item that is not a light leak is cast to DustFilterInfo, so only those two
     * kinds may be passed in.
     */
    private static List<FilterInfo> withThumbs(FilterInfo... items) {
        for (FilterInfo item : items) {
            item.thumbPath = item instanceof LightLeakFilterInfo
                    ? ((LightLeakFilterInfo) item).config : ((DustFilterInfo) item).config;
        }
        return new ArrayList<>(Arrays.asList(items));
    }

    public static synchronized List<FilterInfo> getLeakList() {
        if (leaks == null) {
            // leak1 uses the same image as the sunset item of the filter list, but it has its own
            // id and needs no purchase here.
            leaks = withThumbs(
                    new LightLeakFilterInfo("leak1", "Sunset", "leak/leak1.png", false),
                    new LightLeakFilterInfo("leak2", "Rose", "leak/leak2.png", false),
                    new LightLeakFilterInfo("leak3", "Flare", "leak/leak3.png", true));
        }
        return leaks;
    }

    public static synchronized List<FilterInfo> getDustList() {
        if (dust == null) {
            dust = withThumbs(
                    new DustFilterInfo("dust1", "Film", "dust/dust1.png", false),
                    new DustFilterInfo("dust2", "Scratch", "dust/dust2.png", true));
        }
        return dust;
    }

    public static synchronized List<FilterInfo> getAdjustList() {
        if (adjusts == null) {
            // Each adjust item's id is its FilterType id and is never locked. Every type listed
            // has a slider in a new FilterGroup.
            adjusts = new ArrayList<>(Arrays.asList(
                    new NormalFilterInfo("Brightness", FilterType.BRIGHTNESS),
                    new NormalFilterInfo("Contrast", FilterType.CONTRAST),
                    new NormalFilterInfo("Exposure", FilterType.EXPOSURE),
                    new NormalFilterInfo("Sharpen", FilterType.SHARPEN),
                    new NormalFilterInfo("Vignette", FilterType.VIGNETTE),
                    new NormalFilterInfo("HSL", FilterType.HSL),
                    new NormalFilterInfo("HSV", FilterType.HSV),
                    new NormalFilterInfo("Shadow/Highlight", FilterType.Shadowhighlight),
                    new NormalFilterInfo("Color Balance", FilterType.COLORBALANCE),
                    new NormalFilterInfo("Haze", FilterType.HAZE),
                    new NormalFilterInfo("Saturation", FilterType.COLORM),
                    new NormalFilterInfo("White Balance", FilterType.WHITEBALNACE)));
        }
        return adjusts;
    }
}
