/*
 * Builds a horizontally scrolling row of eight share targets and reports taps by their tag. Both
 * constructors call setupItems, which creates the single LinearLayout child and picks one of two
 * fixed sets of eight targets from the device language. addShareItems inflates a layout with eight
 * slots, fills each slot's label, tag, background and click handler, and appends the row. All
 * slots share single-selection state through selectedView. Every tap goes to the ShareItemListener
 * with the slot's tag string, including a repeat tap on the slot that is already selected.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.IdRes;
import unnamed.LayoutIds;

public class ShareHorizentalScrollView extends HorizontalScrollView {
    /**
     * The scroll view's only direct child; every row built by addShareItems is appended to it.
     */
    public LinearLayout shareLayout;
    /**
     * The slot currently marked selected, or null before the first tap; every handler uses this
     * one field, so at most one slot across all rows is selected.
     */
    public View selectedView;
    /**
     * Set by setmCallback; while it is null, taps still move the selection but nobody is notified.
     */
    public ShareItemListener listener;
    /**
     * Flag view of the slot whose tag equals sync_instagram, ignoring case. When several slots
     * match, the last match wins; when none matches, it keeps its earlier value.
     */
    public View newFlagView;

    public interface ShareItemListener{
        /**
         * shareTag is the clicked slot's tag as given in the matching tagN argument; source is
         * this scroll view.
         */
        void onShareItemClick(String shareTag, Object source);
    }

    /**
     * Both constructors end in setupItems, so every instance starts with its default row.
     */
    public ShareHorizentalScrollView(Context context, AttributeSet attrs){
        super(context, attrs);

        setupItems();
    }

    public ShareHorizentalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupItems();
    }

    /**
     * Parameters come in triples for slots 1 to 8: a drawable id for the slot's background, the
     * tag reported on click, and the label. Each call inflates a fresh copy of the row layout and
     * appends it to shareLayout, so a second call shows sixteen targets. Tags must be non-null,
     * because equalsIgnoreCase is called on each one.
     */
    public void addShareItems(int image1, String tag1, String text1,
                       int image2, String tag2, String text2,
                       int image3, String tag3, String text3,
                       int image4, String tag4, String text4,
                       int image5, String tag5, String text5,
                       int image6, String tag6, String text6,
                       int image7, String tag7, String text7,
                       int image8, String tag8, String text8){

        try {

            // Inflated with a null parent, so the row root's own layout attributes are dropped and
            // LinearLayout's default params apply when the row is added.
            View item = LayoutInflater
                    .from(getContext())
                    .inflate(LayoutIds.share_horizental_scrollview, null);

            View shareImage1 = item.findViewById(IdRes.shareImage1);
            TextView shareText1 = (TextView) item.findViewById(IdRes.shareText1);
            // The match only decides which flag view is recorded; the flag itself is neither shown
            // nor hidden here.
            if (tag1.equalsIgnoreCase("sync_instagram")){
                // showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new1);
            }
            shareText1.setText(text1);
            // The tag is stored on the image view, and the click handler reads it back from the
            // clicked view rather than from the argument.
            shareImage1.setTag(tag1);
            shareImage1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects the previous slot only when a different slot is tapped. Tapping
                    // slot 2 and then slot 5 leaves only slot 5 selected; tapping slot 5 again
                    // keeps it selected and still notifies the listener.
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }
                    v.setSelected(true);

                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            // When loading returns null, the slot keeps whatever background the layout gives it.
            Drawable drawable = DrawableUtils.loadDrawable(getContext(), image1);
            if (drawable != null) {
                shareImage1.setBackgroundDrawable(drawable);
            }


            // From slot 2 on, the tag is checked before the slot's views are looked up; the
            // outcome is the same as for slot 1.
            if (tag2.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new2);
            }
            View share2 = item.findViewById(IdRes.shareImage2);
            TextView shareText2 = (TextView) item.findViewById(IdRes.shareText2);
            shareText2.setText(text2);
            share2.setTag(tag2);
            // Each slot gets its own listener object, but all of them apply the same selection
            // rule through the shared selectedView.
            share2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            Drawable drawable2 = DrawableUtils.loadDrawable(getContext(), image2);
            if (drawable2 != null) {
                share2.setBackgroundDrawable(drawable2);
            }

            if (tag3.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new3);
            }
            View share3 = item.findViewById(IdRes.shareImage3);
            TextView shareText3 = (TextView) item.findViewById(IdRes.shareText3);
            shareText3.setText(text3);
            share3.setTag(tag3);
            share3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            Drawable drawable3 = DrawableUtils.loadDrawable(getContext(), image3);
            if (drawable3 != null) {
                share3.setBackgroundDrawable(drawable3);
            }



            if (tag4.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new4);
            }
            View share4 = item.findViewById(IdRes.shareImage4);
            TextView shareText4 = (TextView) item.findViewById(IdRes.shareText4);
            shareText4.setText(text4);
            share4.setTag(tag4);
            share4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            // Each slot loads its own drawable from its matching image id, so a null result for
            // one slot does not affect the others.
            Drawable drawable4 = DrawableUtils.loadDrawable(getContext(), image4);
            if (drawable4 != null) {
                share4.setBackgroundDrawable(drawable4);
            }

            if (tag5.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new5);
            }
            View share5 = item.findViewById(IdRes.shareImage5);
            TextView shareText5 = (TextView) item.findViewById(IdRes.shareText5);
            shareText5.setText(text5);
            share5.setTag(tag5);
            share5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            Drawable drawable5 = DrawableUtils.loadDrawable(getContext(), image5);
            if (drawable5 != null) {
                share5.setBackgroundDrawable(drawable5);
            }


            if (tag6.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new6);
            }
            View share6 = item.findViewById(IdRes.shareImage6);
            TextView shareText6 = (TextView) item.findViewById(IdRes.shareText6);
            shareText6.setText(text6);
            share6.setTag(tag6);
            share6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            Drawable drawable6 = DrawableUtils.loadDrawable(getContext(), image6);
            if (drawable6 != null) {
                share6.setBackgroundDrawable(drawable6);
            }


            if (tag7.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new7);
            }
            View share7 = item.findViewById(IdRes.shareImage7);
            TextView shareText7 = (TextView) item.findViewById(IdRes.shareText7);
            shareText7.setText(text7);
            share7.setTag(tag7);
            share7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            Drawable drawable7 = DrawableUtils.loadDrawable(getContext(), image7);
            if (drawable7 != null) {
                share7.setBackgroundDrawable(drawable7);
            }


            // The layout must contain all eight shareImageN and shareTextN ids. A missing one
            // comes back null, and the following setText or setTag throws an exception that the
            // catch below does not handle.
            if (tag8.equalsIgnoreCase("sync_instagram")) {
                //showInstagramNewFlag
                newFlagView = item.findViewById(IdRes.flag_new8);
            }
            View share8 = item.findViewById(IdRes.shareImage8);
            TextView shareText8 = (TextView) item.findViewById(IdRes.shareText8);
            shareText8.setText(text8);
            share8.setTag(tag8);
            share8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView != v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                    }

                    v.setSelected(true);
                    if (listener != null) {
                        listener.onShareItemClick((String) v.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            Drawable drawable8 = DrawableUtils.loadDrawable(getContext(), image8);
            if (drawable8 != null) {
                share8.setBackgroundDrawable(drawable8);
            }
            // The row is appended only after all eight slots are filled. If a
            // Resources.NotFoundException is thrown first, the row is dropped and the message is
            // logged, but any newFlagView already recorded stays set.
            shareLayout.addView(item);
        }catch (Resources.NotFoundException e){
            Log.e("ShareHorizentalScrollVi", e.getMessage());
        }
    }

    /**
     * Called from both constructors. A scroll view may host only one direct child, so a second
     * call would fail when it adds another LinearLayout.
     */
    public final void setupItems() {
        shareLayout = new LinearLayout(getContext());
        // Matches the parent's width and lays the slots out side by side; once the row is wider
        // than the view, the horizontal scroll view scrolls it.
        shareLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);

        addView(shareLayout);

        // The choice is made once, from the default locale at construction. Language "zh" gets the
        // first set and any other language gets the second; a later locale change does not rebuild
        // the row.
        if (Locale.getDefault().getLanguage().compareTo("zh") == 0) {
            addShareItems(DrawableIds.sync_more, "sync_more", "更多",
                    DrawableIds.sync_moments, "sync_moment", "朋友圈",
                    DrawableIds.sync_wechat, "sync_wechat", "微信好友",
                    DrawableIds.sync_qqzone, "sync_qqzone", "QQ空间",
                    DrawableIds.sync_qq, "sync_qq", "QQ",
                    DrawableIds.sync_sina, "sync_sina", "新浪微博",
                    DrawableIds.sync_fb, "sync_facebook", "Facebook",
                    DrawableIds.sync_instagram, "sync_instagram", "Instagram"

            );
        } else {
            // Both sets begin with the sync_more target; sync_facebook, sync_instagram,
            // sync_moment and sync_sina appear in both, at different positions.
            addShareItems(DrawableIds.sync_more, "sync_more", "More",
                    DrawableIds.sync_messenger, "sync_messenger", "Messenger",
                    DrawableIds.sync_fb, "sync_facebook", "Facebook",
                    DrawableIds.sync_instagram, "sync_instagram", "Instagram",
                    DrawableIds.sync_twitter, "sync_twitter", "Twitter",
                    DrawableIds.sync_whatsapp, "sync_line", "Line",
                    DrawableIds.sync_moments, "sync_moment", "Moments",
                    DrawableIds.sync_sina, "sync_sina", "Weibo"
            );

        }
    }
    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setmCallback(ShareItemListener listener){
        this.listener = listener;
    }
}
