/*
 * Stores a booking's start and end dates, note and guest count, all set once by the constructor,
 * and nests a class for the server's status and message reply.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingResponse implements Serializable {

    String startDate;
    String endDate;
    String note;
    int guestCount;

    public BookingResponse(String startDate, String endDate, String note, int guestCount) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.note = note;
        this.guestCount = guestCount;
    }

    /**
     * This is a non-static inner class, so creating a Result with new needs an enclosing
     * BookingResponse instance. Its fields have no setters and come only from the "status" and
     * "message" JSON keys.
     */
    public class Result {
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("message")
        @Expose
        private String message;

        public Boolean getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
