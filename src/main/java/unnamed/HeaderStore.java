package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a mutable map of headers and hands out a cached, unmodifiable copy of it.
 */
public final class HeaderStore {
    public Map<String, String> cachedHeaders;
    /**
     * All writes to headers must happen before the first getHeaders call.
     */
    public final Map<String, String> headers = new HashMap<String, String>();
    
    /**
     * Returns an unmodifiable copy of the headers, created on the first call.
     */
    public synchronized Map<String, String> getHeaders() {
        // The copy is made once and never reset here, so later changes to headers are not seen by
        // getHeaders.
        if (cachedHeaders == null) {
            cachedHeaders = Collections.unmodifiableMap(new HashMap<String, String>(headers));
        }
        return cachedHeaders;
    }
}
