/*
 * Groups descriptive values of one profile into a single object with no logic of its own.
 */
package app.peldevik.callbacks;

import java.util.HashMap;
import java.util.HashSet;

public class ProfileInfo {
    public final String name;
    public final long timestamp;
    public final int version;
    public final int codeSize;
    public final int dexSize;
    public final HashSet<Integer> classIds;
    public final HashMap<Integer, Integer> methodFlags;

    public ProfileInfo(String name, long timestamp, int version,
            int codeSize, int dexSize, HashSet<Integer> classIds,
            HashMap<Integer, Integer> methodFlags) {

        this.name = name;
        this.timestamp = timestamp;
        this.version = version;
        this.codeSize = codeSize;
        this.dexSize = dexSize;
        // The set and map are stored by reference, so later changes made by the caller show
        // through this object despite the final fields.
        this.classIds = classIds;
        this.methodFlags = methodFlags;
    }
}
