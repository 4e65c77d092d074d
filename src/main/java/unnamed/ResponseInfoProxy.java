/*
 * Client side of a binder interface for ad response information. Each getter sends a parcel from
 * obtainParcel with a fixed transaction code, reads one value from the reply, then recycles the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BinderProxyBase implements ResponseInfoApi {

  public ResponseInfoProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
  }

  @Override
  public final String getResponseId() {
    Parcel reply = transactAndReadReply(1, obtainParcel());
    String result = reply.readString();
    reply.recycle();
    return result;
  }

  @Override
  public final List<AdapterResponseInfo> getAdapterResponses() {
    // Code 3 returns the adapter responses as a typed list, while codes 1 and 2 return the
    // response id and the mediation adapter class name.
    Parcel reply = transactAndReadReply(3, obtainParcel());
    ArrayList responses = reply.createTypedArrayList(AdapterResponseInfo.CREATOR);
    reply.recycle();
    return responses;
  }

  @Override
  public final String getMediationAdapterClassName() {
    Parcel reply = transactAndReadReply(2, obtainParcel());
    String result = reply.readString();
    reply.recycle();
    return result;
  }
}
