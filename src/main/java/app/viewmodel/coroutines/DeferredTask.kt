package app.viewmodel.coroutines

/**
 * Run on its own thread by SmartSearchFiltersActivity: asks whether the search with the filters
 * being edited finds any business. The answer is posted to the view model's loadingState unless
 * the flag was set by a newer check.
 */
class DeferredTask(
    private val viewModel: SearchViewModel,
    private val filters: HashMap<String, String>,
    private val cancelFlag: SearchViewModel.CancelFlag,
) : Runnable {
    override fun run() {
        if (cancelFlag.cancelled) return
        viewModel.checkResults(filters, cancelFlag)
    }
}
