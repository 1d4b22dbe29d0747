/*
 * Checks whether a TLS peer's certificate is valid for the host being connected to. verify takes
 * the first certificate of the session and passes it to verifyHost. Hosts matching HOST_PATTERN
 * are compared exactly, ignoring case, with the certificate's iPAddress alternative names. All
 * other hosts go to matchDnsName, which tries each dNSName entry through matchHostname. Only
 * subject alternative names are read, and the strictWildcards flag, fixed at construction, adds
 * one extra wildcard rule.
 */
package com.vivo.unionsdk.hostname;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public final class HostnameVerifierImpl implements HostnameVerifier {
    /**
     * Compiled once in the static block and shared by every instance; it decides which hosts take
     * the IP-address path in verifyHost.
     */
    private static final Pattern HOST_PATTERN;
    static {
        HOST_PATTERN =
                Pattern.compile(OOooOO0.OOo0o0O(new byte[]{}, 243));
    }
    /**
     * When true, matchHostname also rejects a wildcard name if, after dropping its first two
     * characters and trailing dot, no dot remains.
     */
    private final boolean strictWildcards;

    public HostnameVerifierImpl(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }
    public static boolean isValidHost(String host) {
        return HOST_PATTERN.matcher(host).matches();
    }
    private boolean matchIpAddress(String ipAddress,
            X509Certificate certificate) {
        // 7 = iPAddress subject alternative name
        List<String> subjectAlts =
                getSubjectAltNames(certificate, 7);
        // One equal entry is enough; a certificate without iPAddress entries yields an empty list
        // and so false.
        for (int i = 0, size = subjectAlts.size(); i < size; ++i) {
            if (ipAddress.equalsIgnoreCase(subjectAlts.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHost(String host, X509Certificate cert) {
        return isValidHost(host) ? matchIpAddress(host, cert) : matchDnsName(
                host, cert);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            X509Certificate certificate =
                    (X509Certificate) session.getPeerCertificates()[0];
            return verifyHost(host, certificate);
        } catch (SSLException e) {
            return false;
        }
    }
    private boolean matchDnsName(String host, X509Certificate cert) {
        // Hosts with non-printable or non-ASCII characters are refused before lowercasing; the US
        // locale keeps lowercasing independent of the device language.
        if (!isPrintableAscii(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);

        // 2 = dNSName subject alternative name
        List<String> subjectAlts =
                getSubjectAltNames(cert, 2);
        for (int i = 0, size = subjectAlts.size(); i < size; ++i) {
            if (matchHostname(host, subjectAlts.get(i))) {
                return true;
            }
        }
        return false;
    }
    private static List<String> getSubjectAltNames(X509Certificate certificate,
            int type) {

        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames =
                    certificate.getSubjectAlternativeNames();
            // getSubjectAlternativeNames returns null when the certificate has no such extension,
            // so that case gives an empty list.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> c : subjectAltNames) {
                // Each entry is a list whose first element is the Integer name type and whose
                // second is the value; for types 2 and 7 that value is a String, so the cast below
                // holds for the types asked for here.
                if ((c == null) || (c.size() < 2)) {
                    continue;
                }
                Integer altNameType = (Integer) c.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType.intValue() != type) {
                    continue;
                }
                String altName = (String) c.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
    private boolean matchHostname(String host, String hostName) {
        // Null or empty names, and names starting or ending with the listed markers, never match.
        if ((host == null) || (host.length() == 0)
                || host.startsWith(OOo0o0O.OOo0o0O(new byte[]{}, 90))
                || host.endsWith(OOo0o0O.OOo0o0O(new byte[]{}, 230))
                || (hostName == null) || (hostName.length() == 0)
                || hostName.startsWith(OOo0o0O.OOo0o0O(new byte[]{}, 21))
                || hostName.endsWith(OOo0o0O.OOo0o0O(new byte[]{}, 66))) {
            return false;
        }

        // Appending a dot to both sides when missing makes a name with and without a final dot
        // compare equal, and gives the suffix checks below a fixed terminator.
        if (!host.endsWith(OOooOO0.OOo0o0O(new byte[]{}, 119))) {
            host += ".";
        }
        if (!hostName.endsWith(OOo0o0O.OOo0o0O(new byte[]{}, 124))) {
            hostName += ".";
        }
        if (!isPrintableAscii(hostName)) {
            return false;
        }

        hostName = hostName.toLowerCase(Locale.US);

        if (hostName.contains(OOo0o0O.OOo0o0O(new byte[]{}, 39))) {

            // Wildcard branch: a '*' may appear only at index 0, and the host must be at least as
            // long as the pattern to leave room for a label.
            if (!hostName.startsWith(OOo0o0O.OOo0o0O(new byte[]{}, 125))
                    || hostName.indexOf('*', 1) != -1) {
                return false;
            }

            if (host.length() < hostName.length()) {
                return false;
            }

            if (OOooOO0.OOo0o0O(new byte[]{}, 219).equals(hostName)) {
                return false;
            }

            if (strictWildcards) {
                String withoutWildcardAndLeadingDot = hostName.substring(2,
                        hostName.length() - 1);
                if (withoutWildcardAndLeadingDot.indexOf('.') < 0) {
                    return false;
                }
            }

            // The pattern minus its first character must end the host, and the part of the host
            // before it must hold no dot, so the wildcard stands for exactly one label. Example:
            // with suffix ".b.c.", host "y.b.c." gives start 1 and no dot before it, a match,
            // while "x.y.b.c." gives start 3 and a dot at index 1, no match.
            String suffix = hostName.substring(1);
            if (!host.endsWith(suffix)) {
                return false;
            }

            int suffixStartIndexInHost = host.length() - suffix.length();

            if (suffixStartIndexInHost <= 0) {
                return true;
            }

            if (host.lastIndexOf('.', suffixStartIndexInHost - 1) != -1) {
                return false;
            }
            return true;
        }

        // Without a wildcard, the names must be equal after dot normalisation and lowercasing.
        return host.equals(hostName);
    }
    public static boolean isPrintableAscii(String s) {
        if (s == null) {
            return false;
        }
        char[] arr = s.toCharArray();
        for (char cha : arr) {
            // Rejects space, control characters and everything from DEL upward, which covers every
            // non-ASCII character.
            if (cha <= '\u0020' || cha >= '\u007F') {
                return false;
            }
        }
        return true;
    }
}
