/*
 * Plain JUnit tests of CertificateIssuerIndex, which holds candidate certificates and finds the
 * one that issued a given certificate. Three PEM certificates are parsed once when the class
 * loads. Because CA and OTHER_CA share a subject name, a name match alone is not enough and
 * findIssuer must check the signature with the candidate's key. The tests cover candidate order,
 * null when no candidate verifies, and equality and hashCode of indexes built from the same
 * certificates.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateIssuerIndexTest {
    // EC P-256, by openssl: CA and OTHER_CA are self-signed CN=CA with their own keys; CA signed LEAF.
    private static final X509Certificate CA = certificate("""
        -----BEGIN CERTIFICATE-----
        MIIBFTCBvQIUb5aGUZLjP835AEuPiUcG2YLW7zYwCgYIKoZIzj0EAwIwDTELMAkG
        A1UEAwwCQ0EwIBcNMjYxMjE2MTEwNDM0WhgPMjEyNjExMjIxMTA0MzRaMA0xCzAJ
        BgNVBAMMAkNBMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEOGu90FcOf9kZeEwh
        6BGUARbyiPNDAsnReKN+qgWTCH/so/TdcvH9wgtGl95AfclKHN3CxPyfO0mCb4dJ
        vS4o6jAKBggqhkjOPQQDAgNHADBEAiA5vcrOwqVbY2u0ytTyfBDZ3jcyK6FSEt5F
        8t7M8s76IgIgIg7oxYkEXTrPz5DHwNGUxPtqiUEDmJqp9UHD5T578VA=
        -----END CERTIFICATE-----
        """);
    private static final X509Certificate OTHER_CA = certificate("""
        -----BEGIN CERTIFICATE-----
        MIIBFjCBvQIUZoaOSga+qUAa2Ri+mATAD4hS9MkwCgYIKoZIzj0EAwIwDTELMAkG
        A1UEAwwCQ0EwIBcNMjYxMjE2MTEwNDM0WhgPMjEyNjExMjIxMTA0MzRaMA0xCzAJ
        BgNVBAMMAkNBMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEMXwBTQxNypmTek92
        P7TnMyK4sKtORKxx503Nofo109lqgPQJ3U7ImU5zEcSedx2mctAUIDA9jOVca22T
        ZCNHqDAKBggqhkjOPQQDAgNIADBFAiEAj2S5TuWH8jPCCPS3OchvgJLjyMXnuZuw
        DzbVuodlxy0CIAHgPmQGboK3TiVRx05Ao1eD5Jx4o11q/0w4r7X+WgMb
        -----END CERTIFICATE-----
        """);
    private static final X509Certificate LEAF = certificate("""
        -----BEGIN CERTIFICATE-----
        MIIBFzCBvwIUQjULJgjn535t0zlLu/5rsW+zynEwCgYIKoZIzj0EAwIwDTELMAkG
        A1UEAwwCQ0EwIBcNMjYxMjE2MTEwNDM0WhgPMjEyNjExMjIxMTA0MzRaMA8xDTAL
        BgNVBAMMBExlYWYwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARCNGZCNa3xl33i
        20derMt4lIxy7ExS0N4syQ5g0urk1310v98NjE4N0oQrUzgK2TcwSkq1Ib6oeD6s
        W7oMQgtBMAoGCCqGSM49BAMCA0cAMEQCIFlMZgtxFfyTek0MEPQFZWc2w8QDMzLB
        Jj5WWmFB8vfHAiAqxxQ9O1MH7lw0gdsSa5kqA3kTi3yF5l4CknoFFRQ7mQ==
        -----END CERTIFICATE-----
        """);

    /**
     * The text blocks lose their common indentation, so the parser sees plain PEM lines;
     * GeneralSecurityException covers the factory's CertificateException, and rethrowing it as
     * AssertionError makes a bad certificate fail loudly.
     */
    private static X509Certificate certificate(String pem) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void findsTheCandidateNamedAsIssuerWhoseKeyVerifies() {
        assertSame(CA, new CertificateIssuerIndex(CA).findIssuer(LEAF));
        // LEAF did not sign itself, so an index holding only LEAF finds no issuer.
        assertNull(new CertificateIssuerIndex(LEAF).findIssuer(LEAF));
        // Indexes built from the same certificates in the same order are equal and have equal hash
        // codes.
        assertEquals(new CertificateIssuerIndex(CA, OTHER_CA), new CertificateIssuerIndex(CA, OTHER_CA));
        assertEquals(new CertificateIssuerIndex(CA, OTHER_CA).hashCode(), new CertificateIssuerIndex(CA, OTHER_CA).hashCode());
        assertNotEquals(new CertificateIssuerIndex(CA), new CertificateIssuerIndex(OTHER_CA));
    }

    @Test
    public void failedVerificationMovesToTheNextCandidate() {
        // OTHER_CA comes first and matches by name, but its key fails verification, so the search
        // goes on to CA.
        assertSame(CA, new CertificateIssuerIndex(OTHER_CA, CA).findIssuer(LEAF));
        // With only the wrong key available the result is null, not the name match.
        assertNull(new CertificateIssuerIndex(OTHER_CA).findIssuer(LEAF));
    }
}
