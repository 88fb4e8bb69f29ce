package unnamed;

/**
 * A photo file in the picker, with how many times it is picked.
 */
public class PhotoItem {
    public final String path;
    private int count;

    public PhotoItem(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
