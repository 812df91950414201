/*
 * Failure event of the lookup task; message holds the server's text or null.
 */
package com.qualavan.remote.patientlookup;

public class LookupResultMessage {
    boolean success;
    String message;

    public LookupResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
