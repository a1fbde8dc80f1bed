/*
 * Carries one client telemetry event, which Gson maps to snake_case keys such as "logical_event"
 * and "timestamp_client". Its twenty constructor properties make up the payload, and equals,
 * hashCode and toString are written by hand over exactly those, leaving out the mutable sequence.
 * Two events with identical fields are therefore equal and share a hash, so a set or map treats
 * them as one.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor property is a non-null val, so an instance's equality and hash cannot change
 * after construction.
 */
class TelemetryModel(
    @SerializedName(value = "index") val idx: String,
    @SerializedName(value = "route") val route: String,
    @SerializedName(value = "event") val event: String,
    @SerializedName(value = "logical_event") val logicalEvent: String,
    @SerializedName(value = "action") val action: String,
    @SerializedName(value = "page") val page: String,
    @SerializedName(value = "geolocation_lat") val geolocationLat: Double,
    @SerializedName(value = "geolocation_long") val geolocationLong: Double,
    @SerializedName(value = "geolocation_type") val geolocationType: String,
    @SerializedName(value = "referrer") val referrer: String,
    @SerializedName(value = "user_agent") val userAgent: String,
    @SerializedName(value = "ip_address") val ipAddress: String,
    @SerializedName(value = "business_id") val businessId: String,
    @SerializedName(value = "login_user_id") val loginUserId: String,
    @SerializedName(value = "timestamp_client") val timestampClient: String,
    @SerializedName(value = "platform") val platform: String,
    @SerializedName(value = "device") val device: String,
    @SerializedName(value = "os") val os: String,
    @SerializedName(value = "os_version") val osVersion: String,
    @SerializedName(value = "mobile_action") val mobileAction: String,
) {
    /**
     * Assigned after construction and null until then; because it sits outside equals and
     * hashCode, changing it does not move an event already stored in a HashSet.
     */
    var sequence: Int? = null

    override fun equals(other: Any?): Boolean {
        // Checks for the same instance first, then the type, then compares field by field and
        // returns false at the first mismatch.
        if (this === other) return true
        if (other !is TelemetryModel) return false

        // Fields are compared in constructor order, the same order hashCode folds them below.
        if (idx != other.idx) return false
        if (route != other.route) return false
        if (event != other.event) return false
        if (logicalEvent != other.logicalEvent) return false
        if (action != other.action) return false
        if (page != other.page) return false
        if (geolocationLat != other.geolocationLat) return false
        if (geolocationLong != other.geolocationLong) return false
        if (geolocationType != other.geolocationType) return false
        if (referrer != other.referrer) return false
        if (userAgent != other.userAgent) return false
        if (ipAddress != other.ipAddress) return false
        if (businessId != other.businessId) return false
        if (loginUserId != other.loginUserId) return false
        if (timestampClient != other.timestampClient) return false
        if (platform != other.platform) return false
        if (device != other.device) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (mobileAction != other.mobileAction) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes in declaration order with a multiplier of 31; for example, two
        // fields with hashes 2 and 5 give 31 * 2 + 5 = 67, and Int overflow simply wraps.
        var result = idx.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + logicalEvent.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + page.hashCode()
        // Double.hashCode folds the coordinate's 64-bit pattern into an Int.
        result = 31 * result + geolocationLat.hashCode()
        result = 31 * result + geolocationLong.hashCode()
        result = 31 * result + geolocationType.hashCode()
        result = 31 * result + referrer.hashCode()
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + businessId.hashCode()
        result = 31 * result + loginUserId.hashCode()
        result = 31 * result + timestampClient.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + os.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + mobileAction.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every constructor property under its Kotlin name, including ipAddress and
        // loginUserId, but not sequence.
        return "TelemetryModel(idx=$idx, route=$route, event=$event, logicalEvent=$logicalEvent, action=$action, page=$page, geolocationLat=$geolocationLat, geolocationLong=$geolocationLong, geolocationType=$geolocationType, referrer=$referrer, userAgent=$userAgent, ipAddress=$ipAddress, businessId=$businessId, loginUserId=$loginUserId, timestampClient=$timestampClient, platform=$platform, device=$device, os=$os, osVersion=$osVersion, mobileAction=$mobileAction)"
    }


}
