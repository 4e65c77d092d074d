/*
 * Builder for ConfigData messages whose setters write one field into the instance being built and
 * return the builder for chaining.
 */
package unnamed;

public final class ConfigBuilder2 extends MessageBuilder3<ConfigData, ConfigBuilder2> implements MessageLite2 {
    public ConfigBuilder2() {
        super(ConfigData.getDefaultInstance());
    }

    public ConfigBuilder2(Registry registry) {
        super(ConfigData.getDefaultInstance());
    }

    public final ConfigBuilder2 setTrackerBuilder(TrackerBuilder builder) {
        // After a build, the instance is copied before writing and the flag is cleared, so later
        // setters skip the copy.
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ConfigData.setLocation((ConfigData) instance, (Tracker) builder.build());
        return this;
    }

    public final ConfigBuilder2 setTrackerRequest(TrackerRequest request) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ConfigData.setMode((ConfigData) instance, request);
        return this;
    }
}
