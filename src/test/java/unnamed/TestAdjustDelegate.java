package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tests' AdjustDelegate: real GroupFilters, and a log of what the panels tell it. */
public class TestAdjustDelegate implements AdjustDelegate {
    public GroupFilter current = new GroupFilter();
    public List<GroupFilter> group = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    public GroupFilter getCurrentFilter() { return current; }
    public List<GroupFilter> getGroupFilters() { return group; }
    public void requestRender(boolean update) { log.add("render"); }
    public void onComplete() { log.add("complete"); }
    public void showValueTip(String text, boolean show) { log.add("tip " + text + " " + show); }
    public void onFilterSelected(FilterInfo info) { log.add("selected " + info.name); }
    public Object getFilterView() { return null; }
    public void onFilterValueChanged(boolean save) { log.add("changed " + save); }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets layout, posted work and the 300 ms panel animations run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Scrolls the list to the item and taps it. */
    public static void tap(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Touches the bar at its start, drags to the fraction of its width and lets go there. */
    public static void drag(View bar, float fraction) {
        float y = bar.getHeight() / 2f;
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 19, MotionEvent.ACTION_UP, x, y, 0));
    }
}
