package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import xe.b_2;

/**
 * No method here reads or writes id or name.
 */
public class WorkshopSessionModel implements Serializable {
    @b_2("ID")
    private int id;

    @b_2("Name")
    private String name;
}
