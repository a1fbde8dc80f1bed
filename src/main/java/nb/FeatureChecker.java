/*
 * Declares four boolean queries about a feature's state.
 */
package nb;

public interface FeatureChecker {
    boolean isFirstRun();

    boolean isEnabled();

    boolean isActive();

    boolean isDebug();
}
