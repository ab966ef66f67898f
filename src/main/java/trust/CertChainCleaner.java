/*
 * Contract for turning a certificate chain presented for a hostname into a cleaned list of
 * certificates.
 */
package trust;

import java.security.cert.Certificate;
import java.util.List;

public abstract class CertChainCleaner {
    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname);
}
