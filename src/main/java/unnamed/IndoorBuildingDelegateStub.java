package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorBuildingDelegateStub extends StubBase implements IndoorBuildingDelegate {
    /**
     * Resolves a binder to an IndoorBuildingDelegate. A null binder gives null, a same-process
     * object implementing the interface is returned directly, and any other binder is wrapped in
     * an IndoorBuildingProxy.
     */
    public static IndoorBuildingDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        if (iInterface instanceof IndoorBuildingDelegate) {
            return (IndoorBuildingDelegate) iInterface;
        }
        return new IndoorBuildingProxy(binder);
    }

    protected IndoorBuildingDelegateStub() {
        super(null);
    }
}
