/*
 * Declaration order matters. FilterGroup.getConfig writes an @adjust rule, named by id, for each
 * type from BRIGHTNESS onward in this order, so a new adjustment must go after BRIGHTNESS to get a
 * rule.
 */
package unnamed;

/**
 * The kinds of filter parts and adjustments. Each has the id used for its unlock state.
 */
public enum FilterType {
    FILTER_NONE("none"),
    FILTER_LOOKUP("lookup"),
    LightLeak("lightleak"),
    Grain("grain"),
    MASKILTER("mask"),
    Gradient("gradient"),
    ColorBlend("colorblend"),
    ThreeD_Effect("threed"),
    POLARFILTER("polar"),
    BRIGHTNESS("brightness"),
    CONTRAST("contrast"),
    EXPOSURE("exposure"),
    SHARPEN("sharpen"),
    VIGNETTE("vignette"),
    HSL("hsl"),
    HSV("hsv"),
    Shadowhighlight("shadowhighlight"),
    COLORBALANCE("colorbalance"),
    HAZE("haze"),
    COLORM("colormatrix"),
    WHITEBALNACE("whitebalance");

    public final String id;

    FilterType(String id) {
        this.id = id;
    }
}
