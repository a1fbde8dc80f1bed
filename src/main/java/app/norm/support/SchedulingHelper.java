/*
 * Holds the state of one booking flow in a single process-wide instance: business data from up to
 * three models, the chosen services, class or workshop session, payment flags, card and address
 * details, waivers and workshop dialect labels. Business name, image and phone lookups try
 * business first, then businessInfo, then businessDetail. getPaymentType combines the appointment
 * type with the selected items and promotions to decide how payment is taken. reset clears the
 * per-booking fields and writes what remains to AppPreferences as Gson JSON under
 * "SchedulingHelper"; clearInstance drops the instance and removes that entry.
 */
package app.norm.support;

import com.google.gson.annotations.SerializedName;
import app.prefs.ErrorLogger;
import com.app.peldevik.model.scheduling.BusinessAddressModel;
import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.DealModel;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.model.scheduling.PackageModel;
import com.app.schedulicity.model.scheduling.PromotionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.WorkshopDialectModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel;
import com.app.peldevik.model.scheduling.summary.BusinessMainLocationModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.peldevik.model.waitlist.JoinWaitlistNavigation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton used to help with the booking process to store client choices, location, profile, etc
 */
public class SchedulingHelper {
    /**
     * Appointment type codes. getPaymentType reads RR against the services, CRS against the class
     * session, and any other type against the workshop session. hasPrepayService excludes both CRS
     * and CRW.
     */
    public static final String APPOINTMENT_TYPE_RR = "RR";
    public static final String APPOINTMENT_TYPE_CRS = "CRS";
    public static final String APPOINTMENT_TYPE_CRW = "CRW";
    /**
     * Results of getPaymentType, which ranks PREPAY above DEPOSIT, and DEPOSIT above HOLD.
     */
    public static final String PAYMENT_HOLD = "HOLD";
    public static final String PAYMENT_DEPOSIT = "DEPOSIT";
    public static final String PAYMENT_PREPAY = "PREPAY";
    /**
     * Created lazily by getInstance and set back to null by clearInstance. Gson skips static
     * fields, so it never appears in the stored JSON.
     */
    public static SchedulingHelper instance;
    /**
     * Fragments that buildTitle joins into a heading such as "Services, Classes and Workshops".
     */
    public static final String TITLE_TEXT_SERVICES = "Services";
    public static final String TITLE_TEXT_CLASSES = "Classes";
    public static final String TITLE_TEXT_WORKSHOP = "Workshops";
    public static final String TITLE_TEXT_COMMA = ", ";
    public static final String TITLE_TEXT_AND = " and ";

    /**
     * The SerializedName keys are the JSON names Gson uses when reset stores this object.
     */
    @SerializedName("BusinessAddress")
    private BusinessAddressModel businessAddress;
    @SerializedName("Business")
    private BusinessModel business;
    @SerializedName("BusinessDetail")
    private BusinessDetailModel businessDetail;
    @SerializedName("BusinessMainLocation")
    private BusinessMainLocationModel businessMainLocation;
    @SerializedName("BusinessInfo")
    private BusinessInfoModel businessInfo;

    @SerializedName("WorkshopSession")
    private WorkshopSessionModel workshopSession;
    @SerializedName("ClassSession")
    private ClassSessionModel classSession;
    @SerializedName("BookingSummary")
    private BookingSummaryModel bookingSummary;
    @SerializedName("ClientProfileModel")
    private ClientProfileModel clientProfile;

    @SerializedName("Services")
    private List<ServiceModel> services;
    @SerializedName("Packages")
    private List<PackageModel> packages;
    @SerializedName("Promotions")
    private List<PromotionModel> promotions;
    @SerializedName("Upcoming")
    private UpcomingModel upcoming;
    @SerializedName("FILL_MY_BOOK")
    private FMBPromotionModel fillMyBookPromotion;
    @SerializedName("Deal")
    private DealModel deal;
    /**
     * Has no SerializedName, so Gson stores it under its field name. reset does not clear it.
     */
    public JoinWaitlistNavigation joinWaitlistNavigation;

