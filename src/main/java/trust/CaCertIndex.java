/*
 * Indexes CA certificates by subject name so the issuer of a certificate can be found. The
 * constructor groups the certificates under their subject X500Principal. findIssuer looks up the
 * certificate's issuer name among those groups, then returns the first candidate whose public key
 * verifies the certificate's signature. Equality and hash code depend only on the index map.
 */
package trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertIndex implements IssuerLookup {

    /**
     * Keyed by subject name; findIssuer, equals and hashCode all read this map.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CaCertIndex(X509Certificate... caCerts) {
        super();
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        // LinkedHashMap and LinkedHashSet keep insertion order, so candidates are tried in the
        // order the certificates were passed. A certificate passed twice is stored once, since the
        // set compares by equals.
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Several CA certificates can share one subject name, so each name maps to a set, not
            // to a single certificate.
            Set<X509Certificate> set = map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.certsByIssuer = map;
    }

    // Returns the CA certificate whose public key verifies the given certificate, or null.
    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        // A matching name alone does not make an issuer. If the set is null, no CA has that
        // subject, and the result stays null.
        Set<X509Certificate> set = this.certsByIssuer.get(issuerX500Principal);
        X509Certificate issuer = null;
        if (set != null) {
            X509Certificate match = null;
            for (X509Certificate candidate : set) {
                boolean verified = false;
                try {
                    // verify throws if the key does not match or the signature is bad. Any
                    // exception, including a provider error, just moves on to the next candidate.
                    certificate.verify(candidate.getPublicKey());
                    verified = true;
                } catch (Exception ignored) {
                }
                if (verified) {
                    match = candidate;
                    // The first key that verifies wins; later candidates with the same subject are
                    // not tried.
                    break;
                }
                
            }
            issuer = match;
        }
        return issuer;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            equal = true;
        } else if (obj instanceof CaCertIndex) {
            // Two indexes built from the same certificates compare equal, because map and set
            // equality ignore insertion order.
            if (Intrinsics.areEqual(((CaCertIndex) obj).certsByIssuer, this.certsByIssuer)) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }

}
