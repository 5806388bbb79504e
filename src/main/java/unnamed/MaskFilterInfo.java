/*
 * Fixes the type to MASKILTER, the FilterGroup key for mask strength, and keeps the image path.
 */
package unnamed;

/**
 * A filter item whose config is a mask image.
 */
public class MaskFilterInfo extends FilterInfo {
    public final String config;

    public MaskFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.MASKILTER, requiresPurchase);
        this.config = config;
    }
}