    @SerializedName("AppointmentType")
    private String appointmentType;
    @SerializedName("Packaged")
    private boolean packaged;
    @SerializedName("AutoBilling")
    private boolean autoBilling;
    @SerializedName("RenteNia")
    private boolean renteNia;
    @SerializedName("PrepaymentRequired")
    private boolean prepaymentRequired;
    @SerializedName("ServiceDateTime")
    private String serviceDateTime;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("CardInfo")
    private String cardInfo;
    @SerializedName("CardToken")
    private String cardToken;
    @SerializedName("Address1")
    private String address1;
    @SerializedName("Address2")
    private String address2;
    @SerializedName("StateProvinceID")
    private String stateProvinceId;
    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;
    @SerializedName("City")
    private String city;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("AddressCollected")
    private boolean addressCollected;

    @SerializedName("PublicKey")
    private String publicKey;
    /**
     * Not touched by reset. getCachedServices stands in an empty list when it is null.
     */
    public ArrayList<ServiceModel> cachedServices;
    @SerializedName("ClassWaiverIsUpoDate")
    private boolean classWaiverUpToDate;
    @SerializedName("WorkshopWaiverIsUpToDate")
    private boolean workshopWaiverUpToDate;
    @SerializedName("ServiceWaiverIsUpToDate")
    private boolean serviceWaiverUpToDate;
    @SerializedName("WorkshopDialects")
    private List<WorkshopDialectModel> workshopDialects;
    @SerializedName("IsWaitlist")
    private boolean isWaitlist;

