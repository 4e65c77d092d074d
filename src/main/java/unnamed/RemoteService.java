/*
 * A binder interface, through its IInterface supertype, that exposes status, credentials, config,
 * identifying strings, an item list and Bundle-based operations to validate, read, store and
 * submit extras, plus a reset.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteService extends IInterface {
    MeasureToolInterface getStatus();
    Credentials getCredentials();
    RemoteConfig getConfig();
    AdUnitConfig getToken();
    AdUnitConfig getSession();
    String getName();
    String getVersion();
    String getOwner();
    String getId();
    String getLabel();
    List   getItems();
    boolean validate(Bundle bundle);
    Bundle getExtras();
    void storeExtras(Bundle bundle);
    void reset();
    void submit(Bundle bundle);
}
