/*
 * Stores each part of one filter chain as plain strings and numbers, plus one slider per
 * FilterType, and turns them into a single effect string for the native renderer. Setters only
 * store values. A string is built only when getConfig runs, directly or through applySeekValue,
 * which also hands it to an ImageGLSurfaceView. copyFrom makes an independent copy, so edits to
 * one group do not reach another.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The chosen filter chain: a lookup, a light leak (with its blend type), dust, a mask, a gradient,
 * a colour blend, a 3D shift, and the adjust values. getConfig builds the renderer's config
 * string from it, one rule per part in a fixed order, each with its slider value.
 */
public class FilterGroup {

    /** A slider's range, its zero point and step, and its current value. */
    public static class SeekConfig {
        public final float min;
        public final float max;
        /**
         * origin is the neutral value. getConfig leaves out an adjustment whose value equals it.
         */
        public final float origin;
        public final float step;
        /**
         * This is the only mutable part. applySeekValue writes it and copyFrom copies it.
         */
        public float value;

        SeekConfig(float min, float max, float origin, float step, float value) {
            this.min = min;
            this.max = max;
            this.origin = origin;
            this.step = step;
            this.value = value;
        }
    }

    private static final String[] LEAK_MODES = {"screen", "lighten", "overlay", "softlight"};
    private static final String[] LEAK_NAMES = {"Screen", "Lighten", "Overlay", "Soft Light"};

    private String lookupName = "";
    private String lookupConfig = "";
    private String leakConfig = "";
    /**
     * Indexes both LEAK_MODES and LEAK_NAMES. It starts at 0 (screen), and toggleLeakType keeps it
     * in range.
     */
    private int leakType;
    private String dustConfig = "";
    private String maskConfig = "";
    private String gradientConfig = "";
    /**
     * Only setColorBlendValues sets it to true; copyFrom can set it back to false.
     */
    private boolean colorBlendSet;
    private float red;
    private float green;
    private float blue;
    private boolean colorBlendInvert;
    private String threeDConfig = "";
    /**
     * An EnumMap iterates in FilterType declaration order. The constructor fills it, so every type
     * listed there has a slider from the start.
     */
    private final Map<FilterType, SeekConfig> seekConfigs = new EnumMap<>(FilterType.class);

    public FilterGroup() {
        // The arguments are min, max, origin and starting value. The lookup, leak, dust and colour
        // blend start at full strength 1; mask, gradient and 3D start at 0.
        seek(FilterType.FILTER_LOOKUP, 0, 1, 0, 1);
        seek(FilterType.LightLeak, 0, 1, 0, 1);
        seek(FilterType.Grain, 0, 1, 0, 1);
        seek(FilterType.MASKILTER, 0, 1, 0, 0);
        seek(FilterType.Gradient, 0, 1, 0, 0);
        seek(FilterType.ColorBlend, 0, 1, 0, 1);
        seek(FilterType.ThreeD_Effect, 0, 1, 0, 0);
        seek(FilterType.BRIGHTNESS, -1, 1, 0, 0);
        // Contrast and colormatrix are neutral at 1, so they start at their origin and add no
        // rule.
        seek(FilterType.CONTRAST, 0, 2, 1, 1);
        seek(FilterType.EXPOSURE, -2, 2, 0, 0);
        seek(FilterType.SHARPEN, 0, 2, 0, 0);
        seek(FilterType.VIGNETTE, 0, 1, 0, 0);
        seek(FilterType.HSL, -1, 1, 0, 0);
        seek(FilterType.HSV, -1, 1, 0, 0);
        // Shadow/highlight is the one slider on a -100..100 scale with a whole-number step, so it
        // is put directly instead of going through seek, whose step is always 0.01.
        seekConfigs.put(FilterType.Shadowhighlight, new SeekConfig(-100, 100, 0, 1, 0));
        seek(FilterType.COLORBALANCE, -1, 1, 0, 0);
        seek(FilterType.HAZE, -0.5f, 0.5f, 0, 0);
        seek(FilterType.COLORM, 0, 2, 1, 1);
        seek(FilterType.WHITEBALNACE, -1, 1, 0, 0);
    }

    private void seek(FilterType type, float min, float max, float origin, float value) {
        seekConfigs.put(type, new SeekConfig(min, max, origin, 0.01f, value));
    }

    public void setLookupName(String name) {
        lookupName = name;
    }

    public void setLookupConfig(String config) {
        lookupConfig = config;
    }

    public void setLeakConfig(String config) {
        leakConfig = config;
    }

    public void setDustConfig(String config) {
        dustConfig = config;
    }

    public void setMask(String config) {
        maskConfig = config;
    }

    public void setGradient(String config) {
        gradientConfig = config;
    }

