/*
 * Fills a RecyclerView with 60dp square ImageCollageItemView cells, each drawing one
 * CollageLayoutInfo with the shared preview bitmap. The only selection state is selectedIndex:
 * onBind marks the cell whose position matches it, and a tap moves it, redraws every row and then
 * calls the listener. setData and setPreview only replace fields, so new data shows once the
 * caller notifies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.collageview.ImageCollageItemView;

import java.util.ArrayList;

/**
 * Layout list: each cell previews one layout with a picture (grey unless one is set) in every
 * area. A tap selects the cell and reports the layout.
 */
public class CollageLayoutAdapter extends RecyclerView.Adapter<CollageLayoutAdapter.Holder> {

    public interface OnLayoutClickListener {
        void onLayoutClick(CollageLayoutInfo layoutInfo, int position);
    }

    private final Context context;
    private Bitmap preview;
    private ArrayList<CollageLayoutInfo> items = new ArrayList<>();
    /**
     * -1 means no cell is selected; setData does not reset it.
     */
    private int selectedIndex = -1;
    private OnLayoutClickListener listener;

    public CollageLayoutAdapter(Context context) {
        this.context = context;
        // Until setPreview is called, every area shows this 4x4 light-grey bitmap.
        preview = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        preview.eraseColor(Color.LTGRAY);
    }

    public void setItemClickListener(OnLayoutClickListener listener) {
        this.listener = listener;
    }

    /** The picture shown in every area; the caller notifies the change. */
    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    /** The caller notifies the change. */
    public void setData(ArrayList<CollageLayoutInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageCollageItemView cell = new ImageCollageItemView(context);
        // At density 2.0 a cell is 120 px square, with an 8 px margin on each side.
        int size = DimenUtil.dpToPx(context, 60f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = DimenUtil.dpToPx(context, 4f);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CollageLayoutInfo item = items.get(position);
        ImageCollageItemView cell = (ImageCollageItemView) holder.itemView;
        cell.showCompose(item, preview);
        cell.setSelected(position == selectedIndex);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, since the holder may have moved since binding; it is -1 once
                // the holder has left the adapter, and then no cell stays selected and the
                // listener gets -1.
                int pos = holder.getAdapterPosition();
                selectedIndex = pos;
                // A full refresh, because the previously selected position is not kept and that
                // cell must lose its mark.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onLayoutClick(item, pos);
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
