/*
 * In-memory search suggestion holding the entered text, when it was made and the location it
 * applies to.
 */
package com.app.peldevik.model.smart_search;

public class SearchSuggestionModel {

    private long createdOn;

    private String suggestion;

    private ExploreLocationModel location;


    /**
     * Starts with an empty suggestion and the default San Francisco location; createdOn stays 0
     * until setCreatedOn is called.
     */
    public SearchSuggestionModel() {

        this.suggestion="";

        this.location = new ExploreLocationModel();


    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public ExploreLocationModel getLocation() {
        return location;
    }

    /**
     * Stores the given reference as is, so passing null makes getLocation return null.
     */
    public void setLocation(ExploreLocationModel location) {
        this.location = location;
    }
}
