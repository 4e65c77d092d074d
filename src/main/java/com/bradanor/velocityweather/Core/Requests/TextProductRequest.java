package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An {@code APIRequest} wrapper used to handle text product requests. It downloads the response
 * and parses it into a model.
 *
 * @param <T> The type of object this request will return
 */
public class TextProductRequest<T extends APIModel> extends APIProductRequest {

    public Parser mParser;

    public TextProductOperation mOperation;

    /**
     * Creates an instance of a text product request to be sent to the Velocity Weather API.
     *
     * @param endpoint   The API endpoint that this request will be querying
     * @param parameters The parameters to attach to this request
     * @param parser     The parser to use to convert the JSON response to an {@code APIModel}
     */
    public TextProductRequest(String endpoint, APIParameters parameters, Parser parser) {
        // The superclass constructor runs before the parser null check, so a bad endpoint or
        // parameters fail first.
        super(endpoint, parameters);

        Preconditions.checkNotNull(parser, "parser cannot be null");

        mParser = parser;
        mOperation = new TextProductOperation();
    }

    /**
     * Creates an instance of a text product request to be sent to the Velocity Weather API.
     *
     * @param endpoint    The API endpoint that this request will be querying
     * @param parameters  The parameters to attach to this request
     * @param parserClass The class of parser to use to convert the JSON response to an {@code
     *                    APIModel}
     */
    public TextProductRequest(String endpoint, APIParameters parameters,
                              Class<? extends Parser> parserClass)
            throws IllegalAccessException, InstantiationException {
        super(endpoint, parameters);

        Preconditions.checkNotNull(parserClass, "parserClass cannot be null");

        // Needs a public no-argument constructor on the parser class; otherwise the declared
        // exceptions reach the caller.
        mParser = parserClass.newInstance();
        mOperation = new TextProductOperation();
    }

    /**
     * Helper method that is used to handle the response. It will parse the data returned and will
     * return the newly created model or an error.
     */
    private void handleResponse(APICallback<T> callback, JSONObject response) {
        // A null result covers an empty "data" list, a response with no "data" key, and a parser
        // that returns null.
        APIModel result = parseJsonResponse(response);
        if (result != null) {
            handleResult(callback, (T) result);
        } else {
            handleError(callback, new Error("parser has returned null"));
        }
    }

    /**
     * Asynchronously queries the API for the data. Success will call
     * {@link APICallback#onResponse(Object)}, failure will call {@link APICallback#onError(Error)}.
     */
    public void executeAsync(final APICallback<T> callback) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        // The request owns one operation, so cancelling stops this call and any other call sent
        // through the same instance.
        mOperation.executeAsync(getUrl(), new APICallback<JSONObject>() {
            @Override
            public void onError(Error error) {
                handleError(callback, error);
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(callback, response);
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancels the single shared operation created in the constructor.
        mOperation.cancel();
    }

    /**
     * Used to parse the JSON response into an object that extends from {@code APIModel}.
     */
    public APIModel parseJsonResponse(JSONObject jsonObject) {
        // Check to see if we have a list to parse
        JSONArray jsonArray = JsonHelper.recursiveArrayForKey(jsonObject, "data");
        // An array under "data" takes precedence; the object lookup runs only when no array is
        // found.
        if (jsonArray != null) {
            // The parser is given the whole array and must return a non-null list, because isEmpty
            // is called on it.
            APIList apiList = mParser.parse(jsonArray);
            // If the api list is empty return null so we can throw an error
            return apiList.isEmpty() ? null : apiList;
        }

        // Check to see if we have an object to parse
        jsonObject = JsonHelper.recursiveObjectForKey(jsonObject, "data");
        if (jsonObject != null) {
            return mParser.parse(jsonObject);
        }

        // Neither a "data" array nor a "data" object was found.
        return null;
    }
}
