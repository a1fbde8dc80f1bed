package app.scheduling.classes;

/**
 * Receives the services fragment once it is ready for use.
 */
public interface ServicesFragmentCallback {
    void onServicesFragmentReady(ServicesFragment _fragment);
}
