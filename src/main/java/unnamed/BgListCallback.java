/*
 * Receives the background groups that BgColorRepository.loadBgList builds or reuses.
 */
package unnamed;

import java.util.ArrayList;

public interface BgListCallback {
    void onListLoaded(ArrayList<FilterItem> items);
}
