/*
 * Answers package questions about a client profile for the appointment being booked, and can
 * request that profile from the server. businessKey is taken from SchedulingHelper once, at
 * construction. profile is a plain field that isProfileComplete and hasPendingSessions
 * dereference, so it must be assigned before either runs. For services, hasPendingSessions stores
 * its answer in the profile's packaging, and isProfileComplete then reads it from there.
 */
package app.norm.support;

import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;

import app.api.ApiClient;
import dispatch.CallbackDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileLoader {

    public final ProfileListener listener;
    public final String businessKey;
    public ClientProfileModel profile;

    public ProfileLoader(ProfileListener listener) {
        this.listener = listener;
        businessKey = SchedulingHelper.getInstance().getBusinessName();
    }

    public interface ProfileListener {
        void onProfileLoaded(boolean profileLoaded, String businessKey, ClientProfileModel profile);
    }

    public final boolean isProfileComplete() {
        String selection = SchedulingHelper.getInstance().getAppointmentType();
        if (selection != null && selection.equalsIgnoreCase("CRS")) {
            // CRS and CRW use their own packaging flags; any other type, null included, falls
            // through to the services flag.
            return profile.getPackaging().getHasActiveForClasses();
        } else if (selection != null && selection.equalsIgnoreCase("CRW")) {
            return profile.getPackaging().getHasActiveForWorkshops();
        }else {
            return profile.getPackaging().getHasActiveForServices();
        }
    }

    public final boolean hasPendingSessions() {
        String selection = SchedulingHelper.getInstance().getAppointmentType();

        if (selection != null && selection.equalsIgnoreCase("CRS")) {
            ClassSessionModel classSession = SchedulingHelper.getInstance().getClassSession();
            // This is true only when the session asks for a card hold, a deposit or a prepayment
            // and also allows a package; otherwise control reaches the final return false.
            if ((classSession.isHoldWithCC() || classSession.isDepositRequired() || classSession.isPrepaymentRequired())
                    && classSession.isCanUsePackage()) {
                return true;
            }
        }else if (selection != null && selection.equalsIgnoreCase("CRW")) {
            WorkshopSessionModel workshopSession = SchedulingHelper.getInstance().getWorkshopSession();

            if ((workshopSession.getIsHoldWithCC() || workshopSession.getDepositRequired()
                    || workshopSession.getPrepaymentRequired()) && workshopSession.getCanUsePackage()) {
                return true;
            }
        } else {

            SchedulingHelper session = SchedulingHelper.getInstance();
            List<ServiceModel> services = session != null && session.getServices() != null
                    ? session.getServices() : new ArrayList<>();
            // True only when at least one paid service exists and every paid service has a package.
            boolean profilePrivatePackaging = false;
            // Free services are skipped. Example: for A paid with a package, B free and C paid
            // without one, the flag becomes true at A, B is skipped, and at C it resets to false
            // and the loop stops. An empty list, or one with only free services, stays false.
            for (ServiceModel service : services) {
                if (service.isHoldWithCC() || service.isPrepaymentRequired()
                        || service.isDepositRequired()) {
                    if (!profile.hasAvailablePackage(service.getServiceId(), 2)) {
                        profilePrivatePackaging = false;
                        break;
                    }
                    profilePrivatePackaging = true;
                }
            }
            profile.getPackaging().setHasActiveForServices(profilePrivatePackaging);
            return profilePrivatePackaging;
        }
        return false;
    }


    /**
     * The business key captured at construction is sent as the businessKey placeholder, and the
     * response goes to a CallbackDispatcher wrapping this loader.
     */
    public void fetchProfile() {
        HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("businessKey", businessKey);
        ApiClient.getInstance().get("consumer/profile", placeholders, new CallbackDispatcher(this));
    }
}
