package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.CollageBgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour swatches of the background pickers for a RecyclerView. A tap checks the swatch and
 * reports it.
 */
public class BgColorAdapter extends RecyclerView.Adapter<BgColorAdapter.Holder> {

    public interface OnColorClickListener {
        void onColorClick(FrameItemInfo info, int position);
    }

    private final Context context;
    private List<FilterBase> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnColorClickListener listener;

    public BgColorAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FilterBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnColorClickListener listener) {
        this.listener = listener;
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
        final FrameItemInfo item = (FrameItemInfo) items.get(position);
        ((CollageBgItemView) holder.itemView).bind(item, position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                selectedIndex = pos;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onColorClick(item, pos);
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
