/*
 * Shows each colour int as a bare View square of 40dp, with the swatch at expandedPos drawn twice
 * as wide. A tap first reports its index through onIndexChanged; an already expanded swatch then
 * passes its view to setCurSliderState, while any other swatch, when expandable is set, becomes
 * the expanded one and is reported to the ExpandListener. Only the newly expanded row is redrawn,
 * so narrowing the previous one is done through collapseItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A strip of colour swatches. With expandable set, a tap widens (expands) the swatch and reports
 * it through ExpandListener; a tap on the expanded swatch calls setCurSliderState.
 */
public class ColorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Integer> colors;
    private final boolean expandable;
    private final int size;
    /**
     * -1 means no swatch is expanded; at most one position is held.
     */
    private int expandedPos = -1;
    private ColorSelectListener.ExpandListener expandListener;
    private SliderStateListener sliderStateListener;

    public ColorTypeAdapter(Context context, List<Integer> colors, boolean expandable) {
        this.colors = colors;
        this.expandable = expandable;
        // At density 2.75 this is 110 px; the cast truncates rather than rounds.
        this.size = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setExpandListener(ColorSelectListener.ExpandListener listener) {
        expandListener = listener;
    }

    public void setSliderStateListener(SliderStateListener listener) {
        sliderStateListener = listener;
    }

    /** Draws the item at the position collapsed again. */
    public void collapseItem(int position) {
        // State is cleared only if this position is the expanded one, but the row is redrawn
        // either way.
        if (expandedPos == position) {
            expandedPos = -1;
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        view.setBackgroundColor(colors.get(position));
        // Set on every bind because views are recycled, so a widened view returns to normal when
        // bound to another position; with size 110 the expanded swatch is 220 px wide.
        view.getLayoutParams().width = position == expandedPos ? size * 2 : size;
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // A negative position means the holder is no longer in the adapter, and the tap is
            // dropped.
            if (pos < 0) {
                return;
            }
            if (sliderStateListener != null) {
                sliderStateListener.onIndexChanged(pos);
            }
            // Without expandable, expandedPos stays -1, so this branch never runs and a tap only
            // reports its index.
            if (pos == expandedPos) {
                if (sliderStateListener != null) {
                    sliderStateListener.setCurSliderState(v);
                }
            } else if (expandable) {
                expandedPos = pos;
                notifyItemChanged(pos);
                if (expandListener != null) {
                    expandListener.onExpandPosChanged(pos);
                }
            }
        });
    }
}
