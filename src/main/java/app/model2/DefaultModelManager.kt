/*
 * Singleton that makes ModelManager's lazily created fetcher a PaymentModel.ModelFetcherImpl.
 */
package app.model2

import android.content.Context
import app.scan.framework.ModelFetcher
import app.scan.models.PaymentModel

@Suppress("unused")
object DefaultModelManager : ModelManager() {

    override fun createFetcher(context: Context): ModelFetcher {
        return PaymentModel.ModelFetcherImpl(context)
    }
}
