// Stand-in for the ad and analytics SDK start-up: there is no SDK to start.
package unnamed;

import android.content.Context;

public class SdkInitializer {

    public static void initialize(Context context) {
    }
}
