package unnamed;

import java.security.cert.X509Certificate;

public interface IssuerIndex {
    /**
     * Returns the certificate that issued and signed the given one, or null.
     */
    X509Certificate findIssuer(X509Certificate certificate);
}
