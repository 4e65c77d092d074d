/*
 * Reads the transparent-background and blur settings from an event's parameters and applies them
 * to the held Options and to the event's source, which must be a ClientInfo. A flag is on only
 * when its value is the string "1".
 */
package unnamed;

import java.util.Map;

/**
 * Applies the transparent background and blur values carried in an event's parameters.
 */
public final class BlurSettingsHandler implements LoadListener {

  public final Options blurHandler;

  public BlurSettingsHandler(Options handler, byte[] unused) {
    this.blurHandler = handler;
  }

  @Override
  public final void onEvent(Object src, Map extraData) {
    ClientInfo clientInfo = (ClientInfo) src;

    Object transparentBackground = extraData.get("transparentBackground");
    boolean newTransparent = "1".equals(transparentBackground);
    Object blurBackground = extraData.get("blur");
    boolean newBlur = "1".equals(blurBackground);
    // The radius stays 0 when "blurRadius" is missing or is not a valid float. A bad value is
    // logged, and the two flags are still applied.
    float newBlurRadius = 0;
    try {
      if (extraData.get("blurRadius") != null) {
        newBlurRadius = Float.parseFloat((String) extraData.get("blurRadius"));
      }
    } catch (NumberFormatException numE) {
      Logger3.error("Fail to parse float", numE);
    }
    blurHandler.setTransparentBackground(newTransparent);
    blurHandler.setBlur(newBlur, newBlurRadius);
    clientInfo.setTransparentBackground(newTransparent);
  }

}
