package app.scheduling.classes;

/**
 * Receives the ClassesFragment once a service has been selected.
 */
public interface ServiceSelectionCallback {
    void onServiceSelected(ClassesFragment _fragment);
}
