/*
 * Shows either collage layouts or aspect ratios in horizontal lists, one at a time, with a title
 * and a confirm button. Each list adapter reports taps through a field listener. That listener
 * passes non-null choices on to the ItemClickListener and scrolls its list to the tapped position.
 * The ratio options are set at construction, but the layouts are filled only when loadLayoutItems
 * is called. setIsRatioView decides which list is visible and which title is shown.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.CollageLayoutAdapter;
import unnamed.CollageLayoutInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.LayoutInfoProvider;
import unnamed.RatioAdapter;
import unnamed.AspectRatioItem;
import unnamed.StringIds;

import galdevio.camera.com.commonlib.CenterLinearManager;

public class TCollageHandleLayoutAndRatioSingleView extends LinearLayout {
    public RecyclerView frameList;
    /**
     * Filled by the field initializer before the constructor body runs, so the options are ready
     * when the ratio adapter receives them.
     */
    public ArrayList<AspectRatioItem> ratioOptions = AspectRatioItem.defaults();
    public ArrayList<CollageLayoutInfo> layoutItems = new ArrayList<>();
    public RatioAdapter ratioAdapter;
    public CollageLayoutAdapter layoutAdapter;
    public ImageButton confirmButton;
    public RecyclerView ratioList;
    public TextView titleText;

    /**
     * Field initializers run before the constructor body, so this object exists when it is given
     * to the adapter; its body reads frameList only when a tap happens, after the field is set.
     */
    public CollageLayoutAdapter.OnLayoutClickListener layoutClickListener = new CollageLayoutAdapter.OnLayoutClickListener() {
        @Override
        public void onLayoutClick(CollageLayoutInfo layoutInfo, int position) {
            if(getItemClickListener() != null){
                // A null layout is not passed on, but the list still scrolls to the position.
                if(layoutInfo != null) {
                    getItemClickListener().onLayoutSelected(layoutInfo, position);
                }
            }
            frameList.smoothScrollToPosition(position);
        }
    };
    public RatioAdapter.RatioSelectListener ratioClickListener = new RatioAdapter.RatioSelectListener() {
        @Override
        public void onRatioSelected(AspectRatioItem option, int position) {
            if(getItemClickListener() != null){
                // As with layouts, a null option is skipped while the scroll still runs.
                if(option != null) {
                    getItemClickListener().onRatioSelected(option, position);
                }
            }
            ratioList.smoothScrollToPosition(position);
        }
    };

    /**
     * Stays null until setOnItemClickListener is called, and every use checks for null first.
     */
    public ItemClickListener itemClickListener = null;

    public TCollageHandleLayoutAndRatioSingleView(Context context) {
        this(context, null);
    }

    public TCollageHandleLayoutAndRatioSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageHandleLayoutAndRatioSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_layout_and_ratio_single, this, true);
        
        frameList = findViewById(IdRes.framelistview);
        confirmButton = (ImageButton) findViewById(IdRes.filterconpletebutton);
        ratioList = (RecyclerView) findViewById(IdRes.ratiolistview);
        titleText = (TextView) findViewById(IdRes.adjustTextView);
        
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getItemClickListener() != null){
                    getItemClickListener().onConfirm();
                }
            }
        });
        // The layout adapter starts empty and gets its items from loadLayoutItems.
        layoutAdapter = new CollageLayoutAdapter(context);
        layoutAdapter.setItemClickListener(layoutClickListener);
        frameList.setAdapter(layoutAdapter);

        CenterLinearManager centerLinearManager = new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL,false);
        frameList.setLayoutManager(centerLinearManager);
        ratioAdapter = new RatioAdapter();
        ratioAdapter.setItems(ratioOptions);
        ratioAdapter.setOnRatioSelectedListener(ratioClickListener);
        ratioList.setAdapter(ratioAdapter);

        CenterLinearManager ratioListManager = new CenterLinearManager(getContext(),
                RecyclerView.HORIZONTAL,false);
        ratioList.setLayoutManager(ratioListManager);
    }

    /**
     * Loads only while layoutItems is empty, so repeated calls do nothing; if the provider returns
     * an empty list, the next call tries again.
     */
    public void loadLayoutItems() {
        if(this.layoutAdapter != null) {
            if (this.layoutItems.size() == 0) {
                // The provider's list replaces the empty list made by the field initializer.
                this.layoutItems = LayoutInfoProvider.getAllLayouts();
                this.layoutAdapter.setData(this.layoutItems);
                this.layoutAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Exactly one of the two lists is visible; GONE removes the hidden one from the layout, so it
     * takes no space.
     */
    public void setIsRatioView(boolean showRatios) {
        if(showRatios){
            ratioList.setVisibility(VISIBLE);
            frameList.setVisibility(GONE);
            titleText.setText(StringIds.ratio_new);
        }else {
            ratioList.setVisibility(GONE);
            frameList.setVisibility(VISIBLE);
            titleText.setText(StringIds.layout_new);
        }
    }

    /**
     * The listener is read at each tap, so replacing it takes effect right away.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Extending the adapter's callback gives onRatioSelected the same signature the ratio list
     * already uses.
     */
    public interface ItemClickListener extends RatioAdapter.RatioSelectListener {
        /**
         * Only called with a non-null layoutInfo, together with its list position.
         */
        void onLayoutSelected(CollageLayoutInfo layoutInfo, int position);

        /**
         * Called when the confirm button is clicked.
         */
        void onConfirm();
    }
}
