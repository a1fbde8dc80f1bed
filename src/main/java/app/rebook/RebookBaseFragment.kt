package app.rebook

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.favorites.BaseFragment
import app.injection2.AppFragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Hilt base of RebookFragment: wraps the fragment's context so the fragment component is
 * reachable, injects the fragment once through AppFragmentComponent.injectRebookFragment, and
 * gives its view models Hilt's factory. The page name is telemetryPage.
 */
abstract class RebookBaseFragment : BaseFragment(), GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    abstract val telemetryPage: String

    // The launcher RebookFragment registers in onCreate for the rebook screens' results.
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override val page: String
        get() = telemetryPage

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppFragmentComponent).injectRebookFragment(this as RebookFragment)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && contextWrapper == null) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }
}
