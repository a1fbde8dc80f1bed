package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * Read-only: no method here assigns includeAll or linkedItems, so linkedItems is null if never
 * assigned.
 */
public class PackageLinksModel implements Serializable {
    @b_2("IncludeAll")
    private boolean includeAll;

    @b_2("LinkedItems")
    private List<NameIDModel> linkedItems;

    public boolean getIncludeAll() {
        return includeAll;
    }

    public List<NameIDModel> getLinkedItems() {
        return linkedItems;
    }
}
