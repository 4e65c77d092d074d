/*
 * Binder interface to a remote service offering status and location queries, disconnection, and
 * listener registration keyed by an AdUnitConfig.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {

    public MeasureToolInterface getStatus();
    
    public void disconnect();

    public void registerListener(AdUnitConfig chead, AlertCallback alertCallback);

    public void unregisterListener(AdUnitConfig chead);
        
    public LocationInfo getLocation();
}
