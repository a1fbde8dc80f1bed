package app.injection2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View model level of the hand-written Hilt graph (AppComponentImpl...ViewModelComponentImpl).
 * HiltViewModelFactory takes the providers of the view models, keyed by class name, from it.
 */
public abstract class AppViewModelComponent implements GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map<String, Provider<ViewModel>> viewModelFactories();

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return viewModelFactories();
    }
}
