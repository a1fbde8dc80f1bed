/*
 * Holds the singular and plural labels sent for one workshop dialect ID, mapped by Gson and read
 * through getters only. A missing label is null, and a missing ID is 0.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WorkshopDialectModel implements Serializable {

    @SerializedName("PluralLabel")
    private String pluralLabel;
    @SerializedName("SingularLabel")
    private String singularLabel;
    @SerializedName("WorkshopDialectID")
    private int workshopDialectID;

    public String getPluralLabel() {
        return pluralLabel;
    }

    public String getSingularLabel() {
        return singularLabel;
    }

    public int getWorkshopDialectID() {
        return workshopDialectID;
    }
}
