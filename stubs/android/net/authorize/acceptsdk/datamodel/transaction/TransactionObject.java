// Stand-in for the Authorize.Net Accept SDK's net.authorize.acceptsdk.datamodel.transaction.TransactionObject
// (the SDK is not served here): createTransactionObject starts building the request to tokenize a card.
package net.authorize.acceptsdk.datamodel.transaction;

public abstract class TransactionObject {
    TransactionObject() {
    }

    public static EncryptTransactionObject.Builder createTransactionObject(TransactionType type) {
        if (type != TransactionType.SDK_TRANSACTION_ENCRYPTION) {
            throw new IllegalArgumentException("Unsupported transaction type: " + type);
        }
        return new EncryptTransactionObject.Builder();
    }
}
