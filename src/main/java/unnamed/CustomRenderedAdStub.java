/*
 * Receiving side of a binder interface for a custom rendered ad: it maps incoming transaction
 * codes to the abstract handler methods and writes their replies.
 */
package unnamed;

import android.os.Parcel;

public abstract class CustomRenderedAdStub extends BinderStub implements CustomRenderedAdHandler {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int i) {
        // Codes 1 and 2 write the no-exception marker and then a string; codes 3 to 5 write only
        // the marker. Any other code returns false, leaving the transaction unhandled.
        switch (transactionCode) {
            case 1:
                String primaryContent = this.getPrimaryContent();
                parcel2.writeNoException();
                parcel2.writeString(primaryContent);
                return true;
            case 2:
                String secondaryContent = this.getSecondaryContent();
                parcel2.writeNoException();
                parcel2.writeString(secondaryContent);
                return true;
            case 3:
                // The strong binder read from the request is wrapped as an AdUnitConfig interface
                // before it is passed to onRender.
                this.onRender(AdUnitConfig.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 4:
                this.runPrimaryAction();
                parcel2.writeNoException();
                return true;
            case 5:
                this.runSecondaryAction();
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
