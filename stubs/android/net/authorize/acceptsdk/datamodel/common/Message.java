// Stand-in for the Authorize.Net Accept SDK's net.authorize.acceptsdk.datamodel.common.Message (the
// SDK is not served here): a code and a text, as carried by an ErrorTransactionResponse.
package net.authorize.acceptsdk.datamodel.common;

public class Message {
    private final String messageCode;
    private final String messageText;

    /** Stand-in only: made by ErrorTransactionResponse. */
    public Message(String messageCode, String messageText) {
        this.messageCode = messageCode;
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
