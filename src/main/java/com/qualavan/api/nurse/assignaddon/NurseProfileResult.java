package com.qualavan.api.nurse.assignaddon;

import com.qualavan.NurseModule.model.NurseUpdateInfo;

/**
 * Built for every 2xx reply, so success is always true.
 */
public class NurseProfileResult {
    boolean success;
    NurseUpdateInfo nurse;

    public NurseProfileResult(boolean success, NurseUpdateInfo nurse) {
        this.success = success;
        this.nurse = nurse;
    }

    public NurseUpdateInfo getNurse() {
        return nurse;
    }
}
