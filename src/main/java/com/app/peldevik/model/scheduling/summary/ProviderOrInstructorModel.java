package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

/**
 * Only name is exposed; id and price have no accessor here.
 */
public class ProviderOrInstructorModel implements Serializable {
    @b_2("ID")
    private int id;

    @b_2("Name")
    private String name;

    @b_2("Price")
    private BigDecimal price;

    public String getName() {
        return name;
    }
}
