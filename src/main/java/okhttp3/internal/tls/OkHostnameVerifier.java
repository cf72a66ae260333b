/*
 * Checks whether a host name or IP literal matches the identity in a peer certificate. IP literals
 * are compared case-insensitively against IP-address subject alternative names. Other hosts are
 * lowercased and matched against DNS alternative names, and the subject common name is consulted
 * only when the certificate has no DNS names at all. Domain matching gives both sides a trailing
 * dot and allows one leading wildcard that covers exactly one label.
 */
package okhttp3.internal.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; the private constructor keeps this the only one.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();
    /**
     * Type codes for dNSName and iPAddress entries as returned by
     * X509Certificate.getSubjectAlternativeNames.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    private OkHostnameVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The first peer certificate is the server's own; getPeerCertificates throws
            // SSLPeerUnverifiedException, an SSLException, which yields false.
            return verify(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verify(String host, X509Certificate certificate) {
        if (Util.verifyAsIpAddress(host)) {
            return verifyIpAddress(host, certificate);
        }
        return verifyDnsName(host, certificate);
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyDnsName(String host, X509Certificate certificate) {
        // Locale.US keeps lowercasing free of locale-specific rules such as the Turkish dotless i.
        host = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        int size = subjectAltNames.size();
        int i = 0;
        boolean hasDnsNames = false;
        while (i < size) {
            if (matchesDomainName(host, subjectAltNames.get(i))) {
                return true;
            }
            i++;
            // Set only after a DNS name was tried and failed, so any DNS name at all blocks the
            // common-name fallback.
            hasDnsNames = true;
        }
        // Fall back to the subject's common name only when there are no DNS names
        if (!hasDnsNames) {
            String commonName = new DistinguishedNameParser(certificate.getSubjectX500Principal()).findMostSpecific("cn");
            if (commonName != null) {
                return matchesDomainName(host, commonName);
            }
        }
        return false;
    }

    /**
     * IP-address names come first, then DNS names.
     */
    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNames(certificate, ALT_IPA_NAME);
        List<String> dnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        List<String> result = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlternativeNames) {
                // Each entry is a type code followed by its value; null or shorter entries are
                // skipped.
                if (!(entry == null || entry.size() < 2)) {
                    Integer entryType = (Integer) entry.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String name = (String) entry.get(1);
                        if (name != null) {
                            result.add(name);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // An extension that cannot be parsed is treated as having no names.
            return Collections.emptyList();
        }
    }

    public boolean matchesDomainName(String host, String pattern) {
        if (host != null && host.length() != 0) {
            // Rejects hosts like ".example.com" or "example.com..".
            if (host.startsWith(".") || host.endsWith("..")) {
                return false;
            }
            if (pattern != null) {
                if (pattern.length() != 0) {
                    if (pattern.startsWith(".") || pattern.endsWith("..")) {
                        return false;
                    }
                    // Trailing dots normalize both sides, so "example.com" and "example.com."
                    // match each other.
                    if (!host.endsWith(".")) {
                        host = host + '.';
                    }
                    if (!pattern.endsWith(".")) {
                        pattern = pattern + '.';
                    }
                    pattern = pattern.toLowerCase(Locale.US);
                    if (!pattern.contains("*")) {
                        return host.equals(pattern);
                    }
                    // A wildcard must be the leading "*." and the only '*'. The host must be
                    // at least as long as the pattern, and a bare "*." is refused.
                    if (!(pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1 && host.length() >= pattern.length() && !"*.".equals(pattern))) {
                        return false;
                    }
                    pattern = pattern.substring(1);
                    if (!host.endsWith(pattern)) {
                        return false;
                    }
                    int length = host.length() - pattern.length();
                    // A dot in the prefix means the wildcard would span several labels. For
                    // example, host "a.b.example.com." leaves prefix "a.b", which has a dot, so it
                    // fails.
                    if (length > 0 && host.lastIndexOf('.', length - 1) != -1) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
