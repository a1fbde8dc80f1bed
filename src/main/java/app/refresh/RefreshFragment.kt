package app.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.norm.support.Refreshable
import app.ui.BaseTelemetryFragment
import app.ui.callbacks.ClickDispatcher
import com.app.schedulicity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A "could not be loaded, tap to refresh" panel laid over a screen whose content failed to load.
 * Its button (app.ui.callbacks.ClickDispatcher, kind 11) launches RefreshAction in this
 * fragment's scope, closes the panel through the router and asks the host to reload.
 */
class RefreshFragment : BaseTelemetryFragment(), CoroutineScope by MainScope() {

    val router: Router = Router()

    override val pageName: String
        get() = getString(R.string.telemetry_page_refresh)

    override fun onEvent() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_refresh).setOnClickListener(ClickDispatcher(this))
    }

    /**
     * The host that reloads: the parent fragment, else the activity, when it is Refreshable.
     */
    fun refresh() {
        val host = parentFragment as? Refreshable ?: activity as? Refreshable
        host?.refresh()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * Closes the panel: removes this fragment from the manager that holds it.
     */
    inner class Router {
        fun close() {
            if (isAdded && !isStateSaved) {
                parentFragmentManager.beginTransaction().remove(this@RefreshFragment).commit()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 4001
    }
}
