/*
 * Builds request URLs for API calls and signs them once an access key and secret have been set.
 * signURL checks the host and method. Without both keys it returns an unsigned URL of the form
 * host/method?params&. With both keys it asks the ICredential given to the constructor for a
 * signature and returns host/accessKey/method?params&signature. If the signature call throws a
 * SignatureException, the stack trace is printed and the unsigned form is returned.
 */
package com.bradanor.velocityweather.Core.Client;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.security.SignatureException;

public class APIClient implements IAPIClient{
    public String mAccessKey;
    public String mSecretKey;
    public ICredential mCredential;

    public APIClient(ICredential credential) {
        mCredential = credential;
    }

    public void setKeyAndSecret(String accessKey, String secretKey) {
        Preconditions.checkNotEmpty(accessKey, "accessKey cannot be empty");
        Preconditions.checkNotEmpty(secretKey, "secretKey cannot be empty");
        mAccessKey = accessKey;
        mSecretKey = secretKey;
    }

    private String buildURL(String accessKey, String host, String method, APIParameters parameters,
                            String sig) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(host);
        if (!host.endsWith("/"))
            urlBuilder.append("/");
        urlBuilder.append(accessKey);
        urlBuilder.append("/");
        urlBuilder.append(method);
        urlBuilder.append("?");

        if (parameters != null) {
            urlBuilder.append(parameters.toString());
            // The trailing "&" lets the signature fragment be appended directly after the
            // parameters. With null parameters, sig follows the "?" directly.
            urlBuilder.append("&");
        }

        urlBuilder.append(sig);

        return urlBuilder.toString();
    }

    private String buildURL(String host, String method, APIParameters parameters) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(host);
        if (!host.endsWith("/"))
            urlBuilder.append("/");
        urlBuilder.append(method);
        urlBuilder.append("?");

        if (parameters != null) {
            urlBuilder.append(parameters.toString());
            urlBuilder.append("&");
        }

        return urlBuilder.toString();
    }

    @Override
    public String signURL(String host, String method, APIParameters parameters) {
        Preconditions.checkNotEmpty(host, "host cannot be empty");
        Preconditions.checkNotEmpty(method, "method cannot be empty");

        // TextUtils.isEmpty treats null the same as an empty string, so signing waits until
        // setKeyAndSecret has run. The unsigned result ends in "?" or "&".
        if (TextUtils.isEmpty(mAccessKey) || TextUtils.isEmpty(mSecretKey))
            return buildURL(host, method, parameters);

        try {
            String sig = mCredential.getSignature(mAccessKey, mSecretKey);
            return buildURL(mAccessKey, host, method, parameters, sig);

        } catch (SignatureException se) {
            se.printStackTrace();
        }

        return buildURL(host, method, parameters);
    }
}
