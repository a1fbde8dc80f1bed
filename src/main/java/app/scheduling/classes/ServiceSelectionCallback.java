package app.scheduling.classes;

/**
 * Receives the BillingActivity once a service has been selected.
 */
public interface ServiceSelectionCallback {
    void onServiceSelected(BillingActivity _fragment);
}
