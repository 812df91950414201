// Stand-in for the Authorize.Net Accept SDK's
// net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback (the SDK is not
// served here): gets the answer of AcceptSDKApiClient.getTokenWithRequest on the main thread.
package net.authorize.acceptsdk.datamodel.transaction.callbacks;

import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

public interface EncryptTransactionCallback {
    void onEncryptionFinished(EncryptTransactionResponse response);

    void onErrorReceived(ErrorTransactionResponse errorResponse);
}
