/*
 * Holds a nurse's name and profile_pic value as Gson reads them from JSON. Being Serializable lets
 * TrackingResponse serialize it along with itself.
 */
package com.qualavan.PatientModule.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NurseInfo implements Serializable {

    @SerializedName("nurse_name")
    @Expose
    private String nurseName;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getNurseName() {
        return nurseName;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
