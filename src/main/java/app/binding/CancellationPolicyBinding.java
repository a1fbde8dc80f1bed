/*
 * Holds references to a cancellation policy screen: a ConstraintLayout root with an app bar
 * binding, a ScrollView and a description TextView. It has no bind or inflate, so callers build it
 * through the constructor with views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CancellationPolicyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarBinding appBar;
    public final TextView policyDescription;
    public final ScrollView scrollView;

    public CancellationPolicyBinding(ConstraintLayout rootView, AppBarBinding appBar, TextView policyDescription,
            ScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.policyDescription = policyDescription;
        this.scrollView = scrollView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
