// Stand-in for Room's live-data container (androidx.room.InvalidationLiveDataContainer, package-private in
// room-runtime), under the name that the tree's copy of Room's tracking LiveData (app.database.ComputableLiveData) uses.
package tracking;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Holds the database's active tracking LiveData, so that they stay reachable while they observe
 * the invalidation tracker, which holds its observers weakly.
 */
public class LiveDataContainer {
    public final Set<LiveData> observers = Collections.newSetFromMap(new IdentityHashMap<>());
}
