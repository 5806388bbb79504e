/*
 * The base item shared by every filter list. Subclasses fix filterType and add their config, and
 * ThumbnailListAdapter reads id, filterType and requiresPurchase to decide the lock mark.
 */
package unnamed;

/**
 * One item of a filter list: its id, name, kind, whether it must be bought, and the image its
 * thumbnail is made from (an asset path, or a file once the editor saves one).
 */
public class FilterInfo {
    public String id = "";
    private String name = "";
    public FilterType filterType = FilterType.FILTER_NONE;
    public boolean requiresPurchase;
    /**
     * Starts empty. The base adapter loads the thumbnail from this path.
     */
    public String thumbPath = "";

    public FilterInfo() {
    }

    public FilterInfo(String id, String name, FilterType filterType, boolean requiresPurchase) {
        this.id = id;
        this.name = name;
        this.filterType = filterType;
        this.requiresPurchase = requiresPurchase;
    }

    public String getName() {
        return name;
    }
}
