/*
 * Carries a user's profile and credentials for the server. Names, password, email, date of birth,
 * phone and gender have accessors, while the access token, account id, API key, user id and
 * referral code map to JSON but have no accessors here. Every string starts as "", and the local
 * isNew flag is kept out of serialization.
 */
package com.qualavan.NurseModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserAccount implements Serializable {
    /**
     * JSON keys differ from field names: firstName travels as "fname" and dateOfBirth as "dob".
     * Renaming a Java field keeps the wire format, but editing an annotation string changes it.
     */
    @SerializedName("fname")
    @Expose
    private String firstName = "";
    @SerializedName("lname")
    @Expose
    private String lastName = "";
    @SerializedName("password")
    @Expose
    private String password = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("dob")
    @Expose
    private String dateOfBirth = "";
    @SerializedName("phone")
    @Expose
    private String phone = "";
    @SerializedName("gender")
    @Expose
    private String gender = "";
    /**
     * This class has no getter or setter for these five fields, so their values arrive and leave
     * only through JSON mapping or reflection.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken = "";
    @SerializedName("account_id")
    @Expose
    private String accountId = "";
    @SerializedName("api_key")
    @Expose
    private String apiKey = "";
    @SerializedName("user_id")
    @Expose
    private String userId = "";
    @SerializedName("friend_talon_referral_code")
    @Expose
    private String referralCode = "";

    /**
     * Being transient, isNew is dropped by Java serialization and skipped by Gson's default
     * exclusion of transient fields, despite its annotations. It reads as false on any
     * deserialized copy.
     */
    @SerializedName("isNew")
    @Expose
    private transient boolean isNew = false;

    /**
     * Passing null replaces the "" default, and Gson then omits "fname" under default settings.
     * The same holds for the other setters.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }
}
