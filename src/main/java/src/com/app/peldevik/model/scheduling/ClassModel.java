package com.app.peldevik.model.scheduling;

import java.io.Serializable;

import xe.b_2;

public class ClassModel implements Serializable {
    @b_2("CustomerMaySelectSessions")
    private boolean customerMaySelectSessions;
    @b_2("Description")
    private String description;
    @b_2("ID")
    private int id;
    @b_2("Name")
    private String name;

    /**
     * The primitive id reads 0 when never assigned, so 0 also means absent.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
