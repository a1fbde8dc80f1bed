package app.ui.dialogs

import com.app.schedulicity.model.scheduling.ServiceProviderModel

/**
 * What JoinWaitListDialog asks of the fragment that hosts it: its "join" and "call" choices are
 * handed to the parent fragment when it implements these.
 */
interface ISchedulingActivitiesServices {

    interface IOnJoinWaitListNeedsInfo {
        fun onJoinWaitList(serviceProviderModel: ServiceProviderModel)
    }

    interface IOnJoinWaitListCallProviderNeedsInfo {
        fun onCallProvider(phoneNumber: String)
    }
}
