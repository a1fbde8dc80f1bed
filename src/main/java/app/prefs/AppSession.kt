/*
 * Keeps the signed-in session in the shared preferences from AppPreferences: access tokens decoded
 * from a response object, profile and business-profile JSON strings, and a new-client flag, each
 * written with a synchronous commit. Readers check login by requiring both stored token strings to
 * be non-empty, and rebuild the profile by parsing its JSON with Gson. The class has no instance
 * fields, so all session data lives in preferences, and one lazily created instance is reached
 * through getInstance. It also implements several library interfaces with small standalone
 * methods: a byte-slice copy, linear numeric interpolation for animators and an SLF4J factory that
 * returns a no-op logger.
 */
package app.prefs

import android.animation.TypeEvaluator
import nb.ByteTransform
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.login.TokenJWTModel
import com.google.gson.Gson
import androidx.core.graphics.PathSegment
import logging.Logger
import app.norm.support.AppPreferences
import app.norm.support.SchedulingHelper
import app.utils.toJson
import app.peldevik.callbacks.JsonDecoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import org.slf4j.ILoggerFactory
import org.slf4j.helpers.NOPLogger

class AppSession : ByteTransform, BreadcrumbSource, TypeEvaluator<Any>, ILoggerFactory {
    /**
     * The handler is not kept; the method only writes a debug line, and only when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null)
        }
    }

    /**
     * Returns a new array of exactly length bytes copied from offset; for example, offset 2 and
     * length 3 on a 6-byte array give elements 2, 3 and 4. A negative length fails at the
     * allocation, and a range past the end of bytes fails in arraycopy.
     */
    override fun transform(
        bytes: ByteArray,
        offset: Int,
        length: Int
    ): ByteArray {
        return ByteArray(length).apply {
            System.arraycopy(bytes, offset, this, 0, length)
        }
    }

    /**
     * Linear interpolation in Float, start + fraction * (end - start); for example, start 10, end
     * 20 and fraction 0.25 give 12.5. Int inputs also come back as a boxed Float, and a null or
     * non-Number value throws at the cast.
     */
    override fun evaluate(fraction: Float, start: Any?, end: Any?): Any {
        val startValue = start as Number
        val endValue = end as Number
        val startFloat = startValue.toFloat()
        return startFloat + fraction * (endValue.toFloat() - startFloat)
    }

    fun interpolate(
        segment: PathSegment?,
        first: Float,
        second: Float,
        third: Float
    ) {
        throw NullPointerException()
    }

    /**
     * Every tag gets the same no-op logger, so messages sent through this factory are dropped.
     */
    override fun getLogger(tag: String?): org.slf4j.Logger {
        return NOPLogger.NOP_LOGGER
    }

    /**
     * Sign-out: removes the stored tokens, so isLoggedIn turns false, and the user's and business
     * profiles with the new-client flag. Other preferences (push token, app-version check) stay.
     */
    fun clearSession() {
        AppPreferences.getInstance()
                .preferences
                .edit()
                .remove(AppPreferences.KEY_TOKEN)
                .remove(AppPreferences.KEY_JWT)
                .remove(AppPreferences.KEY_PROFILE)
                .remove(AppPreferences.KEY_BUSINESS_PROFILE)
                .remove(AppPreferences.KEY_IS_NEW_CLIENT)
                .commit()
    }

    companion object {
        private var instance: AppSession? = null

        private var fallbackInstance: AppSession? = null

        /**
         * Created on first read and reused by every later call, including getInstance.
         */
        val appSession: AppSession
            get() {
                if (instance == null) {
                    instance = AppSession()
                }
                return instance!!
            }

        @JvmStatic
        fun getInstance(): AppSession = appSession

        /**
         * True while the booking runs as a wait-list request (SchedulingHelper's waitlist flag).
         */
        @JvmStatic
        fun isWaitListFlowEnabled(): Boolean = SchedulingHelper.getInstance().isWaitlist

        /**
         * Stores the string as given, with no JSON check, and the synchronous commit blocks the
         * calling thread until the write finishes.
         */
        @JvmStatic
        fun setBusinessProfile(bizProfile: String?) {
            AppPreferences.getInstance()
                    .preferences
                    .edit()
                    .putString("business_profile", bizProfile)
                    .commit()
        }

        /**
         * Reads false when the flag was never stored.
         */
        @JvmStatic
        val isNewClient: Boolean
            get() = AppPreferences.getInstance()
                    .preferences
                    .getBoolean("isNewClient", false)

        @JvmStatic
        fun setNewClient(isNew: Boolean) {
            AppPreferences.getInstance()
                    .preferences
                    .edit()
                    .putBoolean("isNewClient", isNew)
                    .commit()
        }

        @JvmStatic
        fun setProfile(profile: String?) {
            AppPreferences.getInstance()
                    .preferences
                    .edit()
                    .putString("profile", profile)
                    .commit()
        }

        /**
         * The JSON is parsed again on every read with a new Gson. Any exception during parsing is
         * logged and sent to Crashlytics, and a default ProfileModel is returned, so malformed
         * stored JSON never throws to callers.
         */
        @JvmStatic
        val profile: ProfileModel
            get() = try {
                val data = AppPreferences.getInstance()
                        .preferences
                        .getString("profile", "")
                Gson().fromJson(data, ProfileModel::class.java)
            } catch (e: Exception) {
                Logger.log(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                ProfileModel()
            }

        /**
         * A missing token or jwt reads as an empty string and counts as logged out, so both
         * strings must be non-empty to return true.
         */
        @JvmStatic
        val isLoggedIn: Boolean
            get() {
                val token = AppPreferences.getInstance()
                        .preferences
                        .getString("token", "")
                val jwt = AppPreferences.getInstance()
                        .preferences
                        .getString("jwt", "")
                return token?.length!! > 0 && jwt?.length!! > 0
            }

        /**
         * Round-trips the object through JSON into TokenJWTModel, then stores token and jwt in two
         * separate commits. A null argument throws at the non-null assertion before anything is
         * written.
         */
        @JvmStatic
        fun saveTokens(`object`: Any?) {
            val tokenJWTModel = JsonDecoder.fromJson(`object`!!.toJson(), TokenJWTModel::class.java) as TokenJWTModel
            AppPreferences.getInstance()
                    .preferences
                    .edit()
                    .putString("token", tokenJWTModel.token)
                    .commit()
            AppPreferences.getInstance()
                    .preferences
                    .edit()
                    .putString("jwt", tokenJWTModel.jwt)
                    .commit()
        }
    }
}
