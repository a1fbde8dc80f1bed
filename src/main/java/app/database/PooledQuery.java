/*
 * Pools reusable SQL query objects keyed by argument capacity and records argument bindings so
 * they can be replayed onto a real SQLite program. acquire takes the smallest pooled query whose
 * capacity covers the requested count, or builds a new one. Callers bind arguments, pass the query
 * to the database, which calls getSql and bindTo, and then call release to return it. The static
 * POOL is shared by all threads, and both acquire and release lock on it.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    public static final TreeMap<Integer, PooledQuery> POOL = new TreeMap<>();
    public volatile String sql;
    /**
     * Parallel arrays indexed by 1-based argument position, hence capacity + 1 slots. types holds
     * the code bindTo switches on: 1 null, 2 long, 3 double, 4 string, 5 blob.
     */
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    /**
     * Set to the requested count in acquire, which can be below capacity when a larger pooled
     * query is reused.
     */
    public int argCount;
    public final int capacity;

    public PooledQuery(int capacity) {
        this.capacity = capacity;
        types = new int[capacity + 1];
        longs = new long[capacity + 1];
        doubles = new double[capacity + 1];
        strings = new String[capacity + 1];
        blobs = new byte[capacity + 1][];
    }

    public static PooledQuery acquire(String sql, int capacity) {
        synchronized (POOL) {
            // Picks the smallest pooled capacity not below the request; asking for 3 with
            // capacities 2 and 5 pooled reuses the 5.
            Map.Entry<Integer, PooledQuery> pair = POOL.ceilingEntry(capacity);
            if (pair != null) {
                POOL.remove(pair.getKey());
                PooledQuery query = pair.getValue();
                query.sql = sql;
                query.argCount = capacity;
                return query;
            }
        }
        PooledQuery query = new PooledQuery(capacity);
        query.sql = sql;
        query.argCount = capacity;
        return query;
    }

    @Override
    public void close() {}

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        // Positions run from 1 to argCount, as SQLite numbers them. A slot whose type is still 0
        // matches no case and is left unbound.
        for (int i = 1; i <= argCount; i++) {
            switch (types[i]) {
                case 1:
                    binder.bindNull(i);
                    break;
                case 2:
                    binder.bindLong(i, longs[i]);
                    break;
                case 3:
                    binder.bindDouble(i, doubles[i]);
                    break;
                case 4:
                    binder.bindString(i, strings[i]);
                    break;
                case 5:
                    binder.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    public void bindNull(int i) {
        types[i] = 1;
    }

    @Override
    public String getSql() {
        return sql;
    }

    public void bindString(int i, String str) {
        types[i] = 4;
        strings[i] = str;
    }

    public void release() {
        synchronized (POOL) {
            // Keys are capacities, so putting this query replaces any pooled query of the same
            // capacity.
            POOL.put(capacity, this);
            // Once the pool grows past 15 entries, drop the largest ones until 10 remain
            if (POOL.size() > 15) {
                // For example, at 16 entries count is 6, and the descending iterator removes the
                // six largest capacities.
                int count = POOL.size() - 10;
                Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
                while (count-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }

    public void bindLong(int i, long j) {
        types[i] = 2;
        longs[i] = j;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    public void bindDouble(int i, double d) {
        types[i] = 3;
        doubles[i] = d;
    }

    public void bindBlob(int i, byte[] blob) {
        types[i] = 5;
        blobs[i] = blob;
    }

    public void clearBindings() {
        // Resetting every type to 1 makes each slot bind as null until it is bound again.
        Arrays.fill(types, 1);
        Arrays.fill(strings, null);
        Arrays.fill(blobs, null);
        sql = null;
    }
}
