/*
 * Background picker panel without a confirm button: a link list of background items from the
 * BgColorRepository singleton, plus a horizontal strip of colors. Taps in either list become a
 * FrameItemInfo passed to the ItemListener's only method. The color strip is filled in the
 * constructor; the background list is filled by loadData. loadData builds the list once with a
 * store entry at the end, then uses up any selection waiting in PendingBgSelection.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.linkrecylerview.LinkRecylerView;

import java.util.ArrayList;

import unnamed.ColorListAdapter;
import unnamed.BgColorRepository;
import unnamed.BgListCallback;
import unnamed.CollageBgInfo;
import unnamed.DrawableIds;
import unnamed.FilterBase;
import unnamed.FilterItem;
import unnamed.FrameItemInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.LinkListListener;
import unnamed.LockType;
import unnamed.PendingBgSelection;
import unnamed.ResourceSource;

import galdevio.camera.com.commonlib.CenterLinearManager;

public class TCollageHandleBGView extends LinearLayout {
    public RecyclerView colorList;
    public ColorListAdapter colorAdapter;
    public LinkRecylerView bgList;
    public ItemListener listener;

    /**
     * Does nothing until setListener has supplied a listener.
     */
    public final void notifyListener(FrameItemInfo frameItemInfo) {
        if (listener != null) {
            listener.onItemSelected(frameItemInfo);
        }
    }

    public TCollageHandleBGView(Context context) {
        this(context, null);
    }

    public TCollageHandleBGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageHandleBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bg, this, true);

        bgList = (LinkRecylerView)findViewById(IdRes.collage_bg_recylerview);
        bgList.setListener(new LinkListListener() {
            @Override
            public void onListInfoClick(FilterItem info) {
                // A Blur background in the link list is reported as a new, default FrameItemInfo;
                // any other CollageBgInfo type gives no callback here.
                if (info instanceof CollageBgInfo) {
                    CollageBgInfo bgInfo = (CollageBgInfo)info;
                    if (bgInfo.bgType == CollageBgInfo.BgType.Blur) {
                        FrameItemInfo blur = new FrameItemInfo();
                        dispatchSelected(TCollageHandleBGView.this, blur);
                    }
                }
            }

            @Override
            public void onItemClick(FilterBase info) {
                // Only FrameItemInfo items are passed on; any other FilterBase is ignored.
                if (info instanceof FrameItemInfo) {
                    dispatchSelected(TCollageHandleBGView.this, (FrameItemInfo)info);
                }
            }

            @Override
            public void onMoreClick(View MoreButton) {

            }
        });

        colorList = findViewById(IdRes.colorlistview);

        CenterLinearManager centerLinearManager = new CenterLinearManager(getContext(),
                RecyclerView.HORIZONTAL,false);
        colorList.setLayoutManager(centerLinearManager);

        colorAdapter = new ColorListAdapter(getContext());
        // The color items come straight from the repository at construction and need no loadData
        // call.
        colorAdapter.setItems(BgColorRepository.getInstance().getColorList());
        colorAdapter.setOnItemClickListener(new ColorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FrameItemInfo info, int position) {
                // The list scrolls to the tapped color first, and the listener is then looked up
                // again at tap time.
                colorList.smoothScrollToPosition(position);
                if(getListener() != null) {
                    getListener().onItemSelected(info);
                }
            }
        });
        colorList.setAdapter(colorAdapter);

    }

    public interface ItemListener {
        void onItemSelected(FrameItemInfo frameItemInfo);
    }

    /**
     * Static route into notifyListener, used by the link list callback with the enclosing view.
     */
    public static void dispatchSelected(TCollageHandleBGView bgView, FrameItemInfo frameItemInfo) {
        bgView.notifyListener(frameItemInfo);
    }

    public static ItemListener getListener(TCollageHandleBGView bgView) {
        return bgView.getListener();
    }

    /**
     * Fills the link list on demand; refresh is passed unchanged to the repository.
     */
    public void loadData(boolean refresh) {
        BgColorRepository.getInstance().loadBgList(getContext(), refresh, new BgListCallback() {
            @Override
            public void onListLoaded(ArrayList<FilterItem> items) {
                // Once the list has data, later loads leave it as it is.
                if (!bgList.hasData()) {
                    ArrayList<FilterItem> listItems = new ArrayList<>();
                    // The repository's items are copied so that adding the store entry never
                    // changes the list passed in.
                    listItems.addAll(items);
                    // trailing entry that leads to the store
                    CollageBgInfo more = new CollageBgInfo();
                    more.displayName = "MORE";
                    more.name = "MORE";
                    more.resType = ResourceSource.ASSET;
                    more.lockType = LockType.USE;
                    more.iconResId = DrawableIds.icon_store_more;
                    listItems.add(more);
                    bgList.setCurrentData(listItems);
                }

                // The pending selection is a shared static that is cleared after use, so only the
                // first view to load applies it.
                if (PendingBgSelection.clickedInfo != null) {
                    bgList.setListInfoClicked(PendingBgSelection.clickedInfo);
                    PendingBgSelection.clickedInfo = null;
                }
            }
        });
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public ItemListener getListener() {
        return listener;
    }
}
