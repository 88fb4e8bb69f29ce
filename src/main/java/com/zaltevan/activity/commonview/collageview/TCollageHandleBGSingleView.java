/*
 * Background picker panel with a confirm button and two sources of choices: a link list of
 * background items loaded through the BgColorRepository singleton, and a horizontal strip of
 * colors. A choice from either list reaches the single Listener as a FrameItemInfo through
 * onItemSelected, and the confirm button calls onConfirm. The color strip is filled at
 * construction, but the background list waits for loadData. loadData builds that list once,
 * appends a store entry, and then applies any selection parked in PendingBgSelection.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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

public class TCollageHandleBGSingleView extends LinearLayout {
    public RecyclerView colorList;
    public ColorListAdapter colorAdapter;
    public ImageButton confirmButton;
    public LinkRecylerView bgList;
    public Listener listener;

    /**
     * If no listener is set yet, the selection is dropped without error.
     */
    public final void notifyListener(FrameItemInfo frameItemInfo) {
        if (listener != null) {
            listener.onItemSelected(frameItemInfo);
        }
    }

    public TCollageHandleBGSingleView(Context context) {
        this(context, null);
    }

    public TCollageHandleBGSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageHandleBGSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bg_single, this, true);
        
        confirmButton = (ImageButton)findViewById(IdRes.filterconpletebutton);
        bgList = (LinkRecylerView) findViewById(IdRes.collage_bg_recylerview);
        
        // The listener is read at click time, so setListener can be called at any point after
        // construction.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onConfirm();
                }
            }
        });
        bgList.setListener(new LinkListListener() {
            @Override
            public void onListInfoClick(FilterItem info) {
                // From this callback only Blur-type CollageBgInfo items produce a selection, and
                // they are sent as a new default FrameItemInfo; other background types are ignored
                // here.
                if (info instanceof CollageBgInfo) {
                    CollageBgInfo bgInfo = (CollageBgInfo)info;
                    if (bgInfo.bgType == CollageBgInfo.BgType.Blur) {
                        FrameItemInfo blur = new FrameItemInfo();
                        dispatchSelected(TCollageHandleBGSingleView.this, blur);
                    }
                }
            }

            @Override
            public void onItemClick(FilterBase info) {
                // Tapped items that are not FrameItemInfo are ignored.
                if (info instanceof FrameItemInfo) {
                    dispatchSelected(TCollageHandleBGSingleView.this, (FrameItemInfo)info);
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
        // The colors are read from the repository right away during construction, unlike the
        // background list.
        colorAdapter.setItems(BgColorRepository.getInstance().getColorList());
        colorAdapter.setOnItemClickListener(new ColorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FrameItemInfo info, int position) {
                // The strip scrolls to the tapped position even when no listener is set.
                colorList.smoothScrollToPosition(position);
                if(getListener() != null) {
                    getListener().onItemSelected(info);
                }
            }
        });
        colorList.setAdapter(colorAdapter);
    }

    public interface Listener {
        void onItemSelected(FrameItemInfo frameItemInfo);
        void onConfirm();
    }

    /**
     * A static forwarder to notifyListener, which the anonymous list listener above calls with the
     * outer view.
     */
    public static void dispatchSelected(TCollageHandleBGSingleView singleView, FrameItemInfo frameItemInfo) {
        singleView.notifyListener(frameItemInfo);
    }

    /**
     * Gives the same result as calling getListener on the given view.
     */
    public static Listener getListener(TCollageHandleBGSingleView singleView) {
        return singleView.getListener();
    }

    /**
     * The refresh flag is only passed on to the repository, which decides what it means.
     */
    public void loadData(boolean refresh) {
        BgColorRepository.getInstance().loadBgList(getContext(), refresh, new BgListCallback() {
            @Override
            public void onListLoaded(ArrayList<FilterItem> items) {
                // The hasData guard builds the list only once; later calls, even with refresh
                // true, keep the current items but still apply a pending selection.
                if (!bgList.hasData()) {
                    ArrayList<FilterItem> listItems = new ArrayList<>();
                    // Copying into a new list means that appending the store entry below leaves
                    // the repository's list unchanged.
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

                // PendingBgSelection.clickedInfo is a shared static slot: it is applied and then
                // cleared, so a parked selection is used by only one load.
                if (PendingBgSelection.clickedInfo != null) {
                    bgList.setListInfoClicked(PendingBgSelection.clickedInfo);
                    PendingBgSelection.clickedInfo = null;
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }
}
