/*
 * Holds the client's side of a booking summary as Gson reads it: contact details, default card,
 * balance, packages, auto-billing and package flags, and whether each waiver is current.
 * hasAvailablePackage walks the client's packages through PackagingModel and asks each
 * ClientPackageModel to spend a unit, so it both answers and changes state. The waiver setters and
 * setContactInfo let code update a parsed profile in place.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClientProfileModel implements Serializable {
    @SerializedName("AutoBilling")
    private AutoBillingModel mAutoBilling;

    @SerializedName("ContactInfo")
    private ContactInfoModel mContactInfo;

    @SerializedName("DefaultCard")
    private DefaultCardModel mDefaultCard;

    /**
     * The JSON key Packages maps to a PackagingModel wrapper, not to a list; hasAvailablePackage
     * reaches the list through getClientPackages and expects this wrapper to be present.
     */
    @SerializedName("Packages")
    private PackagingModel mPackaging;

    @SerializedName("ClientID")
    private int clientId;

    @SerializedName("ClientKey")
    private String clientKey;

    /**
     * The client's stored balance; null when the response has none.
     */
    @SerializedName("Balance")
    private Balance mBalance;

    @SerializedName("ClassWaiverIsUpToDate")
    private boolean classWaiverIsUpToDate;

    @SerializedName("HasActiveAutoBilling")
    private boolean hasActiveAutoBilling;

    @SerializedName("HasActiveAutoBillingForClasses")
    private boolean hasActiveAutoBillingForClasses;

    @SerializedName("HasActiveAutoBillingForServices")
    private boolean hasActiveAutoBillingForServices;

    @SerializedName("HasActiveAutoBillingForWorkshops")
    private boolean hasActiveAutoBillingForWorkshops;

    @SerializedName("HasActivePackages")
    private boolean hasActivePackages;

    @SerializedName("HasActivePackagesForClasses")
    private boolean hasActivePackagesForClasses;

    @SerializedName("HasActivePackagesForServices")
    private boolean hasActivePackagesForServices;

    @SerializedName("HasActivePackagesForWorkshops")
    private boolean hasActivePackagesForWorkshops;

    @SerializedName("IsNewClient")
    private boolean isNewClient;

    @SerializedName("NewClientHoldCC")
    private boolean newClientHoldCCPolicy;

    @SerializedName("ServiceWaiverIsUpToDate")
    private boolean serviceWaiverIsUpToDate;

    @SerializedName("WorkshopWaiverIsUpToDate")
    private boolean workshopWaiverIsUpToDate;

    public int getClientId() {
        return clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public Balance getBalance() {
        return mBalance;
    }

    public ContactInfoModel getContactInfo() {
        return mContactInfo;
    }

    public DefaultCardModel getDefaultCard() {
        return mDefaultCard;
    }

    /**
     * Returns true as soon as one package both fits the category and spends a unit for the
     * requested id, so each true result costs exactly one unit and calling twice can spend two. A
     * package fits when its category equals the requested one or is 0 or 1, whatever was
     * requested. Because && short-circuits, consumeUnit runs only on packages that fit. For
     * example, with categories 2 then 1 and a request for category 3, the first is skipped and the
     * second is tried. An empty or null list returns false.
     */
    public boolean hasAvailablePackage(int requestedServiceOrInstructorId, int clientPackageCategory) {
        List<ClientPackageModel> packages = mPackaging.getClientPackages();

        if (packages == null || packages.size() == 0) {
            return false;
        }

        for (ClientPackageModel clientPackage : packages) {
            if ((clientPackage.getClientPackageCategory() == clientPackageCategory
                    || clientPackage.getClientPackageCategory() == 0
                    || clientPackage.getClientPackageCategory() == 1)
                    && clientPackage.consumeUnit(requestedServiceOrInstructorId))
                return true;
        }

        return false;
    }

    public PackagingModel getPackaging() {
        return mPackaging;
    }

    public boolean getClassWaiverIsUpToDate() {
        return classWaiverIsUpToDate;
    }

    public boolean getHasActivePackages() {
        return hasActivePackages;
    }

    public boolean getIsNewClient() {
        return isNewClient;
    }

    public boolean getNewClientHoldCCPolicy() {
        return newClientHoldCCPolicy;
    }

    public boolean getServiceWaiverIsUpToDate() {
        return serviceWaiverIsUpToDate;
    }

    public boolean getWorkshopWaiverIsUpToDate() {
        return workshopWaiverIsUpToDate;
    }

    /**
     * These setters mark a waiver as current on the parsed profile, so later reads of the matching
     * getter see the new value without a new response.
     */
    public void setClassWaiverIsUpToDate(boolean classWaiverIsUpToDate) {
        this.classWaiverIsUpToDate = classWaiverIsUpToDate;
    }

    public void setContactInfo(ContactInfoModel contactInfo) {
        mContactInfo = contactInfo;
    }

    public void setServiceWaiverIsUpToDate(boolean serviceWaiverIsUpToDate) {
        this.serviceWaiverIsUpToDate = serviceWaiverIsUpToDate;
    }

    public void setWorkshopWaiverIsUpToDate(boolean workshopWaiverIsUpToDate) {
        this.workshopWaiverIsUpToDate = workshopWaiverIsUpToDate;
    }

    /**
     * The balance as the server formats it, kept as text.
     */
    public static class Balance implements Serializable {
        @SerializedName("Value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
