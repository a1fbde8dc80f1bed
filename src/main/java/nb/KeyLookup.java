package nb;

/**
 * Resolves a string key to an object.
 */
public interface KeyLookup {
    Object lookup(String key);
}
