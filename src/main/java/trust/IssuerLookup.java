package trust;

import java.security.cert.X509Certificate;

/**
 * Callers must handle a null result when no known CA key verifies the cert.
 */
public interface IssuerLookup {
    /**
     * Returns the CA certificate whose key verifies cert, or null.
     */
    X509Certificate findIssuer(X509Certificate cert);
}
