// Stand-in for the wysaid GL image view: no GL filtering here, it holds the bitmap it is given and shows it unfiltered.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
