/*
 * A ListView of fonts whose first row is a built-in system entry, followed by every font
 * FontManager lists. The inner adapter builds FontItemView rows and highlights one selected index.
 * Tapping an unlocked font moves the highlight and calls the callback. Tapping a locked font opens
 * the lock dialog instead. setFontSelected moves the highlight to a font found by name, falling
 * back to the system entry at index 0.
 */
package com.zaltevan.activity.commonview.fontview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.ColorIds;
import unnamed.CommonUtil;
import unnamed.FilterItem;
import unnamed.FilterLockUtil;
import unnamed.FontInfo;
import unnamed.FontManager;
import unnamed.LockType;

public class FontTFontView extends ListView {

    public interface FontSelectCallback {
        public void onFontSelected(FontInfo fontInfo);
    }

    public FontSelectCallback callback;
    /**
     * Holds only the FontManager fonts, not the system entry, so its indexes are one less than
     * those in fontList.
     */
    public ArrayList<String> fontNames = new ArrayList<String>();
    public ArrayList<FontInfo> fontList = new ArrayList<FontInfo>();
    public FontListAdapter adapter;

    public FontTFontView(Context context, AttributeSet attr) {
        super(context, attr);

        this.initView();
    }

    public void setCallback(FontSelectCallback cb) {
        this.callback = cb;
    }

    public void setLastSelectedFont(FontInfo fontInfo) {


    }
    public void refresh(){
        this.adapter.refresh();
    }
    /**
     * Name matching ignores case, and the search falls back to index 0, the system entry, when
     * fontInfo is null or not found.
     */
    public void setFontSelected(FontInfo fontInfo) {
        int selectedIndex = 0;
        for (int i = 0; i < fontList.size(); i++) {
            FontInfo fi = fontList.get(i);
            if (fontInfo!=null &&  fontInfo.fontName.equalsIgnoreCase(fi.fontName)) {
                selectedIndex = i;
                break;
            }
        }

        this.adapter.setSelectedIndex(selectedIndex);
        // Scrolls the list so the highlighted row is shown.
        this.setSelection(selectedIndex);
    }

    public final void initView() {
        // Each entry is cast to FontInfo below, so FontManager's list must contain only FontInfo
        // objects.
        ArrayList<FilterItem>  fontItems= FontManager.getInstance().getFontList();

        //first ,insert free font
        FontInfo freeFont = new FontInfo();
        // The system entry's label depends on whether the device language is Chinese.
        freeFont.displayName =CommonUtil.isChineseLanguage()? "默认字体" :"System";
        freeFont.fontName ="default";
        freeFont.isImageFont = false;
        fontList.add(freeFont);
        for (int i =0;i < fontItems.size();i++){
            FontInfo font= (FontInfo)fontItems.get(i);
            this.fontList.add(font);
            this.fontNames.add(font.fontName);
        }
        this.setBackgroundColor(this.getResources().getColor(ColorIds.solid_white));
        this.adapter = new FontListAdapter();
        this.setAdapter(this.adapter);
        this.adapter.setData(this.fontNames, this.fontList);
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FontInfo font = fontList.get(position);
                // Uses the same unlock rule as the row's lock badge, so a row showing no badge is
                // selectable.
                if((font.lockType == LockType.USE|| FilterLockUtil.isUnlocked(FontTFontView.this.getContext(), font.getLockKey())) ){
                    adapter.setSelectedIndex(position);
                    if (callback != null) {
                        callback.onFontSelected(font);
                    }
                }else{
                    // The view's context is cast to Activity, so this list must be inflated with
                    // an Activity context.
                    AdManager.getInstance().showLockDialog((Activity)FontTFontView.this.getContext(),font);
                }
            }
        });
    }

    /**
     * Renders rows from the list it is given and tracks one selectedIndex for highlighting; every
     * change calls notifyDataSetChanged, so all visible rows rebind.
     */
    public class FontListAdapter extends BaseAdapter {
        public ArrayList<FontInfo> items = new ArrayList<FontInfo>();
        public int selectedIndex = 0;

        public FontListAdapter() {
        }
        public void refresh(){
            this.notifyDataSetChanged();
        }

        /**
         * nameList is not read; items becomes the same list object as fontList, so rows follow
         * fontList including the system entry.
         */
        public void setData(ArrayList<String> nameList, ArrayList<FontInfo> fontList) {
            this.items = fontList;
            this.notifyDataSetChanged();
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // An empty list returns null instead of indexing.
            if (this.items.size() == 0) {
                return null;
            }
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontInfo item = this.items.get(position);
            // The cast holds because this adapter only ever creates FontItemView rows.
            FontItemView view = (FontItemView) convertView;

            if (view == null) {
                view = new FontItemView(FontTFontView.this.getContext(), null);
            }

            // Rebinding on each call also recomputes the lock badge, which is how refresh picks up
            // newly unlocked fonts.
            view.setTextWithFont(item);
            if (this.selectedIndex == position) {
                view.setIsselected(true);
                Log.e("FontListView", "selected fontName:"+item.fontName);
            } else {
                view.setIsselected(false);
            }

            return view;
        }
    }
}
