package app.database2;

/**
 * Room DAO of the `metadata` table, implemented by {@link MetadataDao}, whose insert adapter and
 * delete statement its callers use directly. Database.metadataDao() returns it.
 */
public interface MetadataSource {
}
