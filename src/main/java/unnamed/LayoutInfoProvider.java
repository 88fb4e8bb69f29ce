/*
 * Builds the list of collage layouts offered for picking. Each CollageLayoutInfo gets a flat run
 * of floats, four per area in the order left, top, right, bottom, as fractions from 0 to 1 of the
 * collage. A new list is built on every call.
 */
package unnamed;

import java.util.ArrayList;

/** The layouts of the layout list. */
public class LayoutInfoProvider {

    public static ArrayList<CollageLayoutInfo> getAllLayouts() {
        ArrayList<CollageLayoutInfo> list = new ArrayList<>();
        list.add(new CollageLayoutInfo(0, 0, 1, 1));
        // Two areas side by side: left half (0,0)-(0.5,1) and right half (0.5,0)-(1,1).
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 1, 0.5f, 0, 0.5f, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 0.5f, 0.5f, 0.5f, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 1, 0.5f, 0, 0.5f, 0.5f, 1, 0.5f, 0.5f, 1, 1));
        // 1f / 3 makes float division; 1 / 3 would be integer 0 and collapse the columns.
        list.add(new CollageLayoutInfo(0, 0, 1f / 3, 1, 1f / 3, 0, 2f / 3, 1, 2f / 3, 0, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 0.5f, 0.5f, 0, 1, 0.5f, 0, 0.5f, 0.5f, 1, 0.5f, 0.5f, 1, 1));
        // Five to nine areas, as many as the collage picker allows.
        list.add(rows(2, 3));
        list.add(rows(3, 3));
        list.add(rows(3, 4));
        list.add(rows(4, 4));
        list.add(rows(3, 3, 3));
        return list;
    }

    /** Rows of equal height, top to bottom, each of its count of equal cells. */
    private static CollageLayoutInfo rows(int... cells) {
        int count = 0;
        for (int row : cells) {
            count += row;
        }
        float[] bounds = new float[count * 4];
        int i = 0;
        for (int row = 0; row < cells.length; row++) {
            for (int cell = 0; cell < cells[row]; cell++) {
                // The casts to float keep cell / cells[row] from being integer division.
                bounds[i++] = (float) cell / cells[row];
                bounds[i++] = (float) row / cells.length;
                bounds[i++] = (float) (cell + 1) / cells[row];
                bounds[i++] = (float) (row + 1) / cells.length;
            }
        }
        return new CollageLayoutInfo(bounds);
    }
}
