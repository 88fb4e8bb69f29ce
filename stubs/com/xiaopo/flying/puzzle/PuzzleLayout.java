// Stand-in for the puzzle library's layout type (library not served): the areas of a collage.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

/** A collage layout: its areas as fractions (0..1) of a square. */
public interface PuzzleLayout {
    int getAreaCount();

    RectF getArea(int index);
}
