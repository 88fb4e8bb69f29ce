package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of filters. Tapping an item selects it and reports it through
 * AdjustCallback.onItemClick (a locked item is reported but not selected); tapping the selected
 * item again calls setCurSliderState.
 * Headers show their title and take no taps.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private final List<FilterInfo> items;
    private final boolean showName;
    private AdjustCallback listener;
    private Bitmap thumbBitmap;
    private int selectedPos = -1;

    /** showName: print each item's name under its image. */
    public FilterAdapter(List<FilterInfo> items, boolean showName) {
        this.items = items != null ? items : new ArrayList<>();
        this.showName = showName;
    }

    public void setItemClickListener(AdjustCallback listener) {
        this.listener = listener;
    }

    /** The photo's thumb: items show it (cut square) instead of their icon. */
    public void setThumbBitmap(Bitmap bitmap) {
        thumbBitmap = bitmap;
        notifyDataSetChanged();
    }

    /** Marks the item this group filter uses, if any. */
    public void setGroupFilter(GroupFilter groupFilter) {
        selectedPos = -1;
        for (int i = 0; groupFilter != null && i < items.size(); i++) {
            if (isApplied(items.get(i), groupFilter)) {
                selectedPos = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    private static boolean isApplied(FilterInfo info, GroupFilter filter) {
        if (info instanceof ThreeDFilter) {
            return info == filter.threeDFilter;
        }
        String path = null;
        if (info instanceof LookupFilter) {
            path = filter.lookupPath;
        } else if (info instanceof LightLeakFilter) {
            path = filter.lightLeakPath;
        } else if (info instanceof DustFilterInfo) {
            path = filter.dustPath;
        } else if (info instanceof GradientFilter) {
            path = filter.gradientPath;
        }
        return path != null && info.assetPath != null && path.equals(info.assetPath);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterInfo info = items.get(position);
        holder.itemView.setSelected(position == selectedPos);
        if (info instanceof FilterHeader) {
            holder.icon.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(info.curString);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.icon.setVisibility(View.VISIBLE);
        if (thumbBitmap != null) {
            holder.icon.setImageBitmap(ThumbnailCache.getInstance().get(thumbBitmap, holder.icon.getLayoutParams().width));
        } else if (info.iconRes != 0) {
            holder.icon.setImageResource(info.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setVisibility(showName ? View.VISIBLE : View.GONE);
        holder.name.setText(info.name);
        holder.itemView.setOnClickListener(v -> onItemTapped(v, holder.getAdapterPosition()));
    }

    private void onItemTapped(View view, int position) {
        if (position < 0 || listener == null) {
            return;
        }
        if (position == selectedPos) {
            listener.setCurSliderState(view);
            return;
        }
        FilterInfo info = items.get(position);
        // A locked item is not selected: the panel only offers its unlock, so a second tap must
        // not open the slider of a filter that was never applied.
        if (info.lockType == LockType.USE || FilterLockUtil.isUnlocked(view.getContext(), info.getLockKey())) {
            int old = selectedPos;
            selectedPos = position;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(position);
        }
        FilterItem holder = new FilterItem();
        holder.name = info.name;
        holder.lockType = info.lockType;
        listener.onItemClick(holder, info, position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.filter_icon);
            name = view.findViewById(R.id.filter_name);
        }
    }
}
