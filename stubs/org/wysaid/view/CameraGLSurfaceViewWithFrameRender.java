// Stand-in for the wysaid GL camera preview view: no camera or GL here, it holds the frame it is given and shows it unfiltered.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CameraGLSurfaceViewWithFrameRender extends ImageView {

    public CameraGLSurfaceViewWithFrameRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
