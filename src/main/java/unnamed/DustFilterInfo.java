/*
 * Holds a dust image path under the Grain type, which FilterGroup uses as the key of the
 * dust-strength slider.
 */
package unnamed;

/**
 * A filter item whose config is a dust and scratch image.
 */
public class DustFilterInfo extends FilterInfo {
    public final String config;

    public DustFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.Grain, requiresPurchase);
        this.config = config;
    }
}
