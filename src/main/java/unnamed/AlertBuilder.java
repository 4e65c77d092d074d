/*
 * Builds AlertMessage values through the generic message builder, starting from AlertMessage's
 * default instance.
 */
package unnamed;

public final class AlertBuilder extends MessageBuilder3<AlertMessage, AlertBuilder> implements MessageLite2 {
   public AlertBuilder(AlertOptions options) {
      super(AlertMessage.getDefaultInstance());
   }
}
