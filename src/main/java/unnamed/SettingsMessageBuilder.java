/*
 * Builds a SettingsMessage starting from its default instance, and addDetail appends a built
 * detail.
 */
package unnamed;

public final class SettingsMessageBuilder extends x74<SettingsMessage, SettingsMessageBuilder> implements j94 {
    public SettingsMessageBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    /**
     * The tag is ignored, so this constructor matches the no-argument one.
     */
    public SettingsMessageBuilder(ConstructorTag tag) {
        super(SettingsMessage.getDefaultInstance());
    }

    public final SettingsMessageBuilder addDetail(SettingsDetailBuilder detailBuilder) {
        // While b_3 is set, a_3() runs once and clears the flag before this.b changes.
        if (this.b_3) {
            a_3();
            this.b_3 = false;
        }
        SettingsMessage.addDetail((SettingsMessage) this.b, (SettingsDetail) detailBuilder.b_3());
        return this;
    }

}
