// Stand-in for the Authorize.Net Accept SDK's net.authorize.acceptsdk.datamodel.transaction.TransactionType
// (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction;

public enum TransactionType {
    SDK_TRANSACTION_ENCRYPTION
}
