package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import xe.b_2;

/**
 * Label pair with its id. The labels may be null when unset, since the getters supply no default.
 */
public class WorkshopDialectModel implements Serializable {

    @b_2("PluralLabel")
    private String pluralLabel;
    @b_2("SingularLabel")
    private String singularLabel;
    @b_2("WorkshopDialectID")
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
