/*
 * Keeps a flat row list in step with the group list and the single open group, and rebuilds it
 * with rebuildRows whenever either changes. The inner adapter reads rows, binding groups as text
 * labels and swatches as CollageBgItemView. Its click handler sends group taps to onGroupClick and
 * swatch taps to the listener. Only a CollageBgInfo group has swatches to show when open.
 */
package com.zaltevan.activity.commonview.linkrecylerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.CollageBgItemView;

import java.util.ArrayList;

import unnamed.CollageBgInfo;
import unnamed.DimenUtil;
import unnamed.FilterBase;
import unnamed.FilterItem;
import unnamed.FrameItemInfo;
import unnamed.LinkListListener;

/**
 * Two-level horizontal list: the groups (FilterItem), and after the open group its swatches
 * (FrameItemInfo). A tap on a group opens it (or closes it when open) and reports it; a tap on a
 * swatch reports the swatch.
 */
public class LinkRecylerView extends RecyclerView {
    /**
     * Groups as last passed to setCurrentData.
     */
    private final ArrayList<FilterItem> groups = new ArrayList<>();
    /** Groups, with the open group's swatches right after it. */
    private final ArrayList<FilterBase> rows = new ArrayList<>();
    /**
     * The open group, or null; at most one group is open at a time.
     */
    private FilterItem openGroup;
    private LinkListListener listener;

    public LinkRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new RowAdapter());
    }

    public void setListener(LinkListListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return !groups.isEmpty();
    }

    public void setCurrentData(ArrayList<FilterItem> data) {
        groups.clear();
        groups.addAll(data);
        // New data closes any open group before the rows are rebuilt.
        openGroup = null;
        rebuildRows();
    }

    /** Opens the group with the same name, if the list has one (an open group stays open), and reports it. */
    public void setListInfoClicked(FilterItem info) {
        for (FilterItem group : groups) {
            // Matches the same object, or a group with an equal non-null name.
            if (group == info || (group.name != null && group.name.equals(info.name))) {
                // Unlike a tap, this never closes the group.
                openGroup = group;
                showGroup(group);
                return;
            }
        }
    }

    private void onGroupClick(FilterItem group) {
        // A second tap on the open group closes it, and a tap on another group moves the opening
        // there; the group is reported either way.
        openGroup = openGroup == group ? null : group;
        showGroup(group);
    }

    /** Shows the rows for the open group and reports the group. */
    private void showGroup(FilterItem group) {
        rebuildRows();
        if (listener != null) {
            listener.onListInfoClick(group);
        }
    }

    private void rebuildRows() {
        rows.clear();
        for (FilterItem group : groups) {
            rows.add(group);
            // A FilterItem that is not a CollageBgInfo adds no rows when open.
            if (group == openGroup && group instanceof CollageBgInfo) {
                rows.addAll(((CollageBgInfo) group).items);
            }
        }
        // The whole list is redrawn after each rebuild.
        getAdapter().notifyDataSetChanged();
    }

    private class RowAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // View type 1 is a swatch and 0 is a group label.
            return rows.get(position) instanceof FrameItemInfo ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = new CollageBgItemView(getContext());
            } else {
                TextView text = new TextView(getContext());
                int size = DimenUtil.dpToPx(getContext(), 64f);
                text.setLayoutParams(new LayoutParams(size, size));
                text.setGravity(Gravity.CENTER);
                view = text;
            }
            // An empty subclass is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final FilterBase row = rows.get(position);
            if (row instanceof FrameItemInfo) {
                ((CollageBgItemView) holder.itemView).bind((FrameItemInfo) row, false);
            } else {
                TextView text = (TextView) holder.itemView;
                String label = row instanceof CollageBgInfo ? ((CollageBgInfo) row).displayName : row.name;
                // An icon of 0 leaves the label with no top drawable.
                int icon = row instanceof CollageBgInfo ? ((CollageBgInfo) row).iconResId : 0;
                text.setText(label);
                text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                // The open group's label is shown as selected.
                text.setSelected(row == openGroup);
            }
            // The listener is set anew on each bind, so a recycled view reports the row it now
            // shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (row instanceof FilterItem) {
                        onGroupClick((FilterItem) row);
                    } else if (listener != null) {
                        listener.onItemClick(row);
                    }
                }
            });
        }
    }
}
