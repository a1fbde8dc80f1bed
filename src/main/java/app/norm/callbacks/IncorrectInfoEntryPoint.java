package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormIncorrectInfoActivity;

/**
 * Component type that the incorrect info activity is cast to for injection.
 */
public interface IncorrectInfoEntryPoint {
    void injectIncorrectInfo(NormIncorrectInfoActivity activity);
}
