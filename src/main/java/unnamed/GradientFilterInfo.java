/*
 * Fixes the type to Gradient, the FilterGroup key for gradient strength, and keeps the image path
 * in config.
 */
package unnamed;

/**
 * A filter item whose config is a gradient image.
 */
public class GradientFilterInfo extends FilterInfo {
    public final String config;

    public GradientFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.Gradient, requiresPurchase);
        this.config = config;
    }
}
