package nb;

/**
 * Declares two boolean checks: enabled and active.
 */
public interface StateChecker {
    boolean isEnabled();

    boolean isActive();
}
