package app.waitlist.detail;

import app.injection2.AppActivityComponent;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity;
import waitlistdetail.WaitListDetailActivityBase;

/**
 * Base for WaitListRequestDetailActivity: the wait-list detail screens' base (its component, and its
 * view models made through Hilt's factory), injecting this screen.
 */
public abstract class BaseActivity extends WaitListDetailActivityBase {

    @Override
    protected void inject(AppActivityComponent component) {
        component.injectWaitListRequestDetailActivity((WaitListRequestDetailActivity) this);
    }
}
