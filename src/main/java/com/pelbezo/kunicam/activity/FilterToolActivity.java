package com.pelbezo.kunicam.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridaren.view.collageview.TcollageImageFilterContainerView;
import com.camera.hipstamatic.pro.R;

import java.util.Collections;
import java.util.List;

import unnamed.AdjustDelegate;
import unnamed.FilterInfo;
import unnamed.GroupFilter;

/**
 * Base of the screens that show the filter tool on one image (the photo editor and the camera):
 * the tool's AdjustDelegate, the panel area that shows one tool at a time, and the value tip.
 * The layout holds panel_area (with filter_panel in it) and value_tip.
 */
public abstract class FilterToolActivity extends AppBaseActivity implements AdjustDelegate {

    /** The filter of the one image. */
    protected final GroupFilter groupFilter = new GroupFilter();
    protected TcollageImageFilterContainerView filterPanel;

    /** Call after setContentView. */
    protected void initFilterTool() {
        filterPanel = findViewById(R.id.filter_panel);
        filterPanel.setListener(this);
    }

    /** Shows the filter tool on the tab with this title. */
    protected void openFilterTool(String title) {
        showPanel(filterPanel);
        filterPanel.selectTitle(title);
    }

    /** Shows this panel of the panel area and hides the others. */
    protected void showPanel(View panel) {
        ViewGroup panelArea = findViewById(R.id.panel_area);
        for (int i = 0; i < panelArea.getChildCount(); i++) {
            View child = panelArea.getChildAt(i);
            child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
        }
    }

    protected void closePanel() {
        showPanel(null);
    }

    @Override
    public GroupFilter getCurrentFilter() {
        return groupFilter;
    }

    @Override
    public List<GroupFilter> getGroupFilters() {
        return Collections.singletonList(groupFilter);
    }

    @Override
    public void requestRender(boolean update) {
        ((View) getFilterView()).invalidate();
    }

    @Override
    public void onComplete() {
        closePanel();
    }

    @Override
    public void showValueTip(String text, boolean show) {
        TextView tip = findViewById(R.id.value_tip);
        tip.setText(text);
        tip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFilterSelected(FilterInfo filterInfo) {
    }

    @Override
    public void onFilterValueChanged(boolean savePreview) {
    }
}
