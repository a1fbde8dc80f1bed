package app.refresh;

import android.content.Context;

import com.app.schedulicity.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that RefreshFragment's button launches in the fragment's scope: it records
 * the refresh tap in telemetry before the panel closes and the host reloads. It does not suspend.
 */
public final class RefreshAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RefreshFragment fragment;

    public RefreshAction(RefreshFragment fragment, Continuation<? super RefreshAction> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.trackEvent(context, fragment.getPageName(), context.getString(R.string.telemetry_action_refresh));
        }
        return Unit.INSTANCE;
    }
}
