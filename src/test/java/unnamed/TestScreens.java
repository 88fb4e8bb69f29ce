package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** What the editor tests share: photos the test writes, the tools of a bottom bar, touches. */
public class TestScreens {

    /** Writes a PNG of one colour into the device's Pictures folder. */
    public static File writePhoto(String name, int width, int height, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the button of the bottom bar whose label is the string. */
    public static void tool(Activity activity, int barId, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(barId).findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle();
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

    /** Touches the view at its start, drags to the fraction of its width and lets go there. */
    public static void drag(View bar, float fraction) {
        float y = bar.getHeight() / 2f;
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 19, MotionEvent.ACTION_UP, x, y, 0));
    }
}
