/*
 * Rebuilds a peer certificate chain into an ordered path from the first certificate up toward a
 * trust anchor. Each step takes the last certificate placed and asks the trust root index for a
 * trusted signer. If there is none, it looks among the received certificates not yet placed for
 * one whose subject matches the issuer and whose key verifies the signature. The walk ends at a
 * self-signed trusted certificate, or returns what it has when no further signer exists after a
 * trusted one was reached; otherwise it throws.
 */
package okhttp3.internal.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Copies the input, so removing signers below never changes the caller's list; an empty
        // chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        // Each pass adds at most one certificate, so a result can hold at most ten before the
        // length error is thrown.
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCertificate = this.trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCertificate == null) {
                // Look for the signer among the certificates not yet placed in the chain
                boolean signerFound = false;
                Iterator<Certificate> iterator = queue.iterator();
                while (iterator.hasNext()) {
                    X509Certificate signingCertificate = (X509Certificate) iterator.next();
                    if (isSignedBy(toVerify, signingCertificate)) {
                        // Removing the used signer keeps it from being matched and appended a
                        // second time further up the chain.
                        iterator.remove();
                        result.add(signingCertificate);
                        signerFound = true;
                        break;
                    }
                }
                if (!signerFound) {
                    // A trusted certificate was already appended earlier, so the chain may end
                    // here even though its top is not self-signed.
                    if (foundTrustedCertificate) {
                        return result;
                    }
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                }
            } else {
                // Skips only the case where the leaf itself is the trust root, so the leaf is not
                // listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCertificate)) {
                    result.add(trustedCertificate);
                }
                // A trusted certificate that signs itself is a root, so nothing above it is
                // needed.
                if (isSignedBy(trustedCertificate, trustedCertificate)) {
                    return result;
                }
                foundTrustedCertificate = true;
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    private boolean isSignedBy(X509Certificate toVerify, X509Certificate signingCertificate) {
        // The cheap name comparison runs first, so the signature check is tried only on a
        // certificate whose subject is this issuer.
        if (!toVerify.getIssuerDN().equals(signingCertificate.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCertificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicCertificateChainCleaner) && ((BasicCertificateChainCleaner) obj).trustRootIndex.equals(this.trustRootIndex));
    }
}
