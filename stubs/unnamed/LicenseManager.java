// Stand-in for the licence server client: the server is never asked, so no licence is ever granted.
package unnamed;

import android.app.Application;

public class LicenseManager {
    /**
     * Gives the running app's base64 licence public key, or "N" when it has none.
     */
    public interface PublicKeyProvider {
        String getPublicKey();
    }

    public final PublicKeyProvider keyProvider;

    public LicenseManager(Application application, PublicKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }
}