    /**
     * Lazily creates the shared instance on first use. After clearInstance the next call returns a
     * fresh object with every field at its default.
     */
    public static SchedulingHelper getInstance() {
        if (instance == null) {
            instance = new SchedulingHelper();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
        // commit writes synchronously, so the stored JSON is gone before this method returns.
        AppPreferences.getInstance().preferences.edit().remove("SchedulingHelper").commit();
    }

    public boolean isWaitlist() {
        return isWaitlist;
    }

    public void setWorkshopDialects(List<WorkshopDialectModel> workshopDialects) {
        this.workshopDialects = workshopDialects;
    }

    public boolean isWorkshopWaiverUpToDate() {
        return workshopWaiverUpToDate;
    }

    public void setWorkshopSession(WorkshopSessionModel workshopSession) {
        this.workshopSession = workshopSession;
    }

    public void setWorkshopWaiverUpToDate(boolean workshopWaiverUpToDate) {
        this.workshopWaiverUpToDate = workshopWaiverUpToDate;
    }

    public List<PackageModel> getPackages() {
        return this.packages;
    }

    /**
     * Collects three preference flags and returns the strongest one. For RR, every selected
     * service is checked and the flags are ORed together. For CRS and the workshop branch, only
     * the first matching rule counts: hold, then prepayment, then deposit, then the new-client
     * hold policy. prepaymentRequired, a Fill My Book promotion or a special-offer deal each force
     * prepayment. Example: one RR service with hold and deposit gives DEPOSIT, and adding a deal
     * that is a special offer turns it into PREPAY. The method returns null when no flag is set,
     * including when appointmentType is null and nothing forces prepayment.
     */
    public String getPaymentType() {

        boolean preferHold = false;
        boolean preferDeposit = false;
        boolean preferPrepayment = false;

        if (appointmentType != null) {
            if (appointmentType.equalsIgnoreCase(APPOINTMENT_TYPE_RR) &&
                    services != null && services.size() > 0) {
                for (ServiceModel service : services) {
                    if (service.isHoldWithCC()) {
                        preferHold = true;
                    }
                    if (service.isDepositRequired()) {
                        preferDeposit = true;
                    }
                    if (service.isPrepaymentRequired()) {
                        preferPrepayment = true;
                    }
                    // Checked inside the loop, so for RR the new-client hold policy only applies
                    // when at least one service is selected.
                    if (clientProfile != null && clientProfile.getNewClientHoldCCPolicy()) {
                        preferHold = true;
                    }
                }
            } else if (appointmentType.equalsIgnoreCase(APPOINTMENT_TYPE_CRS) && classSession != null) {
                if (classSession.isHoldWithCC()) {
                    preferHold = true;
                } else if (classSession.isPrepaymentRequired()) {
                    preferPrepayment = true;
                } else if (classSession.isDepositRequired()) {
                    preferDeposit = true;
                } else if (clientProfile != null && clientProfile.getNewClientHoldCCPolicy()) {
                    preferHold = true;
                }
            } else if (workshopSession != null) {
                if (workshopSession.getIsHoldWithCC()) {
                    preferHold = true;
                } else if (workshopSession.getPrepaymentRequired()) {
                    preferPrepayment = true;
                } else if (workshopSession.getDepositRequired()) {
                    preferDeposit = true;
                } else if (clientProfile != null && clientProfile.getNewClientHoldCCPolicy()) {
                    preferHold = true;
                }
            }
        }

        // These overrides run after the type-specific rules and also apply when appointmentType is
        // null.
        if (prepaymentRequired) {
            preferPrepayment = true;
        }

        if (fillMyBookPromotion != null) {
            preferPrepayment = true;
        }

        if (deal != null && deal.isSpecialOffer()) {
            preferPrepayment = true;
        }

        // Prepayment wins over deposit, and deposit wins over hold, no matter which rule set each
        // flag.
        if (preferPrepayment) {
            return PAYMENT_PREPAY;
        } else if (preferDeposit) {
            return PAYMENT_DEPOSIT;
        } else if (preferHold) {
            return PAYMENT_HOLD;
        } else
            return null;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public List<PromotionModel> getPromotions() {
        return promotions;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getServiceDateTime() {
        return serviceDateTime;
    }

    public List<ServiceModel> getServices() {
        return this.services;
    }

    /**
     * Joins the labels of the non-zero counts with a comma and "and". Counts are only compared
     * with zero, so a negative count also counts as present. Examples: (1,1,1) gives "Services,
     * Classes and Workshops", (1,1,0) gives "Services and Classes", (0,1,1) gives "Classes and
     * Workshops", (1,0,1) gives "Services and Workshops", and (0,0,0) gives "".
     */
    public String buildTitle(int servicesCount, int classCount, int workshopCount) {

        StringBuffer titleText = new StringBuffer();


        // append the services title if it exists
        if (servicesCount > 0) {
            titleText.append(TITLE_TEXT_SERVICES);
        }

        // append the classes title if it exists, including whether or not a previous title exists
        if (classCount > 0) {
            if (servicesCount == 0)
                titleText.append(TITLE_TEXT_CLASSES);
            else {
                // With services present, a following workshop part brings its own " and ", so
                // classes take the comma.
                if (workshopCount > 0) {
                    titleText.append(TITLE_TEXT_COMMA);
                    titleText.append(TITLE_TEXT_CLASSES);
                } else {
                    titleText.append(TITLE_TEXT_AND);
                    titleText.append(TITLE_TEXT_CLASSES);
                }
            }
        }

        // append the workshop title if it exists, including whether or not a previous title exists
        if (workshopCount > 0) {
            if (servicesCount == 0 && classCount == 0)
                titleText.append(TITLE_TEXT_WORKSHOP);
            else {
                titleText.append(TITLE_TEXT_AND);
                titleText.append(TITLE_TEXT_WORKSHOP);
            }
        }

        return titleText.toString();
    }

    public String getStateProvinceAbbreviation() {
        return stateProvinceAbbreviation;
    }

    public String getStateProvinceId() {
        return stateProvinceId;
    }

    public UpcomingModel getUpcoming() {
        return upcoming;
    }

    /**
     * Reads the dialect ID from businessInfo, which must be non-null or this throws a
     * NullPointerException. If workshopDialects is loaded, the label of the first matching entry
     * is returned. With no match the lowercase default "workshop" or "workshops" comes back.
     * Without a loaded list, IDs 1 to 11 map to built-in plural labels, and any other ID keeps the
     * lowercase default.
     */
    public String getWorkshopLabel(boolean isSingular) {
        String label;
        if (isSingular) {
            label = "workshop";
        } else {
            label = "workshops";
        }
        int dialect = businessInfo.getWorkshopDialectID();
        if (workshopDialects != null) {
            for (int i = 0; i < workshopDialects.size(); i++) {
                WorkshopDialectModel workshopDialect = workshopDialects.get(i);
                if (workshopDialect.getWorkshopDialectID() == dialect) {
                    return isSingular ? workshopDialect.getSingularLabel() : workshopDialect.getPluralLabel();
                }

            }
        } else {
            if (dialect == 1) {
                label = "Workshops";
            } else if (dialect == 2) {
                label = "Events";
            } else if (dialect == 3) {
                label = "Series";
            } else if (dialect == 4) {
                label = "Bootcamps";
            } else if (dialect == 5) {
                label = "Seminars";
            } else if (dialect == 6) {
                label = "Day Camps";
            } else if (dialect == 7) {
                label = "Sessions";
            } else if (dialect == 8) {
                label = "Tours";
            } else if (dialect == 9) {
                label = "Trainings";
            } else if (dialect == 10) {
                label = "Courses";
            } else if (dialect == 11) {
                label = "Clinics";
            }
            // Singular labels are made by dropping the last character of the plural. For example,
            // dialect 6 singular gives "Day Camp" and dialect 2 gives "Event".
            if (isSingular && dialect >= 1 && dialect <= 11) {
                label = label.substring(0, label.length() - 1);
            }
        }

        return label;
    }

    /**
     * Works the same way as getWorkshopLabel, but takes the dialect ID from the caller and so does
     * not need businessInfo to be set.
     */
    public String getWorkshopLabelForType(boolean isSingular, int dialect) {
        String label;
        if (isSingular) {
            label = "workshop";
        } else {
            label = "workshops";
        }
        if (workshopDialects != null) {
            for (int i = 0; i < workshopDialects.size(); i++) {
                WorkshopDialectModel workshopDialect = workshopDialects.get(i);
                if (workshopDialect.getWorkshopDialectID() == dialect) {
                    return isSingular ? workshopDialect.getSingularLabel() : workshopDialect.getPluralLabel();
                }

            }
        } else {
            if (dialect == 1) {
                label = "Workshops";
            } else if (dialect == 2) {
                label = "Events";
            } else if (dialect == 3) {
                label = "Series";
            } else if (dialect == 4) {
                label = "Bootcamps";
            } else if (dialect == 5) {
                label = "Seminars";
            } else if (dialect == 6) {
                label = "Day Camps";
            } else if (dialect == 7) {
                label = "Sessions";
            } else if (dialect == 8) {
                label = "Tours";
            } else if (dialect == 9) {
                label = "Trainings";
            } else if (dialect == 10) {
                label = "Courses";
            } else if (dialect == 11) {
                label = "Clinics";
            }
            if (isSingular && dialect >= 1 && dialect <= 11) {
                label = label.substring(0, label.length() - 1);
            }
        }

        return label;
    }

    public WorkshopSessionModel getWorkshopSession() {
        return workshopSession;
    }

    public boolean isAddressCollected() {
        return addressCollected;
    }

    /**
     * When business is set, its flag decides even if it is false. businessDetail is consulted only
     * when business is null, and businessInfo is never read. The result is false when neither is
     * set.
     */
    public boolean isFillMyBookActive() {
        boolean result = false;

        if (business != null) result = business.isFillMyBookActive();
        else if (businessDetail != null) result = businessDetail.isFillMyBookActive();

        return result;
    }

    public boolean isRenteNia() {
        return renteNia;
    }

    /**
     * Returns true only when appointmentType is set, is neither CRS nor CRW, and at least one
     * selected service reports isOutCall. A null type or an empty or null services list gives
     * false.
     */
    public boolean hasPrepayService() {
        if (appointmentType != null && !appointmentType.equalsIgnoreCase(APPOINTMENT_TYPE_CRS) && !appointmentType.equalsIgnoreCase(APPOINTMENT_TYPE_CRW)) {

            if (services != null && services.size() > 0) {
                for (ServiceModel service : services) {
                    if (service.isOutCall()) return true;
                }
            }
        }

        return false;
    }

    /**
     * Maps each selected service's ID to its provider's ID. A service ID that appears twice keeps
     * the provider of the later entry. Any exception, such as one from a null service or provider,
     * is logged and the entries added so far are returned. The map is empty when services is null.
     */
    public Map<Integer, Integer> getServiceProviderMap() {
        Map<Integer, Integer> map = new HashMap<>();
        try {
            if (services != null)
                for (ServiceModel model : services) {
                    int serviceId = model.getService().getId();
                    int providerId = model.getProvider().getId();
                    map.put(serviceId, providerId);
                }
        } catch (Exception e) {
            ErrorLogger.onException(e, e);
        }
        return map;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddressCollected(boolean addressCollected) {
        this.addressCollected = addressCollected;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setAutoBilling(boolean autoBilling) {
        this.autoBilling = autoBilling;
    }

    /**
     * True only when businessDetail is set, can process cards, has no card on file and shows its
     * payment policy to the client.
     */
    public boolean isBusinessDetailComplete() {
        return businessDetail != null && businessDetail.getCanProcessCard()
                && !businessDetail.getHasCreditCardOnFile() && businessDetail.getShowPaymentToClientPolicy();
    }

    public void setBookingSummary(BookingSummaryModel bookingSummary) {
        this.bookingSummary = bookingSummary;
    }

    public void setBusiness(BusinessModel business) {
        this.business = business;
    }

    /**
     * Clears the per-booking choices and payment, card and address fields. It keeps the business
     * models, client profile, main location, public key, waiver flags, workshop dialects, cached
     * services, waitlist flag and joinWaitlistNavigation. The kept state is then stored again, so
     * a later reload sees the business without the old booking.
     */
    public void reset() {
        workshopSession = null;
        classSession = null;
        bookingSummary = null;
        services = null;
        packages = null;
        promotions = null;
        upcoming = null;
        fillMyBookPromotion = null;
        deal = null;

        appointmentType = null;
        packaged = false;
        autoBilling = false;
        renteNia = false;
        prepaymentRequired = false;
        serviceDateTime = null;
        cardNumber = null;
        cardInfo = null;
        cardToken = null;
        address1 = null;
        address2 = null;
        stateProvinceId = null;
        stateProvinceAbbreviation = null;
        city = null;
        postalCode = null;
        addressCollected = false;
        AppPreferences.getInstance().preferences.edit().remove("SchedulingHelper").commit();
        // Gson serializes the non-static, non-transient instance fields, so the constants and the
        // static instance are left out of the JSON.
        String json = new Gson().toJson(this);
        AppPreferences.getInstance().preferences.edit().putString("SchedulingHelper", json).commit();
    }

    public void setBusinessDetail(BusinessDetailModel businessDetail) {
        this.businessDetail = businessDetail;
    }

    public String getAddress1() {
        return address1;
    }

    public void setBusinessInfo(BusinessInfoModel businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getAddress2() {
        return address2;
    }

    public void setBusinessMainLocation(BusinessMainLocationModel businessMainLocation) {
        this.businessMainLocation = businessMainLocation;
    }

    /**
     * When the cache is null, a new empty list is returned on every call, so items added to that
     * list are not kept.
     */
    public ArrayList<ServiceModel> getCachedServices() {
        if (cachedServices == null)
            return new ArrayList<ServiceModel>();
        else
            return cachedServices;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public BookingSummaryModel getBookingSummary() {
        return bookingSummary;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public BusinessModel getBusiness() {
        return business;
    }

    public void setClassSession(ClassSessionModel classSession) {
        this.classSession = classSession;
    }

    public BusinessDetailModel getBusinessDetail() {
        return businessDetail;
    }

    public void setClassWaiverUpToDate(boolean classWaiverUpToDate) {
        this.classWaiverUpToDate = classWaiverUpToDate;
    }

    /**
     * Returns an image location, built as path plus file name, from the first of business,
     * businessInfo and businessDetail that has an image and whose key matches getBusinessName,
     * ignoring case. It returns "" when none matches. A model that is set but has a null key
     * throws a NullPointerException on equalsIgnoreCase.
     */
    public String getBusinessAddress() {
        String businessName = getBusinessName();
        String address = "";

        if (business != null && business.getBusinessKey().equalsIgnoreCase(businessName) && business.getImage() != null) {
            address = business.getImage().getPath() + business.getImage().getFileName();
        }
        if (address == null || address.length() == 0) {
            if (businessInfo != null && businessInfo.getBusinessKey().equalsIgnoreCase(businessName) && businessInfo.getImage() != null) {
                address = businessInfo.getImage().getPath() + businessInfo.getImage().getFileName();
            }
        }

        if (address == null || address.length() == 0) {
            if (businessDetail != null && businessDetail.getBusinessKey().equalsIgnoreCase(businessName) && businessDetail.getBusinessImage() != null) {
                address = businessDetail.getBusinessImage().getPath() + businessDetail.getBusinessImage().getFileName();
            }
        }
        return address;
    }

    public void setClientProfile(ClientProfileModel clientProfile) {
        this.clientProfile = clientProfile;
    }

    public BusinessInfoModel getBusinessInfo() {
        return businessInfo;
    }

    public void setDeal(DealModel deal) {
        this.deal = deal;
    }

    /**
     * The business key under the name SchedulingActivity and RenteNiaActivity use; getBusinessName
     * returns that key.
     */
    public String getBusinessKey() {
        return getBusinessName();
    }

    /**
     * True when the current business info says its special offer is shown.
     */
    public boolean hasSpecialOffer() {
        return businessInfo != null && businessInfo.isSpecialOfferVisible();
    }

    /**
     * Clears the current booking choices, as reset does; SchedulingActivity calls it on resume.
     */
    public void resetSelection() {
        reset();
    }

    /**
     * Returns the first non-empty business key found in business, businessInfo, then
     * businessDetail. It returns "" when no model is set. If the last model checked is set but has
     * a null key, the result is null.
     */
    public String getBusinessName() {
        String name = "";

        if (business != null) name = business.getBusinessKey();

        if (name == null || name.length() == 0) {
            if (businessInfo != null) name = businessInfo.getBusinessKey();
        }

        if (name == null || name.length() == 0) {
            if (businessDetail != null) name = businessDetail.getBusinessKey();
        }

        return name;
    }

    public void setFillMyBookPromotion(FMBPromotionModel fillMyBookPromotion) {
        this.fillMyBookPromotion = fillMyBookPromotion;
    }

    public BusinessMainLocationModel getBusinessMainLocation() {
        return businessMainLocation;
    }

    public void setRenteNia(boolean renteNia) {
        this.renteNia = renteNia;
    }

    /**
     * Returns the business display name, using the same fallback order: business.getBusinessName,
     * then businessInfo.getName, then businessDetail.getBusinessName. It returns "" when no model
     * is set.
     */
    public String getBusinessPhone() {
        String phone = "";

        if (business != null) phone = business.getBusinessName();

        if (phone == null || phone.length() == 0) {
            if (businessInfo != null) phone = businessInfo.getName();
        }

        if (phone == null || phone.length() == 0) {
            if (businessDetail != null) phone = businessDetail.getBusinessName();
        }

        return phone;
    }

    public void setWaitlist(boolean waitlist) {
        isWaitlist = waitlist;
    }

    /**
     * Returns the formatted phone number from business, businessInfo or businessDetail, whichever
     * first gives a non-empty value. It returns "" when no model is set.
     */
    public String getBusinessWebsite() {

        String phone = "";

        if (business != null) phone = business.getFormattedPhone();

        if (phone == null || phone.length() == 0) {
            if (businessInfo != null) phone = businessInfo.getFormattedPhone();
        }

        if (phone == null || phone.length() == 0) {
            if (businessDetail != null) phone = businessDetail.getFormattedPhone();
        }

        return phone;
    }

    public void setPackaged(boolean packaged) {
        this.packaged = packaged;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setPackages(List<PackageModel> packageList) {
        this.packages = packageList;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setPrepaymentRequired(boolean prepaymentRequired) {
        this.prepaymentRequired = prepaymentRequired;
    }

    public ClassSessionModel getClassSession() {
        return classSession;
    }

    public void setPromotions(List<PromotionModel> promotions) {
        this.promotions = promotions;
    }

    public ClientProfileModel getClientProfile() {
        return clientProfile;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public DealModel getDeal() {
        return deal;
    }

    public void setServiceDateTime(String serviceDateTime) {
        this.serviceDateTime = serviceDateTime;
    }

    public FMBPromotionModel getFillMyBookPromotion() {
        return fillMyBookPromotion;
    }

    public void setServiceWaiverUpToDate(boolean serviceWaiverUpToDate) {
        this.serviceWaiverUpToDate = serviceWaiverUpToDate;
    }

    public void setServices(List<ServiceModel> services) {
        this.services = services;
    }

    public boolean isClassWaiverUpToDate() {
        return classWaiverUpToDate;
    }

    public void setStateProvinceAbbreviation(String stateProvinceAbbreviation) {
        this.stateProvinceAbbreviation = stateProvinceAbbreviation;
    }

    public boolean isServiceWaiverUpToDate() {
        return serviceWaiverUpToDate;
    }

    public void setStateProvinceId(String stateProvinceId) {
        this.stateProvinceId = stateProvinceId;
    }

    /** Whether the client books under auto-billing (set when the business's auto-billing is read). */
    public boolean isAutoBilling() {
        return autoBilling;
    }

    /** The client's card balance, kept with the booking as its card information. */
    public void setCardBalance(String cardBalance) {
        // The value is stored in cardInfo, which Gson writes under "CardInfo" and which reset
        // clears.
        this.cardInfo = cardBalance;
    }
}