    public void setColorBlendValues(float red, float green, float blue) {
        colorBlendSet = true;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setColorBlendInvert(boolean invert) {
        colorBlendInvert = invert;
    }

    public void setThreeD(ThreeDFilterInfo info) {
        threeDConfig = info.config;
    }

    /** The slider of that type, or null for a type without one. */
    public SeekConfig getSeekConfig(FilterType type) {
        return seekConfigs.get(type);
    }

    /** Stores the slider value of that type and hands the new config to the image view. */
    public void applySeekValue(float value, FilterType type, ImageGLSurfaceView view) {
        SeekConfig config = getSeekConfig(type);
        // A type without a slider still re-renders; only the value is dropped.
        if (config != null) {
            config.value = value;
        }
        // With a null view, only the value is stored.
        if (view != null) {
            view.setFilterWithConfig(getConfig());
        }
    }

    public void toggleLeakType() {
        // Cycles screen, lighten, overlay, softlight and back again: from 3, (3 + 1) % 4 gives 0.
        leakType = (leakType + 1) % LEAK_MODES.length;
    }

    public String getLeakTypeName() {
        return LEAK_NAMES[leakType];
    }

    /** The lookup's name, else its image's name, else "Original". */
    public String getFilterName() {
        if (!lookupName.isEmpty()) {
            return lookupName;
        }
        if (!lookupConfig.isEmpty()) {
            // Takes the text after the last slash and before the last dot, so lookup/kodak.png
            // gives kodak. A name without a dot is used whole.
            String file = lookupConfig.substring(lookupConfig.lastIndexOf('/') + 1);
            return file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        }
        return "Original";
    }

    private String value(FilterType type) {
        // Locale.US keeps a dot as the decimal mark, so 0.5 becomes 0.50 on any device. getConfig
        // asks only for types that have a slider.
        return String.format(Locale.US, "%.2f", getSeekConfig(type).value);
    }

    public String getConfig() {
        // Rules go in a fixed order: image parts, then the colour blend, the 3D shift and the
        // adjustments. Each rule ends with a space, and the final trim removes the last one.
        StringBuilder config = new StringBuilder();
        if (!lookupConfig.isEmpty()) {
            config.append("@adjust lut ").append(lookupConfig).append(' ').append(value(FilterType.FILTER_LOOKUP)).append(' ');
        }
        if (!leakConfig.isEmpty()) {
            config.append("@blend ").append(LEAK_MODES[leakType]).append(' ').append(leakConfig).append(' ')
                    .append(value(FilterType.LightLeak)).append(' ');
        }
        if (!dustConfig.isEmpty()) {
            config.append("@blend screen ").append(dustConfig).append(' ').append(value(FilterType.Grain)).append(' ');
        }
        if (!maskConfig.isEmpty()) {
            config.append("@blend multiply ").append(maskConfig).append(' ').append(value(FilterType.MASKILTER)).append(' ');
        }
        if (!gradientConfig.isEmpty()) {
            config.append("@blend overlay ").append(gradientConfig).append(' ').append(value(FilterType.Gradient)).append(' ');
        }
        if (colorBlendSet) {
            // The channels are written with two decimals before the strength, so a warm blend of
            // 1, 0.6, 0.3 at strength 1 gives @blend color 1.00 0.60 0.30 1.00.
            config.append(String.format(Locale.US, "@blend %s %.2f %.2f %.2f ", colorBlendInvert ? "difference" : "color",
                    red, green, blue)).append(value(FilterType.ColorBlend)).append(' ');
        }
        if (!threeDConfig.isEmpty()) {
            config.append("@style shift ").append(threeDConfig).append(' ').append(value(FilterType.ThreeD_Effect)).append(' ');
        }
        // Adjust rules come out in enum order. For example, a lut of lookup/kodak.png at 1 with
        // contrast moved to 1.5 gives @adjust lut lookup/kodak.png 1.00 @adjust contrast 1.50.
        for (FilterType type : FilterType.values()) {
            SeekConfig seek = seekConfigs.get(type);
            // The ordinal check keeps the image-part sliders out, since their rules were written
            // above. The exact float comparison means a slider set back precisely to its origin
            // loses its rule.
            if (type.ordinal() >= FilterType.BRIGHTNESS.ordinal() && seek != null && seek.value != seek.origin) {
                config.append("@adjust ").append(type.id).append(' ').append(value(type)).append(' ');
            }
        }
        return config.toString().trim();
    }

    public void copyFrom(FilterGroup other) {
        lookupName = other.lookupName;
        lookupConfig = other.lookupConfig;
        leakConfig = other.leakConfig;
        leakType = other.leakType;
        dustConfig = other.dustConfig;
        maskConfig = other.maskConfig;
        gradientConfig = other.gradientConfig;
        colorBlendSet = other.colorBlendSet;
        red = other.red;
        green = other.green;
        blue = other.blue;
        colorBlendInvert = other.colorBlendInvert;
        threeDConfig = other.threeDConfig;
        // Each slider is rebuilt rather than shared, so moving a slider in this group leaves the
        // other group's value alone.
        for (Map.Entry<FilterType, SeekConfig> entry : other.seekConfigs.entrySet()) {
            SeekConfig seek = entry.getValue();
            seekConfigs.put(entry.getKey(), new SeekConfig(seek.min, seek.max, seek.origin, seek.step, seek.value));
        }
    }
}
