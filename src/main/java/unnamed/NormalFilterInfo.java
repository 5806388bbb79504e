/*
 * Takes its id from the FilterType id and is never marked as needing purchase.
 */
package unnamed;

/**
 * An adjust item: choosing it puts that adjustment on the slider.
 */
public class NormalFilterInfo extends FilterInfo {
    public NormalFilterInfo(String name, FilterType filterType) {
        super(filterType.id, name, filterType, false);
    }
}
