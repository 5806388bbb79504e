/*
 * Adapts a list of FrameInfo items. Each getView builds a new 44 dp square CollageBgItemView with
 * 8-pixel margins and gives it the item. The view is selected when the item's name equals
 * currentName. setItems and setColors both replace the list and refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zaltevan.activity.commonview.CollageBgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Background (or brush colour) items for a HorizontalListView; the item named current is selected.
 */
public class BgColorAdapter extends BaseAdapter {
    private final Context context;
    private List<FrameInfo> items = new ArrayList<>();
    private String currentName = "";

    public BgColorAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FrameInfo> items) {
        // The caller's list is kept, not copied, so changes to it show at the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setColors(List<FrameInfo> colors) {
        setItems(colors);
    }

    public void setCurrentName(String name) {
        // No refresh is triggered; the new selection shows once the views are rebuilt.
        currentName = name;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FrameInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollageBgItemView view = new CollageBgItemView(context);
        int size = ScreenUtil.dpToPx(context, 44);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(8, 8, 8, 8);
        view.setLayoutParams(params);
        view.setFrameItemInfo(items.get(position));
        // Names are compared exactly, so every item with the current name is shown selected.
        view.setSelected(items.get(position).getName().equals(currentName));
        return view;
    }
}
