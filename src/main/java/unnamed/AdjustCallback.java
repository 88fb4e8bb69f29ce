package unnamed;

import android.view.View;

/** What a filter list (FilterAdapter) tells its panel. */
public interface AdjustCallback {
    /** A list item was tapped; holder is the store item that unlocks it. */
    void onItemClick(FilterItem holder, FilterInfo filterInfo, int position);

    /** The selected item was tapped again: open or toggle the strength slider, from this view. */
    void setCurSliderState(View view);
}
