/*
 * Holds the two prepared statements for the search_suggestions table. The first is an
 * insert-or-replace that writes a suggestion's text, its creation time and its nested location
 * flattened into five location_ columns. The second is a delete that finds a row by suggestion
 * text, city and state. In each adapter, bind fills the placeholders of its createQuery string in
 * order, so any column change must touch both methods.
 */
package app.database2;

import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchSuggestionDao implements ServiceDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SearchSuggestionModel> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<SearchSuggestionModel> deleteAdapter;

    public SearchSuggestionDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<SearchSuggestionModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SearchSuggestionModel entity) {
                // bindString is given no null here, so each nullable string is checked first and
                // sent through bindNull instead.
                if (entity.getSuggestion() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSuggestion());
                }
                statement.bindLong(2, entity.getCreatedOn());
                // The nested location fills placeholders 3 to 7 in the order city, state,
                // geolocation, latitude and longitude.
                ExploreLocationModel location = entity.getLocation();
                if (location != null) {
                    if (location.getCity() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, location.getCity());
                    }
                    if (location.getState() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, location.getState());
                    }
                    if (location.getGeoLocation() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, location.getGeoLocation());
                    }
                    statement.bindDouble(6, location.getLatitude());
                    statement.bindDouble(7, location.getLongitude());
                    // Returning here keeps the null-location branch below from overwriting
                    // placeholders 3 to 7.
                    return;
                }
                // With no location, all five location columns are stored as NULL, latitude and
                // longitude included, rather than as 0.
                statement.bindNull(3);
                statement.bindNull(4);
                statement.bindNull(5);
                statement.bindNull(6);
                statement.bindNull(7);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_suggestions` (`suggestion`,`created_on`,`location_city`,`location_state`,`location_geolocation`,`location_latitude`,`location_longitude`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchSuggestionModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SearchSuggestionModel entity) {
                // Placeholders here follow the WHERE clause rather than the insert order: 1 is the
                // suggestion, 2 the city and 3 the state.
                if (entity.getSuggestion() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSuggestion());
                }
                ExploreLocationModel location = entity.getLocation();
                if (location != null) {
                    if (location.getCity() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, location.getCity());
                    }
                    if (location.getState() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, location.getState());
                    }
                } else {
                    // Because `= NULL` never evaluates true in SQL, binding NULL for city or state
                    // means the delete matches no row.
                    statement.bindNull(2);
                    statement.bindNull(3);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `search_suggestions` WHERE `suggestion` = ? AND `location_city` = ? AND `location_state` = ?";
            }
        };
    }
}
