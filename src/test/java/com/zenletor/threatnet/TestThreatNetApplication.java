package com.zenletor.threatnet;

import com.bradanor.velocityweather.StandIn;

/**
 * Robolectric's application for the tests (it takes Test + the manifest's application class): the
 * app itself, with the stand-in server started before the app first reads the SDK's hosts.
 */
public class TestThreatNetApplication extends ThreatNetApplication {
    static {
        StandIn.server();
    }
}
