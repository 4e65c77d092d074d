/*
 * Receives binder transactions for a client API and turns each transaction code into a call on one
 * of the abstract factory methods declared by ClientApi, such as createAdManager or
 * initializeAdsSdk. dispatchTransaction reads the arguments from the incoming parcel in a fixed
 * order and invokes the method for the code. It then writes a no-exception header and the returned
 * interface into the reply. The constructor passes the base class the interface descriptor for
 * this binder.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public abstract class ClientApiStub extends BinderStubBase implements ClientApi {
  public ClientApiStub() {
    super("com.google.android.gms.ads.internal.client.IClientApi");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    IInterface result;
    switch (code) {
      case 1:
        result = createAdManager(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            ParcelCodec.createTypedObject(data, AdSizeSpec.CREATOR), data.readString(),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 2:
        result = createBannerAdManager(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            ParcelCodec.createTypedObject(data, AdSizeSpec.CREATOR), data.readString(),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 3:
        result = createInterstitialAdManager(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            data.readString(), AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      // Codes 4 and 7 still consume the wrapper binder from the parcel but call no method, and
      // they reply with a null interface.
      case 4:
      case 7:
        RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder());
        reply.writeNoException();
        ParcelCodec.writeStrongInterface(reply, (IInterface) null);
        return true;
      case 5:
        result = attachDisplay(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        break;
      case 6:
        result = initializeAdsSdk(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 8:
        result = getVersionInfo(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        break;
      case 9:
        result = setVersionFlags(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 10:
        result = loadNativeAd(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            ParcelCodec.createTypedObject(data, AdSizeSpec.CREATOR), data.readString(), data.readInt());
        break;
      case 11:
        result = loadRewardedAd(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        break;
      case 12:
        result = createAdUnit(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString(),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 13:
        result = createInAppPurchase(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            ParcelCodec.createTypedObject(data, AdSizeSpec.CREATOR), data.readString(),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 14:
        result = getNativeAdUnit(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 15:
        result = getInstreamAdUnit(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt());
        break;
      case 16:
        result = registerPlacement(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            AdapterCreator.asInterface(data.readStrongBinder()), data.readInt(),
            PlacementListener.asInterface(data.readStrongBinder()));
        break;
      // An unrecognised code returns false without writing anything to the reply, so the code is
      // reported as not handled.
      default:
        return false;
    }
    // The no-exception header must come before the result, because the reading side expects the
    // header ahead of the interface binder.
    reply.writeNoException();
    ParcelCodec.writeStrongInterface(reply, result);
    return true;
  }
}
