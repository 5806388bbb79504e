package unnamed;

/**
 * One item of a filter list: its id, name, kind and whether it must be bought.
 */
public class FilterInfo {
    public final String id;
    private final String name;
    public final FilterType filterType;
    public final boolean requiresPurchase;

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
