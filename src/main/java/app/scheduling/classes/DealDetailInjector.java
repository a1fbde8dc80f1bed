/*
 * Injection entry point declared for the deal detail fragment.
 */
package app.scheduling.classes;

public interface DealDetailInjector {
    void injectDealDetail(DealDetailFragment fragment);
}
