package com.bradanor.velocityweather.Core.Client;

import java.util.List;

/**
 * Hands out the host that the next request goes to.
 */
public interface IHostsController {
    String get();

    /**
     * Replaces the hosts that later get() calls hand out.
     */
    void set(List<String> hosts);
}
