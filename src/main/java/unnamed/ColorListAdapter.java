/*
 * Binds CollageBgItemView cells from a list typed as FilterBase but read as FrameItemInfo. The
 * only state is selectedIndex: onBind compares each position with it, and setSelectedIndex, used
 * both by taps and by outside callers, moves it and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.CollageBgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour swatches for a RecyclerView with one selected index (-1 = none). A tap selects the
 * swatch and reports it.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(FrameItemInfo item, int position);
    }

    private final Context context;
    private List<FilterBase> items = new ArrayList<>();
    /**
     * -1 marks no selection; setItems leaves it unchanged, so it may point at a different swatch
     * after new items arrive.
     */
    private int selectedIndex = -1;
    private OnItemClickListener listener;

    public ColorListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<FilterBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getColorCount() {
        return items.size();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CollageBgItemView(context));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Every element must be a FrameItemInfo; any other FilterBase throws ClassCastException
        // here.
        final FrameItemInfo item = (FrameItemInfo) items.get(position);
        ((CollageBgItemView) holder.itemView).bind(item, position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live position, not the bound one; the listener gets it with the item
                // captured at bind.
                int pos = holder.getAdapterPosition();
                // Selection changes before the listener runs, so a listener that calls
                // setSelectedIndex itself overrides the tap's choice.
                setSelectedIndex(pos);
                if (listener != null) {
                    listener.onItemClick(item, pos);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
