package com.qualavan.model;

public class StatusResponse {
    private String name;

    public StatusResponse(String name) {
        this.name = name;
    }

    /**
     * Primitive field, so it reads false whenever it was never set.
     */
    @com.google.a.a.c_2(a = "status")
    @com.google.a.a.a_2
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
