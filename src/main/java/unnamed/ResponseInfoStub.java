/*
 * Server-side binder stub for response info: dispatchTransaction maps each known code to one of
 * three abstract getters, then writes a no-exception header followed by the value to the reply.
 */
package unnamed;

import android.os.Parcel;

import java.util.List;

public abstract class ResponseInfoStub extends BinderStub implements ResponseInfoSource
{
    public ResponseInfoStub()
    {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
    {
        switch (i)
        {
        // Unknown codes return false and write nothing to the reply.
        default:
            return false;

        case 1:
            String s = getResponseId();
            parcel1.writeNoException();
            parcel1.writeString(s);
            return true;

        case 2:
            String s1 = getMediationAdapterClassName();
            parcel1.writeNoException();
            parcel1.writeString(s1);
            return true;

        // The adapter responses go out as a typed list, and this case breaks to the shared return
        // true.
        case 3:
            List list = getAdapterResponses();
            parcel1.writeNoException();
            parcel1.writeTypedList(list);
            break;
        }
        return true;
    }
}
