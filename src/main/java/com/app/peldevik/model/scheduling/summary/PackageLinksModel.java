/*
 * Gson model for a package's links, holding an IncludeAll flag and the linked items as ID and name
 * pairs.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PackageLinksModel implements Serializable {
    @SerializedName("IncludeAll")
    private boolean includeAll;

    /**
     * Left null by Gson when the LinkedItems key is absent, so callers should check before
     * iterating.
     */
    @SerializedName("LinkedItems")
    private List<NameIDModel> linkedItems;

    public boolean getIncludeAll() {
        return includeAll;
    }

    public List<NameIDModel> getLinkedItems() {
        return linkedItems;
    }
}
