package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltevan.activity.commonview.CollageBgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of colour swatches for a HorizontalListView; each cell is a CollageBgItemView,
 * checked when its key is the selected one.
 */
public class ColorBgAdapter extends BaseAdapter {
    private final Context context;
    private List<FrameItemInfo> items = new ArrayList<>();
    private String selectedKey;

    public ColorBgAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FrameItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Remembers the selected swatch; the tapped cell marks itself, later binds follow the key. */
    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollageBgItemView cell = convertView instanceof CollageBgItemView
                ? (CollageBgItemView) convertView : new CollageBgItemView(context);
        FrameItemInfo item = items.get(position);
        cell.bind(item, selectedKey != null && selectedKey.equals(item.itemKey));
        return cell;
    }
}
