package app.preferences.business

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.account.ActivityResultHandler
import app.ui.BaseTelemetryFragment
import app.ui.callbacks.ClickDispatcher
import app.utils.setIntentPackage
import com.app.peldevik.model.account.ProfileModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.account.AccountPackagesActivity
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity
import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity
import com.app.schedulicity.ui.activity.main.MainActivity

/**
 * The account menu that ProfileFragment.showAccountFragment adds into its accountLayout, with the
 * profile under "result" and "isDeepLinkingBusinessPref" in its arguments. Each row opens its
 * screen; business preferences open in the same container under the tag "PreferencesFragment",
 * which ProfileFragment's back handling looks for. Sign-out sends the "logout" broadcast that the
 * application handles. The QA options row opens the QA dialog (ClickDispatcher).
 */
class AccountFragment : BaseTelemetryFragment() {
    @JvmField
    var mProfileFragment: ProfileFragment? = null

    @JvmField
    var profileModel: ProfileModel? = null

    override val pageName: String
        get() = getString(R.string.account)

    override fun onEvent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileModel = arguments?.getSerializable("result") as ProfileModel?
        // An edited profile (result code 2) reloads the profile screen.
        val resultHandler = ActivityResultHandler(this)
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultHandler.invoke(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.paymentMethodsButton).setOnClickListener { open(PaymentMethodsActivity::class.java) }
        view.findViewById<View>(R.id.packagesButton).setOnClickListener { open(AccountPackagesActivity::class.java) }
        view.findViewById<View>(R.id.changePasswordButton).setOnClickListener { open(ChangePasswordActivity::class.java) }
        view.findViewById<View>(R.id.privacyPolicyButton).setOnClickListener { open(PrivacyPolicyActivity::class.java) }
        view.findViewById<View>(R.id.termsButton).setOnClickListener { open(TermsOfServiceActivity::class.java) }
        view.findViewById<View>(R.id.preferencesButton).setOnClickListener { showBusinessPreferences(false) }
        view.findViewById<View>(R.id.signOutButton).setOnClickListener {
            val context = requireContext()
            context.sendBroadcast(Intent("logout").apply { setIntentPackage(context) })
        }
        view.findViewById<View>(R.id.qaButton).setOnClickListener(ClickDispatcher(this))
        // A business-preferences deep link goes straight on to the preferences.
        if (arguments?.getBoolean("isDeepLinkingBusinessPref", false) == true) {
            showBusinessPreferences(true)
        }
    }

    private fun open(screen: Class<*>) {
        val activity = activity as? MainActivity ?: return
        activity.mRootCoordinator.openIntent(Intent(activity, screen))
    }

    fun showBusinessPreferences(isDeepLinkingBusinessPref: Boolean) {
        val preferencesFragment = BusinessPreferencesFragment()
        preferencesFragment.arguments = Bundle().apply {
            putBoolean("isDeepLinkingBusinessPref", isDeepLinkingBusinessPref)
        }
        preferencesFragment.profileHost = this
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_in_left)
            .add(R.id.accountLayout, preferencesFragment, "PreferencesFragment")
            .commit()
        mProfileFragment?.titleView?.text = getString(R.string.business_preferences)
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val EDIT_PROFILE_REQUEST_CODE = 2
    }
}
