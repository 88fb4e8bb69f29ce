package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the two product type strings this class recognizes.
 */
public final class ProductTypeValidator {
    public static final List<String> SUPPORTED_TYPES =
            Arrays.asList("inapp", "subs");

    public static void checkSupported(String productType) {
        // The outcome of the check is not acted upon.
        SUPPORTED_TYPES.contains(productType);
        String message = "Unsupported product: " + productType;
    }
}
