// Stand-in for the Authorize.Net Accept SDK's
// net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse (the SDK is not
// served here): why a request gave no token.
package net.authorize.acceptsdk.datamodel.transaction.response;

import net.authorize.acceptsdk.datamodel.common.Message;

public class ErrorTransactionResponse {
    private final Message firstErrorMessage;

    /** Stand-in only: made by AcceptSDKApiClient. */
    public ErrorTransactionResponse(String messageCode, String messageText) {
        this.firstErrorMessage = new Message(messageCode, messageText);
    }

    public Message getFirstErrorMessage() {
        return firstErrorMessage;
    }
}
