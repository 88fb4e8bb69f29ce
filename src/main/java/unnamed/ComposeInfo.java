package unnamed;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;

/** A collage layout: its areas as fractions (0..1) of a square. */
public class ComposeInfo implements PuzzleLayout {
    private final ArrayList<RectF> areas = new ArrayList<>();

    /** Takes each area as four numbers: left, top, right, bottom. */
    public ComposeInfo(float... bounds) {
        for (int i = 0; i + 3 < bounds.length; i += 4) {
            areas.add(new RectF(bounds[i], bounds[i + 1], bounds[i + 2], bounds[i + 3]));
        }
    }

    @Override
    public int getAreaCount() {
        return areas.size();
    }

    @Override
    public RectF getArea(int index) {
        return areas.get(index);
    }
}
