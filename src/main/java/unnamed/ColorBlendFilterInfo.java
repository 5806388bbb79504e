/*
 * Carries one colour-blend preset whose fields are read directly; the constructor always sets the
 * type to ColorBlend, which is the key of the blend-strength slider in FilterGroup.
 */
package unnamed;

/**
 * A filter item that blends a colour (0..1 channels) over the image, optionally inverted.
 */
public class ColorBlendFilterInfo extends FilterInfo {
    public final float red;
    public final float green;
    public final float blue;
    public final boolean invert;

    public ColorBlendFilterInfo(String id, String name, float red, float green, float blue, boolean invert, boolean requiresPurchase) {
        super(id, name, FilterType.ColorBlend, requiresPurchase);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.invert = invert;
    }
}
