/*
 * Fixes the type to ThreeD_Effect. FilterGroup.setThreeD copies only the config into its @style
 * shift rule.
 */
package unnamed;

/**
 * A filter item whose config is the 3D shift's pixel offset.
 */
public class ThreeDFilterInfo extends FilterInfo {
    public final String config;

    public ThreeDFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.ThreeD_Effect, requiresPurchase);
        this.config = config;
    }
}
