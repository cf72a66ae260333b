/*
 * Indexes trusted certificates by subject name, so a certificate's issuer can be looked up and its
 * signature tested against each trusted certificate of that name. Equality and hash code follow
 * the map's contents, so two indexes built from the same certificates compare equal.
 */
package okhttp3.internal.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    private final Map<X500Principal, Set<X509Certificate>> subjectToCertificates = new LinkedHashMap<>();

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicTrustRootIndex) && ((BasicTrustRootIndex) obj).subjectToCertificates.equals(this.subjectToCertificates));
    }

    @Override
    public int hashCode() {
        return this.subjectToCertificates.hashCode();
    }

    public BasicTrustRootIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.subjectToCertificates.get(subjectX500Principal);
            if (set == null) {
                // A linked set keeps insertion order and drops duplicates, so candidates with the
                // same subject are tried in the order they were given.
                set = new LinkedHashSet<>(1);
                this.subjectToCertificates.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        // No trusted certificate has this issuer as its subject, so there is nothing to verify
        // against.
        Set<X509Certificate> set = this.subjectToCertificates.get(certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // verify throws when the key does not match; any such exception moves on to the
                // next candidate, and the first that verifies is returned.
                certificate.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
