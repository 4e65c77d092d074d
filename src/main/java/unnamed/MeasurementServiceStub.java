/*
 * A binder-backed measurement service base. asInterface returns null for a null binder, and the
 * in-process implementation when the binder exposes one under the service descriptor. Otherwise it
 * returns a proxy that forwards calls over the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MeasurementServiceStub extends BinderBase implements MeasurementService {
    protected MeasurementServiceStub() {
        super(null);
    }

    public static MeasurementService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        if (localInterface instanceof MeasurementService) {
            return (MeasurementService) localInterface;
        }
        return new MeasurementServiceProxy(binder);
    }
}
