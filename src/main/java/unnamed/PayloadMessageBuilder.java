/*
 * Builder for PayloadMessage that starts from the default instance and writes fields straight into
 * instance. Each setter returns this for chaining.
 */
package unnamed;

public final class PayloadMessageBuilder extends MessageBuilder3<PayloadMessage, PayloadMessageBuilder> implements MessageLite2 {
   public PayloadMessageBuilder() {
      super(PayloadMessage.getDefaultInstance());
   }

   public PayloadMessageBuilder(PayloadMessageAccess access) {
      super(PayloadMessage.getDefaultInstance());
   }

   public final PayloadMessageBuilder setFlags(int value) {
      // After a build, ensureMutable runs before the write. isBuilt is then cleared so later
      // setters skip this step.
      if (this.isBuilt) {
         this.ensureMutable();
         this.isBuilt = false;
      }

      PayloadMessage.setFlags((PayloadMessage) this.instance, value);
      return this;
   }

   public final PayloadMessageBuilder setPayload(ByteSequence value) {
      if (this.isBuilt) {
         this.ensureMutable();
         this.isBuilt = false;
      }

      PayloadMessage.setPayload((PayloadMessage) this.instance, value);
      return this;
   }
}
