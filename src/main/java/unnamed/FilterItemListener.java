/*
 * Only onItemClick has to be implemented; the other two do nothing unless overridden.
 * FilterListAdapter.updateData calls onListRefreshed.
 */
package unnamed;

/**
 * Hears the filter lists: an item was picked, the list was refreshed, or the picked adjust item
 * was picked again (which shows or hides the slider).
 */
public interface FilterItemListener {
    void onItemClick(FilterInfo info, int position);

    default void onListRefreshed() {
    }

    default void toggleSeekBar() {
    }
}
