/*
 * Binds FilterInfo items to inflated item views, tracks one selected position and forwards clicks
 * to a FilterItemListener. Subclasses replace thumbnail to change how images are made;
 * FilterListAdapter does this to render and cache them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostalgic.flyingouter.R;

import java.util.List;

import galdevio.camera.com.adslib.purchase.PurchaseHelpr;

/**
 * A horizontal list of filter items: thumbnail, name and a lock mark on an item that must be
 * bought and is not unlocked. A click selects the item and tells the listener.
 */
public class ThumbnailListAdapter extends RecyclerView.Adapter<ThumbnailListAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final View lock;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.filter_thumb);
            name = view.findViewById(R.id.filter_name);
            lock = view.findViewById(R.id.filter_lock);
        }
    }

    protected List<? extends FilterInfo> items;
    protected FilterItemListener listener;
    /**
     * -1 means nothing is selected. onClicked keeps this value and the two redraws in step.
     */
    protected int selected = -1;

    public ThumbnailListAdapter(List<? extends FilterInfo> items) {
        this.items = items;
    }

    public void setItemListener(FilterItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Context context = holder.itemView.getContext();
        FilterInfo info = items.get(position);
        holder.name.setText(info.getName());
        // Called on every bind, so the base version loads the image from thumbPath each time a row
        // scrolls into view.
        holder.thumb.setImageBitmap(thumbnail(context, info));
        // Only items that need a purchase ask PurchaseHelpr, passing the item id and the type id,
        // so free items never show the lock.
        boolean locked = info.requiresPurchase && !PurchaseHelpr.getUnlockStateWithId(context, info.id, info.filterType.id);
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == selected);
        // The position is read at click time rather than taken from this bind, since rows can move
        // after binding.
        holder.itemView.setOnClickListener(v -> onClicked(holder.getAdapterPosition()));
    }

    protected void onClicked(int position) {
        int previous = selected;
        selected = position;
        // Redraws the old row to clear its highlight, then the new row to show it. A repeated
        // click on the same row redraws it twice.
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.onItemClick(items.get(position), position);
        }
    }

    protected Bitmap thumbnail(Context context, FilterInfo info) {
        return BitmapUtils.loadBitmap(info.thumbPath, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
