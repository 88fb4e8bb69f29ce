package unnamed;

/** Where an item's files are: shipped in the app's assets. */
public enum ResourceSource {
    ASSET
}
