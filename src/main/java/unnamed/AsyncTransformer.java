/*
 * Maps an input to a FutureString of the output; apply may throw any of seven checked exceptions.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface AsyncTransformer<I, O> {

    FutureString<O> apply(I input) throws RemoteException, IOException, JSONException,
            InvalidArgument, ParseFailureException, AdException, ServiceException;
}
