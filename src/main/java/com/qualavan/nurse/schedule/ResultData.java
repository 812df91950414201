package com.qualavan.nurse.schedule;

import com.qualavan.NurseModule.model.ScheduleRequest;

public class ResultData {
    boolean success;
    ScheduleRequest data;
    /**
     * The -1 is always replaced, since the only constructor sets statusCode.
     */
    int statusCode = -1;
    public ResultData(boolean success, ScheduleRequest data, int statusCode){
        this.success = success;
        this.data = data;
        this.statusCode = statusCode;
    }
}
