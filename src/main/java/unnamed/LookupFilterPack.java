package unnamed;

import java.util.ArrayList;

/** A store pack of filters of one kind (packType), with a big preview image. */
public class LookupFilterPack extends FilterItem {
    public FilterType packType;
    public String bigImagePath;
    public ResourceSource resourceSource;
    public boolean isNew;
    public final ArrayList<FilterInfo> listArray = new ArrayList<>();
}
