package app.database2;

/**
 * Room DAO of the `search_suggestions` table, implemented by {@link SearchSuggestionDao}, whose
 * insert and delete adapters its callers use directly. Database.searchSuggestionDao() returns it.
 */
public interface ServiceDao {
}
