// Stand-in for the Authorize.Net Accept SDK's net.authorize.acceptsdk.AcceptSDKApiClient (the SDK is
// not served here; it is a billing service). It sends nothing anywhere: getTokenWithRequest answers
// every request through callback.onErrorReceived with an ErrorTransactionResponse whose first message
// is code "SERVICE_UNAVAILABLE", text "Payment service unavailable" (unpaid), unless a test has
// called
//     AcceptSDKApiClient.setNextTokenForTesting("some-token");
// then the next request (one only) gets callback.onEncryptionFinished with an
// EncryptTransactionResponse (data descriptor "COMMON.ACCEPT.INAPP.PAYMENT", data value "some-token").
// setNextTokenForTesting(null) clears it. TEST-ONLY: nothing in the app may call it. The answer is
// posted to the main thread (never called back from inside getTokenWithRequest), like the real SDK.
package net.authorize.acceptsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

public class AcceptSDKApiClient {
    private static String nextToken;

    private AcceptSDKApiClient() {
    }

    /** TEST-ONLY hook: the next getTokenWithRequest succeeds with this token (null: fail again). */
    public static synchronized void setNextTokenForTesting(String token) {
        nextToken = token;
    }

    private static synchronized String takeNextToken() {
        String token = nextToken;
        nextToken = null;
        return token;
    }

    public boolean getTokenWithRequest(EncryptTransactionObject transactionObject,
                                       final EncryptTransactionCallback callback) {
        if (transactionObject == null || callback == null) {
            throw new IllegalArgumentException("transactionObject and callback must not be null");
        }
        final String token = takeNextToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    callback.onEncryptionFinished(new EncryptTransactionResponse("COMMON.ACCEPT.INAPP.PAYMENT", token));
                } else {
                    callback.onErrorReceived(new ErrorTransactionResponse("SERVICE_UNAVAILABLE",
                            "Payment service unavailable"));
                }
            }
        });
        return true;
    }

    public enum Environment {
        SANDBOX, PRODUCTION
    }

    public static class Builder {
        public Builder(Context context, Environment environment) {
            if (context == null || environment == null) {
                throw new NullPointerException("context and environment must not be null");
            }
        }

        public Builder connectionTimeout(int timeoutMillis) {
            return this;
        }

        public AcceptSDKApiClient build() {
            return new AcceptSDKApiClient();
        }
    }
}
