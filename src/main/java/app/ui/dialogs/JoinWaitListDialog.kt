/*
 * Shows a bottom sheet that offers to join a provider's wait list, call the business, or cancel,
 * and reports the choice to its parent fragment. newInstance packs the phone number, two
 * visibility flags and the provider model into the fragment arguments. onCreateView wires each
 * option to a DialogClickListener with ids 0, 1 and 2, and onViewCreated reads the same arguments
 * to fill the call label and hide options. The listener reads the arguments back through the
 * dialog and calls the parent fragment only if it implements the matching callback interface, then
 * dismisses.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceProviderModel

class JoinWaitListDialog : BaseBottomSheetDialog() {

    companion object {
        /**
         * Argument key for the serialized provider model, shared by newInstance and the join
         * branch of the click listener, so both must use this constant.
         */
        const val SERVICE_PROVIDER_MODEL = "service_provider_model"
        fun newInstance(
            providerPhoneNumber:String,
            showJoinWaitListOption:Boolean,
            showPhoneNumber:Boolean,
            serviceProviderModel: ServiceProviderModel?) : JoinWaitListDialog {

            val newFragment =
                JoinWaitListDialog()
            val argumentsBundle = Bundle()
            argumentsBundle.putString("business_phone_number", providerPhoneNumber)
            argumentsBundle.putBoolean("provider_show_join_wait_list_option", showJoinWaitListOption)
            argumentsBundle.putBoolean("business_show_phone_number",showPhoneNumber)
            // A null model is stored as null, and the join option then dismisses without calling
            // the parent.
            argumentsBundle.putSerializable(SERVICE_PROVIDER_MODEL, serviceProviderModel)

            newFragment.arguments = argumentsBundle
            return newFragment
        }

    }


    fun getBusinessPhoneNumber() : String{
        // Yields an empty string when there are no arguments or no phone entry, so callers test
        // isNotEmpty rather than null.
        return arguments?.getString("business_phone_number", "") ?: ""
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_join_wait_list,container).apply {
            findViewById<TextView>(ViewIds.txv_wait_list_join).setOnClickListener(DialogClickListener(this@JoinWaitListDialog, 0))
            findViewById<TextView>(ViewIds.txv_wait_list_call).setOnClickListener(DialogClickListener(this@JoinWaitListDialog, 1))
            findViewById<TextView>(ViewIds.textView_cancel).setOnClickListener(DialogClickListener(this@JoinWaitListDialog, 2))
        }
    }

    /**
     * when the join wait list option is clicked, join wait list
     * when the call wait list option is clicked, call the provider
     * when the cancel button is clicked, dismiss the dialog
     */
    internal class DialogClickListener(private val dialog: JoinWaitListDialog, private val buttonId:Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Ids match those assigned in onCreateView; an id outside 0 to 2 does nothing, not
            // even dismiss.
            when(buttonId){
                0-> {
                    val serviceProviderModel =
                        dialog.arguments?.getSerializable(SERVICE_PROVIDER_MODEL) as? ServiceProviderModel
                    if (serviceProviderModel != null) {
                        (dialog.parentFragment as? ISchedulingActivitiesServices.IOnJoinWaitListNeedsInfo)?.
                        onJoinWaitList(serviceProviderModel)
                    }

                    dialog.dismiss()
                }
                1->{
                    val businessPhoneNumber = dialog.getBusinessPhoneNumber()
                    (dialog.parentFragment as? ISchedulingActivitiesServices
                        .IOnJoinWaitListCallProviderNeedsInfo)?.onCallProvider(businessPhoneNumber)

                    dialog.dismiss()
                }
                2->{
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Shows the business phone number and hides the options the arguments turn off
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(getBusinessPhoneNumber().isNotEmpty()){
            val text = getString(R.string.wait_list_call, getBusinessPhoneNumber())
            this.view?.findViewById<TextView>(ViewIds.txv_wait_list_call)!!.text = text

        }
        // With no arguments the left side is null, and null != true hides the call option; a
        // bundle without a true flag hides it too.
        if(arguments?.getBoolean("business_show_phone_number") != true){
            this.view?.findViewById<TextView>(ViewIds.txv_wait_list_call)!!.visibility = View.GONE
        }
        // Opposite default to the call flag: with null arguments, null == false is false and the
        // join option stays visible, while a bundle missing the key reads false and hides it.
        if (arguments?.getBoolean("provider_show_join_wait_list_option") == false){
            this.view?.findViewById<TextView>(ViewIds.txv_wait_list_join)!!.visibility = View.GONE
        }
    }

}
