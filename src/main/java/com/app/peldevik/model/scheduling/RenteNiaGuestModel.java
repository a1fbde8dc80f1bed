/*
 * Collects a guest's name, email and phone together with two email-check flags, each bound to a
 * JSON key through Gson. Every field can be set through its own setter.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RenteNiaGuestModel implements Serializable {

    /**
     * The string fields start as empty strings, so a new object, or JSON that lacks these keys,
     * gives "" rather than null. A setter called with null still stores null.
     */
    @SerializedName("FirstName")
    private String firstName = "";
    @SerializedName("LastName")
    private String lastName = "";
    @SerializedName("Email")
    private String email = "";
    @SerializedName("Phone")
    private String phone = "";
    @SerializedName("IsEmailValid")
    private boolean isEmailValid = false;
    /**
     * Bound to the IsDuplicate key, not to IsEmailDuplicate.
     */
    @SerializedName("IsDuplicate")
    private boolean isEmailDuplicate = false;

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

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmailValid(boolean emailValid) {
        isEmailValid = emailValid;
    }

    public void setEmailDuplicate(boolean emailDuplicate) {
        isEmailDuplicate = emailDuplicate;
    }
}
