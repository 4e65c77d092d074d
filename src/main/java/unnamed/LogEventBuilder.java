/*
 * Holds a payload and an event code, set through a chained setter, and sends them through the
 * logger's client in one synchronized call. Nothing is sent while the logger is disabled. A
 * RemoteException from the client is logged and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class LogEventBuilder {
    public final Logger logger;
    public final byte[] payload;
    public int eventCode;

    public LogEventBuilder(Logger logger, byte[] payload, LogExtras extras) {
        this.logger = logger;
        this.payload = payload;
    }

    public final LogEventBuilder setEventCode(int eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public final synchronized void log() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (this.logger.enabled) {
                logger.client.setPayload(payload);
                // The priority is fixed at 0 and experiment ids are cleared on every send.
                logger.client.setPriority(0);
                logger.client.setEventCode(eventCode);
                logger.client.setExperimentIds((int[]) null);
                logger.client.log();
            }
        } catch (RemoteException e) {
            LogUtil.error("Clearcut log failed", e);
        }
    }
}
