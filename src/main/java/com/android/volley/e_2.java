package com.android.volley;

/**
 * Holds either a parsed result with cache metadata or an error, never both.
 */
public class e_2<T> {
    public boolean d = false;

    /** Parsed response, or null in the case of error. */
    public final T a;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.Entry b;

    /** Error information, or null for a successful response. */
    public final VolleyError c;

    public e_2(T a1, Cache.Entry b) {
        this.a = a1;
        this.b = b;
        this.c = null;
    }

    /**
     * Error form: the result and cache metadata stay null.
     */
    public e_2(VolleyError c) {
        this.a = null;
        this.b = null;
        this.c = c;
    }

    public interface a_2 {

    }

    // Interface for delivering parsed responses.
    public interface b_2<T> {
        /**
         * Called with the parsed result. LogPushListener implements this.
         */
        void a(T result);
    }
}
