/*
 * Adapts a Kotlin no-argument function to a View click listener. Every branch, the default
 * included, checks the callback is non-null and invokes it, so the type code only changes the
 * parameter name reported if the check fails.
 */
package activity.support;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ClickCallbackListener implements View.OnClickListener {
    /**
     * Any int is accepted; values other than 0 to 3 take the default branch.
     */
    public final int type;

    /**
     * Whatever the function returns is discarded.
     */
    public final Function0<?> callback;

    @Override
    public final void onClick(View view) {
        // The clicked view is never read.
        switch (type) {
            case 0: {
                Function0<?> onBackPressed = callback;
                Intrinsics.checkNotNullParameter(onBackPressed, "$onBackPressed");
                onBackPressed.invoke();
                return;
            }
            case 1: {
                Function0<?> callbackOnClick = callback;
                Intrinsics.checkNotNullParameter(callbackOnClick, "$callback");
                callbackOnClick.invoke();
                return;
            }
            case 2: {
                Function0<?> clickCallback = callback;
                Intrinsics.checkNotNullParameter(clickCallback, "$callback");
                clickCallback.invoke();
                return;
            }
            case 3: {
                Function0<?> listener = callback;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                listener.invoke();
                return;
            }
            default: {
                Function0<?> listener = callback;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                listener.invoke();
                return;
            }
        }
    }

    public ClickCallbackListener(Function0<?> callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
