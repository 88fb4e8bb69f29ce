/*
 * Builds one store tab as a plain ListView of packs, background colours or fonts. The fragment
 * finds its tab by comparing the pager's page title with known strings, then picks the matching
 * list. The adapter draws each row's name, image and lock badge, and the image depends on what
 * kind of item it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.camera.hipstamatic.pro.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One store tab: the packs the app builds for that tab, one row each with name, big image and
 * lock badge. A tab the app builds nothing for is an empty list.
 */
public class StoreItemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made in code, with no layout file of its own.
        ListView listView = new ListView(inflater.getContext());
        // The container given to onCreateView is the parent the fragment is attached to.
        listView.setAdapter(new RowAdapter(itemsForTab(container)));
        return listView;
    }

    /**
     * Tabs are told apart by their title, because a missing filter group shifts the later tabs.
     * The container is the store's ViewPager.
     */
    private List<? extends FilterBase> itemsForTab(ViewGroup container) {
        // Without a ViewPager that has an adapter there is no title to match, so the tab is empty.
        if (!(container instanceof ViewPager) || ((ViewPager) container).getAdapter() == null) {
            return new ArrayList<FilterBase>();
        }
        // The page index that the pager-item library stored in the fragment's arguments.
        int position = FragmentPagerItem.getPosition(getArguments());
        CharSequence title = ((ViewPager) container).getAdapter().getPageTitle(position);
        // TextUtils.equals also handles a null title, which then matches no tab.
        if (TextUtils.equals(getString(R.string.filter_new), title)) {
            return FilterRepository.Companion.buildLookupPacks();
        }
        if (TextUtils.equals(getString(R.string.LIGHT_LEAK), title)) {
            return FilterRepository.Companion.buildLightLeakPacks();
        }
        if (TextUtils.equals(getString(R.string.bg_new), title)) {
            List<FrameItemInfo> colors = BgColorRepository.getInstance().getColorList();
            return colors;
        }
        if (TextUtils.equals(getString(R.string.font_new), title)) {
            return FontManager.getInstance().getFontList();
        }
        // Any other title, such as the sticker tab's, gets an empty list.
        return new ArrayList<FilterBase>();
    }

    private class RowAdapter extends BaseAdapter {
        private final List<? extends FilterBase> items;

        RowAdapter(List<? extends FilterBase> items) {
            this.items = items;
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
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is filled in again, so every part below is set on each call.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_row, parent, false);
            FilterBase item = items.get(position);
            ((TextView) row.findViewById(R.id.store_item_name)).setText(item.name);
            bindImage((ImageView) row.findViewById(R.id.store_item_image), item);
            // A USE item never shows the badge. Any other lock type shows it until FilterLockUtil
            // reports its key as unlocked.
            boolean locked = item.lockType != LockType.USE
                    && !FilterLockUtil.isUnlocked(parent.getContext(), item.getLockKey());
            row.findViewById(R.id.store_item_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
            return row;
        }

        /** Pack: its big image from the assets; colour: a swatch; font: its preview. */
        private void bindImage(ImageView imageView, FilterBase item) {
            // Cleared first, so a recycled row never keeps the previous item's image when this
            // item has none or its asset fails.
            imageView.setImageDrawable(null);
            if (item instanceof LookupFilterPack) {
                // The asset stream is closed after decoding. A decode that returns null leaves the
                // view empty.
                try (InputStream in = imageView.getContext().getAssets().open(((LookupFilterPack) item).bigImagePath)) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            } else if (item instanceof FrameItemInfo) {
                // The swatch is 120 dp square and is built with a further 8 dp value; both are
                // converted to pixels.
                int size = DimenUtil.dpToPx(imageView.getContext(), 120);
                Bitmap swatch = ((FrameItemInfo) item).createBitmap(size, size, DimenUtil.dpToPx(imageView.getContext(), 8));
                imageView.setImageBitmap(swatch);
            } else if (item instanceof FontInfo && ((FontInfo) item).previewResId != 0) {
                imageView.setImageResource(((FontInfo) item).previewResId);
            }
        }
    }
}
