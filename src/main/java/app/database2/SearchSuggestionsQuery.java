/*
 * Runs a pooled read query against the DAO's database and maps each result row back into a
 * SearchSuggestionModel with a nested ExploreLocationModel, mirroring the columns written by
 * SearchSuggestionDao's insert. The callable keeps the pooled statement for its whole life: call
 * only reads with it, and it is released in finalize. Each call opens and closes its own cursor
 * and returns a new list.
 */
package app.database2;

import android.database.Cursor;

import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.PooledQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class SearchSuggestionsQuery implements Callable {

    public final SearchSuggestionDao dao;
    public final PooledQuery statement;

    public SearchSuggestionsQuery(SearchSuggestionDao dao, PooledQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        List<SearchSuggestionModel> suggestions;

        // Passing false means the cursor is not copied, and the null cancellation signal means the
        // query cannot be cancelled.
        Cursor _cursor = DBUtil.query(
                dao.database,
                statement,
                false,
                null
        );

        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of silently reading a wrong field.
            int suggestionIndex =                       CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
            int createdOnIndex =                        CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
            int locationCityIndex =                     CursorUtil.getColumnIndexOrThrow(_cursor, "location_city");
            int locationStateIndex =                    CursorUtil.getColumnIndexOrThrow(_cursor, "location_state");
            int locationGeoLocationIndex =              CursorUtil.getColumnIndexOrThrow(_cursor, "location_geolocation");
            int locationLatitudeIndex =                 CursorUtil.getColumnIndexOrThrow(_cursor, "location_latitude");
            int locationLongitudeIndex =                CursorUtil.getColumnIndexOrThrow(_cursor, "location_longitude");

            // The list is presized to the row count, and an empty result yields an empty list
            // rather than null.
            suggestions = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // A location object is built for every row, so a row stored without a location
                // reads back as a location with null strings rather than a null location.
                ExploreLocationModel location = new ExploreLocationModel();

                location.setCity(_cursor.getString(locationCityIndex));
                location.setState(_cursor.getString(locationStateIndex));
                location.setGeoLocation(_cursor.getString(locationGeoLocationIndex));
                location.setLatitude(_cursor.getDouble(locationLatitudeIndex));
                location.setLongitude(_cursor.getDouble(locationLongitudeIndex));

                SearchSuggestionModel suggestion = new SearchSuggestionModel();

                suggestion.setSuggestion(_cursor.getString(suggestionIndex));
                suggestion.setCreatedOn(_cursor.getLong(createdOnIndex));
                suggestion.setLocation(location);

                suggestions.add(suggestion);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a read throws.
            _cursor.close();
        }

        return suggestions;
    }

    // Hands the pooled query back once this callable is collected.
    @Override
    public void finalize() {
        statement.release();
    }
}
