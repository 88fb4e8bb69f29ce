package unnamed;

/** A dust / grain overlay (assetPath = the dust image). */
public class DustFilterInfo extends FilterInfo {
}
