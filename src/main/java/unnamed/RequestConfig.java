/*
 * Holder for a request's URL, timeout in milliseconds, header map and body. The map is stored as
 * given, not copied.
 */
package unnamed;

import java.util.Map;

public final class RequestConfig {
    public final Map<String, String> headers;
    public final String body;
    public final String url;
    public final int timeoutMs;

    public RequestConfig(String str, int timeoutMs, Map<String, String> map, String body) {
        this.url = str;
        this.timeoutMs = timeoutMs;
        this.headers = map;
        this.body = body;
    }

}
