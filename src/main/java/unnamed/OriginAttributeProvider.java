/*
 * DataProvider for OriginAttributeData, registered under the name "OriginAttributeProvider".
 */
package unnamed;

public final class OriginAttributeProvider extends DataProvider<OriginAttributeData> {

    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
    }
}
