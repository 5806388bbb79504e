/*
 * Fixes the type to FILTER_LOOKUP. FilterListAdapter puts its config into a FilterGroup to render
 * the item's thumbnail.
 */
package unnamed;

/**
 * A filter item whose config is a lookup table image (an asset path).
 */
public class LookupFilterInfo extends FilterInfo {
    public final String config;

    public LookupFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.FILTER_LOOKUP, requiresPurchase);
        this.config = config;
    }
}
