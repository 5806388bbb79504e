/*
 * Fixes the type to LightLeak and keeps the image path, which FilterRepository.withThumbs also
 * uses as the thumbnail.
 */
package unnamed;

/**
 * A filter item whose config is a light-leak image.
 */
public class LightLeakFilterInfo extends FilterInfo {
    public final String config;

    public LightLeakFilterInfo(String id, String name, String config, boolean requiresPurchase) {
        super(id, name, FilterType.LightLeak, requiresPurchase);
        this.config = config;
    }
}
