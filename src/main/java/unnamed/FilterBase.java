package unnamed;

/**
 * Common base of every catalogue entry (filters, packs, fonts, frames): a name and a lock type.
 */
public class FilterBase {
    public String name;
    /** USE = free; LOCK_WATCHADVIDEO = needs an unlock. */
    public LockType lockType = LockType.USE;
    private String thumbnail;

    /** The key under which an unlock of this entry is stored (see FilterLockUtil.isUnlocked). */
    public String getLockKey() {
        return name;
    }

    /** Path or URL of the image that stands for this entry. */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
