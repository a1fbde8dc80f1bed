/*
 * Runs HTTP requests through the Retrofit-built ApiService and turns each outcome into one
 * ResponseHandler.onResult call, or into no call at all. create must run before get or post,
 * because both of them use service. get and most posts go through subscribeResponse. There, two
 * ResponseConsumer objects send either the emitted Response or the thrown error into handleError
 * and then dispose their shared CompositeDisposable. Posts to the push-notification and password
 * paths use a Completable with a separate completion callback instead. One lazily created instance
 * holds the service and the latest Broadcast-Message header.
 */
package app.api;

import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.peldevik.callbacks.CallbackDispatcher;
import app.prefs.ErrorLogger;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class ApiClient {
    /**
     * Entries that hold {0} or {1} are templates whose placeholders still need values, and two
     * entries are absolute https URLs rather than relative paths. handleError and post also match
     * URL_USER_TOKEN, URL_PUSH_NOTIFICATION_TOKEN and URL_CHANGE_PASSWORD by substring.
     */
    public static final String URL_API_VERSION = "public/apiversion/android_consumer";
    public static final String URL_SEARCH_LOCATION = "public/location?location={0}";
    public static final String URL_CHECK_PROFILE = "user/profile/exists";
    public static final String URL_SERVICE_PROFILE = "consumer/profile";
    public static final String URL_SERVICE_TIMES = "public/schedulabletimes";
    public static final String URL_SERVICE_DATES = "public/schedulabledates";
    public static final String URL_SERVICE_TOKEN_BUSINESS = "consumer/business/publishableKey";
    public static final String URL_SERVICE_PROVIDER = "public/serviceprovider";
    public static final String URL_SERVICE_PROVIDER_REBOOK = "public/serviceprovider/rebook";
    public static final String URL_CONSUMER_RESERVATION = "consumer/reservation";
    public static final String URL_SEARCH_INDUSTRY = "public/industry/location";
    public static final String URL_STATES_PROVINCES = "public/stateprovince";
    public static final String URL_WORKSHOP_DIALECTS = "public/dialect/workshop";
    public static final String URL_BUSINESS_INFO = "public/business/";
    public static final String URL_SCHEDULABLE_BUSINESS_INFO = "public/schedulablebusiness/";
    public static final String URL_ONLINE_WAIVER = "consumer/business/businessKey/waiver/waiverType";
    public static final String URL_BUSINESS_CLASSES = "public/class";
    public static final String URL_BUSINESS_CLASS_SESSIONS = "public/classsession";
    public static final String URL_BUSINESS_WORKSHOP_SESSIONS = "public/workshopsession";
    public static final String URL_BUSINESS_SERVICES = "public/service";
    public static final String URL_BUSINESS_PRODUCTS = "public/products";
    public static final String URL_BUSINESS_PROMOTIONS = "public/promotion";
    public static final String URL_BUSINESS_FMB = "public/specialoffer";
    public static final String URL_BUSINESS_PACKAGES_PURCHASABLE = "consumer/package/{0}/purchasable";
    public static final String URL_BUSINESS_PHOTOS = "public/photos";
    public static final String URL_SYSTEM_STATUS = "https://status.provider.example/";
    public static final String URL_CCPA = "https://www.provider.example/essentials/do-not-sell-my-information/";
    public static final String URL_CONSUMER_BUSINESS = "consumer/business/";
    public static final String URL_ACCOUNT_RECOVER = "account/recover";
    public static final String URL_PROVIDER = "public/provider/";
    public static final String URL_IMAGE = "user/profile/image";
    public static final String URL_PROFILE_MERCHANT_KEY = "user/profile/usermerchantkeys";
    public static final String URL_PROFILE_LINK = "user/profile/link/{0}";
    public static final String URL_USER_TOKEN = "user/token";
    public static final String URL_PROFILE = "user/profile";
    public static final String URL_CHANGE_PASSWORD = "user/profile/password";
    public static final String URL_SPECIAL_OFFERS = "public/business/specialoffers";
    public static final String URL_BILLING_KEYS = "consumer/billing/keys";
    public static final String URL_FEATURE_FLAG = "public/featureflag";
    public static final String URL_PUBLIC_CLEARENT_TOKEN = "public/billing/clearentkeys";
    public static final String URL_PUSH_NOTIFICATION_TOKEN = "user/pushnotification";

    public static final String URL_NORM_GET_STATE = "public/checkout/contactless/state?contactlessTransactionGuid={0}";
    public static final String URL_NORM_SET_STATE = "public/checkout/contactless/state?contactlessTransactionGuid={0}&contactlessTransactionState={1}";

    public static final String URL_JWT_TOKEN = "rest/v2/mobilejwt/manual";

    public static final String URL_CONSUMER_AUTOBILLING = "consumer/autobilling/summary";

    /**
     * Built on the first getInstance call, with service still null; because it is public and
     * non-final, it can also be assigned directly.
     */
    public static ApiClient instance;
    public ApiService service;

    /**
     * ResponseConsumer overwrites this for every Response that reaches subscribeResponse. OkHttp's
     * Headers.get returns null when the header is absent, so the field can become null after
     * starting as an empty string.
     */
    public String broadcastMessage = "";

    public static ApiClient getInstance() {
        if (instance == null){
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Supplies the configured Retrofit. create calls createCall once each time it runs, so calling
     * create again replaces service for later requests.
     */
    public interface RetrofitProvider {
        Retrofit createCall();
    }

    /**
     * Sets the service from the Retrofit that the application's entry point provides; called once
     * from PeldevikApplication.onCreate.
     */
    public void create(RetrofitProvider provider) {
        service = provider.createCall().create(ApiService.class);
    }

    /**
     * Subscribes two ResponseConsumer objects to the same observable: kind 0 receives each emitted
     * Response and kind 1 receives any error. Whichever fires first disposes the shared
     * CompositeDisposable; if that happens before the add below, RxJava disposes the subscription
     * as soon as it is added.
     */
    public final void subscribeResponse(
            Observable<Response<Object>> observable,
            final String path,
            final ResponseHandler handler
    ) {
        final CompositeDisposable subscription = new CompositeDisposable();

        subscription.add(

            observable.subscribe(
                new ResponseConsumer(this, path, handler, subscription, 0),
                new ResponseConsumer(this, path, handler, subscription, 1)
            )

        );
    }

    public void get(final String path, Map<String, String> query, final ResponseHandler handler) {
        // The request is subscribed on Schedulers.io(), and the handler is called from the scheduler that
        // AndroidSchedulers.mainThread() returns.
        subscribeResponse(service.getWithQuery(path, query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), path, handler);
    }

    /**
     * Despite its name, this also reports success. The argument is either a retrofit Response or a
     * Throwable; a Throwable other than HttpException, such as a network IOException, yields no
     * callback at all.
     */
    public final void handleError(final Object error, final String path, final ResponseHandler handler) {
        if (error instanceof Response) {
            Response<?> response = (Response<?>) error;

            int code = response.code();

            // A 401 or 403 calls back only for paths containing URL_USER_TOKEN, passing (null,
            // false); on every other path it produces no callback.
            if (code == 401 || code == 403) {
                if (path.contains(URL_USER_TOKEN)) {
                    handler.onResult(null, false);
                }
            } else if (("" + code).startsWith("20")) {
                handler.onResult(response.body(), true);
            } else {
                // "outage" is a sentinel meaning there is no usable message. It survives when
                // errorBody is null or reading it throws, and a body whose text is outage in any
                // letter case is treated the same way, so no callback follows.
                String error2 = "outage";

                try {
                    ResponseBody resp = response.errorBody();

                    if (resp != null) {
                        // ResponseBody.string reads and closes the body, so the error text can be
                        // read only once per response.
                        error2 = resp.string();

                        // An empty body falls back to response.message(). If that is empty too, there is
                        // still no callback.
                        if (error2.length() == 0) {
                            error2 = response.message();
                        }
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex, ex);
                }

                if (error2.length() > 0 && !error2.equalsIgnoreCase("outage")) {
                    handler.onResult(error2, false);
                }
            }
        } else if (error instanceof HttpException) {
            // Same extraction as the Response branch, but through the response that the
            // HttpException carries, which may be null.
            HttpException e = (HttpException)error;
            String error2 = "outage";

            try {
                Response<?> resp = e.response();

                if (resp != null) {
                    ResponseBody body = resp.errorBody();

                    if (body != null) {
                        error2 = body.string();

                        if (error2.length() == 0) {
                            error2 = resp.message();
                        }
                    }
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex, ex);
            }

            if (error2.length() > 0 && !error2.equalsIgnoreCase("outage")) {
                handler.onResult(error2, false);
            }
        }
    }

    /**
     * Paths containing the push-notification or password routes post through postNoResult, which
     * yields no body; every other path goes through subscribeResponse, as get does.
     */
    public void post(final String path, Object body, final ResponseHandler handler) {
        if (!path.contains(URL_PUSH_NOTIFICATION_TOKEN) && !path.contains(URL_CHANGE_PASSWORD)) {
            subscribeResponse(service.postWithBody(path, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), path, handler);
        } else {
            Completable observable = service.postNoResult(path, body).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();

            CompositeDisposable subscription = new CompositeDisposable();

            // Kind 2 takes the same route as kind 1 in ResponseConsumer: it passes the error to
            // handleError and then disposes subscription.
            ResponseConsumer onError = new ResponseConsumer(this, path, handler, subscription, 2);
            CallbackDispatcher onComplete = new CallbackDispatcher(handler, subscription);

            // error consumer first, completion callback second
            CallbackCompletableObserver test = new CallbackCompletableObserver(onError, onComplete);
            Objects.requireNonNull(test, "observer is null");

            // Any non-fatal Throwable from subscribe goes to RxJavaPlugins.onError and is then
            // rethrown as the cause of a NullPointerException, so callers only ever see
            // NullPointerExceptions here. throwIfFatal rethrows fatal errors unchanged.
            try {
                observable.observeOn(scheduler).subscribe(test);
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                wrapped.initCause(t);
                throw wrapped;
            }

            // Added after subscribing, so if a callback has already disposed subscription, this
            // add disposes the observer at once.
            subscription.add(test);
        }
    }
}
