/*
 * Runnable that, when run, hands its stored JSON message to clientInfo.evaluate under the
 * AFMA_updateActiveView name.
 */
package unnamed;

import org.json.JSONObject;

public final class ActiveViewUpdater implements Runnable {
  public final ClientInfo clientInfo;
  public final JSONObject message;

  public ActiveViewUpdater(ClientInfo clientInfo, JSONObject message) {
    this.clientInfo = clientInfo;
    this.message = message;
  }

  @Override
  public final void run() {
    clientInfo.evaluate("AFMA_updateActiveView", message);
  }
}
