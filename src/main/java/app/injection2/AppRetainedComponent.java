package app.injection2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Retained level of the hand-written Hilt graph (AppComponentImpl.RetainedComponentImpl): one per
 * activity across configuration changes. Hilt's ActivityComponentManager takes the activity
 * builder from it, and ActivityRetainedComponentManager its lifecycle.
 */
public abstract class AppRetainedComponent implements GeneratedComponent, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public abstract ActivityComponentBuilder activityBuilder();

    public abstract ActivityRetainedLifecycle lifecycleHelper();

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return activityBuilder();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleHelper();
    }
}
