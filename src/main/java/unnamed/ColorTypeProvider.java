package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The colour types offered for colour blending: the four group colours of the colour catalogue. */
public final class ColorTypeProvider {

    private ColorTypeProvider() {
    }

    /** Colour ints, in catalogue group order. */
    public static ArrayList<Integer> getColorTypeList(Context context) {
        ArrayList<Integer> list = new ArrayList<>();
        int[] ids = {R.color.bgcolor_salmon, R.color.bgcolor_skyblue, R.color.bgcolor_tomato, R.color.bgcolor_blue_l};
        for (int id : ids) {
            list.add(context.getResources().getColor(id));
        }
        return list;
    }
}
