/*
 * Groups certificates by subject name so that a certificate's issuer can be looked up. findIssuer
 * takes the candidates whose subject equals the certificate's issuer name and tries them in
 * insertion order. It returns the first one whose public key verifies the certificate's signature.
 * Equality and hashCode depend only on this map.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements IssuerIndex {
    /**
     * Linked map and sets keep insertion order, so candidates are tried in the order passed to the
     * constructor; equal certificates collapse into one set entry.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesByPrincipal = new LinkedHashMap();

    public CertificateIssuerIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.certificatesByPrincipal.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>(1);
                this.certificatesByPrincipal.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
        // No certificate with a matching subject gives null straight away.
        Set<X509Certificate> set = this.certificatesByPrincipal.get(certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                certificate.verify(publicKey);
                return candidate;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof CertificateIssuerIndex) && ((CertificateIssuerIndex) obj).certificatesByPrincipal.equals(this.certificatesByPrincipal);
    }

    @Override
    public int hashCode() {
        return this.certificatesByPrincipal.hashCode();
    }
}
