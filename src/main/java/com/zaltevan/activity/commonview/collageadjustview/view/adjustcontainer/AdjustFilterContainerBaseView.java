/*
 * Base panel for adjustment controls that routes slider values to a shared delegate. The delegate
 * supplies the current filter, a fallback list of group filters, an optional GL view and a value
 * tip. Every delegate-driven method does nothing, or returns a default, while the delegate is
 * null. Subclasses read starting values with getFilterInfo, push slider values with
 * applyFilterValue, and are told through onDelegateChanged each time the delegate is replaced.
 * Dragging a slider shows the formatted value in the delegate's tip, and releasing it hides the
 * tip.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DecimalFormat;
import java.util.List;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.ImageGLSurfaceView;

import unnamed.AdjustConfig;
import unnamed.AdjustDelegate;
import unnamed.FilterType;
import unnamed.GroupFilter;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class AdjustFilterContainerBaseView extends ConstraintLayout implements TwoLineSeekBar.OnSeekBarChangeListener {
    /**
     * Null until setFilterDelegate is called; each method that uses it checks for null first.
     */
    public unnamed.AdjustDelegate filterDelegate = null;

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hook for subclasses, called right after every delegate assignment, including an assignment
     * of null.
     */
    public void onDelegateChanged() {

    }

    @Override
    public void onProgressChanged(TwoLineSeekBar seekbar, float progress, float progressPer) {
        // The pattern ##0.00 keeps at least one integer digit and exactly two decimals, so 3.5
        // shows as 3.50 and 0.5 as 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String value = decimalFormat.format(progress);
        updateValueText(value, true);
    }

    @Override
    public void onStartTrackingTouch(TwoLineSeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(TwoLineSeekBar seekbar, float progress, float progressPer) {
        // An empty text with show=false hides the tip once the drag ends.
        updateValueText("", false);
    }

    public void setFilterDelegate(unnamed.AdjustDelegate adjustDelegate) {
        this.filterDelegate = adjustDelegate;
        onDelegateChanged();
    }

    /**
     * The current filter is tried first, then the first entry of the group filter list. When there
     * is no delegate, no filter, or no config for filterType, a new default AdjustConfig is
     * returned, so callers never receive null.
     */
    public unnamed.AdjustConfig getFilterInfo(unnamed.FilterType filterType) {
        if (this.filterDelegate != null) {
            unnamed.GroupFilter currentFilter = this.filterDelegate.getCurrentFilter();
            if (currentFilter == null) {
                List<unnamed.GroupFilter> groupFilters = this.filterDelegate.getGroupFilters();
                if (groupFilters != null && groupFilters.size() > 0) {
                    currentFilter = groupFilters.get(0);
                }
            }
            if (currentFilter != null) {
                unnamed.AdjustConfig filterInfo = currentFilter.getFilterConfig(filterType);
                if (filterInfo != null) {
                    return filterInfo;
                }
            }
        }
        return new unnamed.AdjustConfig();
    }

    public void inflateLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);
    }

    /**
     * The route depends on the delegate's filter view. With no view, the value is stored on the
     * filters and the delegate is notified with savePreview. With a camera or image GL view, the
     * value is pushed to that view through the filter, and a view of any other type is ignored. On
     * every route, only the current filter is updated when one exists; otherwise each group filter
     * gets the same value.
     */
    public void applyFilterValue(FilterType filterType, float progress, boolean savePreview) {
        if (this.filterDelegate != null) {
            Object targetView = this.filterDelegate.getFilterView();
            if (targetView == null) {
                unnamed.GroupFilter currentFilter = this.filterDelegate.getCurrentFilter();
                if (currentFilter != null) {
                    currentFilter.setFilterValue(progress, filterType);
                } else {
                    List<unnamed.GroupFilter> groupFilters = this.filterDelegate.getGroupFilters();
                    if (groupFilters != null) {
                        for (int i = 0; i < groupFilters.size(); i++) {
                            unnamed.GroupFilter groupFilter = groupFilters.get(i);
                            groupFilter.setFilterValue(progress, filterType);
                        }
                    }
                }
                // Runs even when neither a current filter nor a list existed, so the delegate is
                // notified on every no-view call.
                this.filterDelegate.onFilterValueChanged(savePreview);
            } else {
                if (this.filterDelegate.getFilterView() instanceof org.wysaid.view.CameraGLSurfaceViewWithFrameRender) {
                    unnamed.GroupFilter currentFilter = this.filterDelegate.getCurrentFilter();
                    if (currentFilter != null) {
                        currentFilter.updateCameraValue(progress, filterType, (CameraGLSurfaceViewWithFrameRender) this.filterDelegate.getFilterView());
                    } else {
                        List<unnamed.GroupFilter> groupFilters = this.filterDelegate.getGroupFilters();
                        if (groupFilters != null) {
                            for (int i = 0; i < groupFilters.size(); i++) {
                                unnamed.GroupFilter groupFilter = groupFilters.get(i);
                                groupFilter.updateCameraValue(progress, filterType, (CameraGLSurfaceViewWithFrameRender) this.filterDelegate.getFilterView());
                            }
                        }
                    }
                } else if (this.filterDelegate.getFilterView() instanceof ImageGLSurfaceView) {
                    unnamed.GroupFilter currentFilter = this.filterDelegate.getCurrentFilter();
                    if (currentFilter != null) {
                        currentFilter.updateImageValue(progress, filterType, (ImageGLSurfaceView) this.filterDelegate.getFilterView());
                    } else {
                        List<unnamed.GroupFilter> groupFilters = this.filterDelegate.getGroupFilters();
                        if (groupFilters != null) {
                            for (int i = 0; i < groupFilters.size(); i++) {
                                unnamed.GroupFilter groupFilter = groupFilters.get(i);
                                groupFilter.updateImageValue(progress, filterType, (ImageGLSurfaceView) this.filterDelegate.getFilterView());
                            }
                        }
                    }
                }
            }
        }
    }

    public void updateValueText(String text, boolean show) {
        if (this.filterDelegate != null) {
            this.filterDelegate.showValueTip(text, show);
        }
    }
}
