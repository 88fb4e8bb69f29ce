package unnamed;

import java.util.ArrayList;

/** The layouts of the layout list. */
public class LayoutInfoProvider {

    public static ArrayList<CollageLayoutInfo> getAllLayouts() {
        ArrayList<CollageLayoutInfo> list = new ArrayList<>();
        list.add(new CollageLayoutInfo(0, 0, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 1, 0.5f, 0, 0.5f, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 0.5f, 0.5f, 0.5f, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 1, 0.5f, 0, 0.5f, 0.5f, 1, 0.5f, 0.5f, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 1f / 3, 1, 1f / 3, 0, 2f / 3, 1, 2f / 3, 0, 1, 1));
        list.add(new CollageLayoutInfo(0, 0, 0.5f, 0.5f, 0.5f, 0, 1, 0.5f, 0, 0.5f, 0.5f, 1, 0.5f, 0.5f, 1, 1));
        return list;
    }
}
