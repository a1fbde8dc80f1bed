package app.scheduling.classes;

/**
 * Callback for when the selected Session changes.
 */
public interface DealSelectionListener {
    /**
     * Receives the newly selected item.
     */
    void onSelectionChanged(WorkshopsFragment selectedItem);
}
