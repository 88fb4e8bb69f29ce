/*
 * Shows aspect-ratio items as rows in a RecyclerView and keeps track of one selected row. A tap
 * stores that row's position as the selection. It then rebinds every row, so the old and new rows
 * swap their icons and selected state. Last, it passes the item and its position to the listener,
 * if one is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ratio list rows (icon over label). A tap selects the row, which then shows its selected icon,
 * and reports the item.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.Holder> {

    public interface RatioSelectListener {
        void onRatioSelected(AspectRatioItem item, int position);
    }

    private List<AspectRatioItem> items = new ArrayList<>();
    /**
     * Adapter position of the selected row. -1 selects no row, and it stays -1 until the first
     * tap.
     */
    private int selectedIndex = -1;
    private RatioSelectListener listener;

    public void setItems(List<AspectRatioItem> items) {
        // The list is kept by reference, not copied, and every bind reads from it.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnRatioSelectedListener(RatioSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AspectRatioItem item = items.get(position);
        boolean selected = position == selectedIndex;
        // The selection is drawn from selectedIndex at bind time, so any rebind shows the current
        // choice.
        holder.icon.setImageResource(selected ? item.iconSelected : item.icon);
        holder.name.setText(item.name);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time instead of using the bound position, which may be stale after
                // the list changed.
                int pos = holder.getAdapterPosition();
                selectedIndex = pos;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRatioSelected(item, pos);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes.ratio_icon);
            name = itemView.findViewById(IdRes.ratio_name);
        }
    }
}
