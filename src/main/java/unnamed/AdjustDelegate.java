package unnamed;

import java.util.List;

/**
 * Handed to the filter panels by the screen that shows them. The current filter (one edited
 * photo) wins over the group list (all photos).
 */
public interface AdjustDelegate {
    GroupFilter getCurrentFilter();

    List<GroupFilter> getGroupFilters();

    void requestRender(boolean update);

    /** The panel's complete button was tapped. */
    void onComplete();

    /** Shows (true) or hides (false) a short tip such as a slider value or a filter name. */
    void showValueTip(String text, boolean show);

    /** A filter item was picked; told before it is applied. */
    void onFilterSelected(FilterInfo filterInfo);

    /** The view that draws the photo: null, a CameraGLSurfaceViewWithFrameRender or an ImageGLSurfaceView. */
    Object getFilterView();

    /** An adjust slider changed a value; savePreview is true on release. */
    void onFilterValueChanged(boolean savePreview);
}
