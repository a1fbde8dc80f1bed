package app.injection2;

import com.app.schedulicity.application.PeldevikApplication;

import app.api.ApiClient;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import retrofit2.Retrofit;

/**
 * Application level of the hand-written Hilt graph (AppComponentImpl). BaseApplication returns it
 * from generatedComponent(), so EntryPoints.get(application, ...) finds the retained component
 * builder for Hilt's activity managers and the Retrofit that ApiClient builds its service from.
 */
public abstract class AppSingletonComponent implements GeneratedComponent, SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ApiClient.RetrofitProvider {
    /** Fills the application's injected fields. */
    public abstract void injectApplication(PeldevikApplication app);

    /** The one Retrofit of the graph. */
    public abstract Retrofit retrofit();

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }

    @Override
    public final Retrofit createCall() {
        return retrofit();
    }
}
