/*
 * Builds, in code, a horizontal row: a padded, centred text button on the left and a RecyclerView
 * filling the rest of the width. Both are public fields, so callers set the button's text and the
 * list's adapter.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A type button (its label shows the current type) beside a horizontal list. */
public class TypeBtnRecylerView extends LinearLayout {
    public TextView typeButton;
    public RecyclerView recyclerView;

    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 8 dp to pixels for the button padding; at density 2 this gives 16 px on every
        // side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        typeButton = new TextView(context);
        typeButton.setPadding(pad, pad, pad, pad);
        typeButton.setGravity(Gravity.CENTER);
        addView(typeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        // Width 0 with weight 1 gives the list all the width the button leaves over.
        addView(recyclerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
