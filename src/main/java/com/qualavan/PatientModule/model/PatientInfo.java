/*
 * Gson reads each field from the reply by its SerializedName, and implementing Serializable lets
 * Java serialization write the whole object. The class has getters only and offers no way to
 * change a value once it is filled.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user as the login reply gives it; PrefsHelper saves it and every screen reads it back.
 */
public class PatientInfo implements Serializable {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * userType is an Integer and stays null when "user_type" is missing, while userRole below is
     * an int and reads 0 in that case.
     */
    @SerializedName("user_type")
    @Expose
    private Integer userType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_role")
    @Expose
    private int userRole;
    /**
     * "access_token" and "token" are separate keys held in separate fields; getAccessToken and
     * getToken never fall back to each other.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("fname")
    @Expose
    private String firstName;
    @SerializedName("lname")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("patient_id")
    @Expose
    private String patientId;

    public String getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getStatus() {
        return status;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPatientId() {
        return patientId;
    }
}
