/*
 * Shows blend types as text labels and marks the selected one by its text colour. A tap moves the
 * selection, rebinds the old and new rows, and then reports the choice to the listener if one is
 * set. The selection lives only in this adapter and starts at the first item.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A strip of blend modes; a tap selects one and reports it through onBlendModeChanged. */
public class BlendTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BlendType> items;
    private SliderStateListener listener;
    /**
     * Starts at 0, so the first blend type is highlighted before any tap.
     */
    private int selectedPos = 0;

    public BlendTypeAdapter(List<BlendType> items) {
        this.items = items;
    }

    public void setBlendTypeListener(SliderStateListener listener) {
        this.listener = listener;
    }

    /** The blend type at the position, or null when there is none. */
    public BlendType getItem(int position) {
        // Negative or too-large positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the label.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).label);
        // Chosen on every bind, so a recycled row never keeps an old highlight.
        view.setTextColor(view.getResources().getColor(position == selectedPos ? R.color.bgcolor : R.color.collage_textcolor));
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because rows
            // may have moved since; a negative value means the row has no place in the adapter,
            // and the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            int old = selectedPos;
            selectedPos = pos;
            // Rebinding the old row takes its highlight away; when the same row is tapped again,
            // both calls rebind that one row.
            notifyItemChanged(old);
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onBlendModeChanged(items.get(pos), pos);
            }
        });
    }
}
