/*
 * A RecyclerView adapter that shows each string of a list in a plain, centred TextView and passes
 * taps on to an optional listener.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A strip of tab titles; a tap reports the title and its position. */
public class TitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTitleClickListener {
        void onTitleSelected(String title, int position);
    }

    /**
     * Held by reference. getTitleList returns this same list, so edits made through it show once
     * the adapter is notified.
     */
    private final ArrayList<String> titles;
    private OnTitleClickListener listener;

    public TitleListAdapter(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public List<String> getTitleList() {
        return titles;
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp scaled to pixels and truncated: at density 2.625 that is 31 px at the sides, with
        // 15 px above and below.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(parent.getResources().getColor(R.color.collage_textcolor));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String title = titles.get(position);
        ((TextView) holder.itemView).setText(title);
        // The listener and the position are read at tap time, so a listener set after binding
        // still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleSelected(title, holder.getAdapterPosition());
            }
        });
    }
}
