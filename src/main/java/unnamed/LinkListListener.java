package unnamed;

import android.view.View;

/** Taps in a LinkRecylerView: a group, a swatch inside a group, or the more button. */
public interface LinkListListener {
    void onListInfoClick(FilterItem info);

    void onItemClick(FilterBase info);

    void onMoreClick(View moreButton);
}
