package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import xe.b_2;

/**
 * Read-only; id stays 0 if never assigned.
 */
public class ServiceOrCourseModel implements Serializable {
    @b_2("ID")
    private int id;

    @b_2("Name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
