/*
 * Immutable snapshot of six connectivity flags that can cross process boundaries as a Parcelable.
 * The constructor sets every flag once. writeToParcel reads them back through the getters and
 * writes them into a header-framed parcel, one numbered field per flag, and CREATOR rebuilds
 * instances on the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectivityStateParcel extends AbstractSafeParcelable {
    /**
     * Android finds this creator by the field name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ConnectivityStateParcel> CREATOR = new ConnectivityStateParcelCreator();
    public final boolean wifiEnabled;
    public final boolean bluetoothEnabled;
    public final boolean locationEnabled;
    public final boolean cellularEnabled;
    public final boolean nfcEnabled;
    public final boolean dataEnabled;

    public ConnectivityStateParcel(boolean wifiEnabled, boolean bluetoothEnabled, boolean locationEnabled, boolean cellularEnabled, boolean nfcEnabled, boolean dataEnabled) {
        this.wifiEnabled = wifiEnabled;
        this.bluetoothEnabled = bluetoothEnabled;
        this.locationEnabled = locationEnabled;
        this.cellularEnabled = cellularEnabled;
        this.nfcEnabled = nfcEnabled;
        this.dataEnabled = dataEnabled;
    }

    public final boolean isDataEnabled() {
        return this.dataEnabled;
    }

    public final boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    public final boolean isCellularEnabled() {
        return this.cellularEnabled;
    }

    public final boolean isWifiEnabled() {
        return this.wifiEnabled;
    }

    public final boolean isNfcEnabled() {
        return this.nfcEnabled;
    }

    public final boolean isBluetoothEnabled() {
        return this.bluetoothEnabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a position that must be passed back to finishHeader after the last
        // field to close the frame.
        int a = ParcelWriter.beginHeader(parcel);
        // Ids 1 to 6 follow the constructor's parameter order and identify each flag in the
        // parcel, so they must not be renumbered or reused.
        ParcelWriter.writeBoolean(parcel, 1, isWifiEnabled());
        ParcelWriter.writeBoolean(parcel, 2, isBluetoothEnabled());
        ParcelWriter.writeBoolean(parcel, 3, isLocationEnabled());
        ParcelWriter.writeBoolean(parcel, 4, isCellularEnabled());
        ParcelWriter.writeBoolean(parcel, 5, isNfcEnabled());
        ParcelWriter.writeBoolean(parcel, 6, isDataEnabled());
        ParcelWriter.finishHeader(parcel, a);
    }
}
