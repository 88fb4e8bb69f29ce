package unnamed;

/**
 * Data about where the app was installed from, as handed out by OriginAttributeProvider.
 */
public class OriginAttributeData {
}
