// Stand-in for the Authorize.Net Accept SDK's
// net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse (the SDK is not
// served here): the payment token (data descriptor and data value) of a successful request.
package net.authorize.acceptsdk.datamodel.transaction.response;

public class EncryptTransactionResponse {
    private final String dataDescriptor;
    private final String dataValue;

    /** Stand-in only: made by AcceptSDKApiClient. */
    public EncryptTransactionResponse(String dataDescriptor, String dataValue) {
        this.dataDescriptor = dataDescriptor;
        this.dataValue = dataValue;
    }

    public String getDataDescriptor() {
        return dataDescriptor;
    }

    public String getDataValue() {
        return dataValue;
    }
}
