package com.vivo.unionsdk.hostname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Wildcard names and IP addresses are not covered: the patterns they hinge on are hidden strings. */
public class HostnameVerifierImplTest {
    /** Self-signed by openssl: CN=www.example.com, SAN DNS:www.example.com, DNS:Booking.Example.ORG, email:mail@example.net. */
    private static final String SAN_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIB0DCCAXagAwIBAgIUW/pEANbiO0R1civ6Su/aA1wJc5QwCgYIKoZIzj0EAwIw\n"
            + "GjEYMBYGA1UEAwwPd3d3LmV4YW1wbGUuY29tMCAXDTI2MTIxNjAxMTgyMFoYDzIx\n"
            + "MjYxMTIyMDExODIwWjAaMRgwFgYDVQQDDA93d3cuZXhhbXBsZS5jb20wWTATBgcq\n"
            + "hkjOPQIBBggqhkjOPQMBBwNCAAQo8WrCkNHMj2klzYO/6plObWYcNzB8PiRjL8HB\n"
            + "6Gq6WdF6Ohbyxjjhsn/u7dnoQ4LyEvuym0UqbFZMTyRX7/yDo4GXMIGUMB0GA1Ud\n"
            + "DgQWBBRR8NWksBmoDllXChoxuh2QuOVSEDAfBgNVHSMEGDAWgBRR8NWksBmoDllX\n"
            + "Choxuh2QuOVSEDAPBgNVHRMBAf8EBTADAQH/MEEGA1UdEQQ6MDiCD3d3dy5leGFt\n"
            + "cGxlLmNvbYITQm9va2luZy5FeGFtcGxlLk9SR4EQbWFpbEBleGFtcGxlLm5ldDAK\n"
            + "BggqhkjOPQQDAgNIADBFAiEAxyj9WP11XhCV7baQ/6A9cO5+sH4v8znmDCNkBxEi\n"
            + "GsQCICSTGr4M9NhtMsGW+QsQmY6vEuRmT027qTTw0CgOX+yg\n"
            + "-----END CERTIFICATE-----\n";
    /** Self-signed by openssl: CN=www.example.com and no subject alternative names. */
    private static final String NO_SAN_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBhDCCASugAwIBAgIUYj7ml/GA+UTx+tuPVz2Roc76L+EwCgYIKoZIzj0EAwIw\n"
            + "GjEYMBYGA1UEAwwPd3d3LmV4YW1wbGUuY29tMCAXDTI2MTIxNjAxMTczNFoYDzIx\n"
            + "MjYxMTIyMDExNzM0WjAaMRgwFgYDVQQDDA93d3cuZXhhbXBsZS5jb20wWTATBgcq\n"
            + "hkjOPQIBBggqhkjOPQMBBwNCAAQm7Zhk8J33OGcPBY6/sG8HRmhauNwh8+zghtRa\n"
            + "PRJmnak30uYfLGzmq08tAqXZbRmnpHsWCJuPUPhPnY3IRCs9o00wSzAdBgNVHQ4E\n"
            + "FgQUYduYGAvwiSamAN7FC1LQj0EQ45kwHwYDVR0jBBgwFoAUYduYGAvwiSamAN7F\n"
            + "C1LQj0EQ45kwCQYDVR0TBAIwADAKBggqhkjOPQQDAgNHADBEAiAjImiNQU0/8m2m\n"
            + "DbqpRHUoUlGbPji1MavhZVkrqVoOoAIgSXaZbw+11+yt5PNv8KRF37uhr3jyc4Jx\n"
            + "X+FLuCMc7YE=\n"
            + "-----END CERTIFICATE-----\n";

    private final HostnameVerifierImpl verifier = new HostnameVerifierImpl(false);

    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    /** A session that only answers getPeerCertificates. */
    private static SSLSession session(Certificate... peer) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> {
                    if (peer.length == 0) {
                        throw new SSLPeerUnverifiedException("no peer");
                    }
                    return peer;
                });
    }

    @Test
    public void acceptsAHostTheCertificateNames() throws Exception {
        assertTrue(verifier.verify("www.example.com", session(cert(SAN_CERT))));
    }

    @Test
    public void comparesNamesWithoutCase() throws Exception {
        assertTrue(verifier.verifyHost("BOOKING.example.org", cert(SAN_CERT)));
    }

    @Test
    public void rejectsAHostTheCertificateDoesNotName() throws Exception {
        assertFalse(verifier.verify("example.com", session(cert(SAN_CERT))));
    }

    @Test
    public void onlyDnsNamesOfTheCertificateCount() throws Exception {
        assertFalse(verifier.verifyHost("mail@example.net", cert(SAN_CERT)));
    }

    @Test
    public void doesNotFallBackToTheCommonName() throws Exception {
        assertFalse(verifier.verifyHost("www.example.com", cert(NO_SAN_CERT)));
    }

    @Test
    public void rejectsANonAsciiHostEvenIfItLowerCasesToANamedOne() throws Exception {
        // U+212A KELVIN SIGN lower-cases to 'k', so this would match "booking.example.org." without the ASCII check
        assertFalse(verifier.verifyHost("Boo\u212Aing.example.org", cert(SAN_CERT)));
    }

    @Test
    public void rejectsASessionWithoutAVerifiedPeer() {
        assertFalse(verifier.verify("www.example.com", session()));
    }
}
