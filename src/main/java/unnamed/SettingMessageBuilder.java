/*
 * Builder for SettingMessageData that starts from its default instance; each setter writes one
 * field of the message under construction and returns the builder for chaining.
 */
package unnamed;

public final class SettingMessageBuilder extends MessageBuilder3<SettingMessageData, SettingMessageBuilder> implements MessageLite2 {
    public SettingMessageBuilder() {
        super(SettingMessageData.getDefaultInstance());
    }

    public final SettingMessageBuilder setValue(SettingValue value) {
        // After a build, the first setter runs ensureMutable and clears isBuilt, so later setters
        // before the next build skip that step.
        if (isBuilt) {
            ensureMutable ();
            isBuilt = false;
        }
        SettingMessageData.setValue ((SettingMessageData) instance, value);
        return this;
    }

    public final SettingMessageBuilder setEnabled(SettingBuilderHolder builderholder) {
        if (isBuilt) {
            ensureMutable ();
            isBuilt = false;
        }
        // Stores the result of the holder's buildPartial, cast to SettingMessage.
        SettingMessageData.setEnabled ((SettingMessageData) instance, (SettingMessage) builderholder.buildPartial ());
        return this;
    }

    public final SettingMessageBuilder setSetting(SettingsValueHolder valueholder) {
        if (isBuilt) {
            ensureMutable ();
            isBuilt = false;
        }
        SettingMessageData.setSetting ((SettingMessageData) instance, (SettingBuilder) valueholder.buildPartial ());
        return this;
    }

    /**
     * The token is ignored; this behaves like the no-argument constructor.
     */
    public SettingMessageBuilder(BuilderToken token) {
        this ();
    }
}
