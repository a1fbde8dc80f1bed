package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import xe.b_2;

public class RenteNiaGuestModel implements Serializable {

    /**
     * String fields start as "" rather than null, so a new guest reads empty values. A setter
     * given null still stores null.
     */
    @b_2("FirstName")
    private String firstName = "";
    @b_2("LastName")
    private String lastName = "";
    @b_2("Email")
    private String email = "";
    @b_2("Phone")
    private String phone = "";
    @b_2("IsEmailValid")
    private boolean isEmailValid = false;
    /**
     * The key here is "IsDuplicate" while the field is isEmailDuplicate; both names must stay as
     * they are.
     */
    @b_2("IsDuplicate")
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

    /**
     * The two flags have setters only and no getters in this class.
     */
    public void setEmailValid(boolean emailValid) {
        isEmailValid = emailValid;
    }

    public void setEmailDuplicate(boolean emailDuplicate) {
        isEmailDuplicate = emailDuplicate;
    }
}
