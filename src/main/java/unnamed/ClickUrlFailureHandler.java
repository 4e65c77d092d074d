/*
 * Turns a failure while preparing a click URL into a fixed marker string. The error is first sent
 * to the exception reporter, but only when the attestation-error flag is on.
 */
package unnamed;

public final class ClickUrlFailureHandler implements Transformer {
  public static final Transformer INSTANCE = new ClickUrlFailureHandler();

  @Override
  public final Object transform(Object obj) {
    Throwable error = (Throwable) obj;
    ValueHolder<HeldValue> defaultValue = StaticValues.DEFAULT_VALUE;
    if (AdFlags.REPORT_ATTESTATION_ERRORS.get().booleanValue()) {
      AppEventHub.getExceptionReporter().report(error, "prepareClickUrl.attestation1");
    }
    // The same string comes back whether or not the error was reported.
    return "failure_click_attok";
  }
}
