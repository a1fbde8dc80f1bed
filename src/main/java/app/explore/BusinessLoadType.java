package app.explore;

/**
 * How a page of search results reaches the list: COMPLETE replaces what it shows (the first
 * page), CHUNKED appends to it (a later page).
 */
public enum BusinessLoadType {
    COMPLETE,
    CHUNKED
}
