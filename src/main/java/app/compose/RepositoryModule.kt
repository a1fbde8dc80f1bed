package app.compose

/**
 * Repository module of the hand-written component (AppComponentImpl). It holds no state: the
 * component builds the repositories and helpers (TelemetryReporter, NormSignalRHelper,
 * NormStateTracker, FeatureFlagsHelper) itself and only checks that the module is present.
 */
class RepositoryModule
