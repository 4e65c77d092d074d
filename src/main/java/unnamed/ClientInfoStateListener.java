/*
 * Starts, stops or cancels a ClientInfo's session depending on which map key is found, checked in
 * that order, with values ignored. Keys start and stop together only start the session.
 */
package unnamed;

import java.util.Map;

public final class ClientInfoStateListener implements LoadListener {
	@Override
	public final void handle(Object object, Map map) {
		ClientInfo clientInfo = (ClientInfo) object;
		if (map.keySet().contains("start")) {
			clientInfo.getSession().start();
		} else if (map.keySet().contains("stop")) {
			clientInfo.getSession().stop();
		} else if (map.keySet().contains("cancel")) {
			clientInfo.getSession().cancel();
		}
	}
}
