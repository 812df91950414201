/*
 * Success event posted by SubmitSender, carrying the SearchResponse reply whose getStatus() was
 * true.
 */
package com.qualavan.request.submit;

import com.qualavan.NurseModule.model.SearchResponse;

public class SuccessResult {
    boolean success;
    SearchResponse data;

    public SuccessResult(boolean success,  SearchResponse data) {
        this.success = success;
        this.data = data;
    }

    public SearchResponse getData() {
        return data;
    }
}
