package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import xe.b_2;

/**
 * Read-only pair; id stays 0 if never assigned.
 */
public class NameIDModel implements Serializable {
    @b_2("ID")
    private int id;

    @b_2("Name")
    private String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
