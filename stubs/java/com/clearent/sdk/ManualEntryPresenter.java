// Stand-in for the Clearent payment SDK (not served here): the presenter that carries the view a token response goes to.
package com.clearent.sdk;

public class ManualEntryPresenter {
    public final ManualEntryView view;

    public ManualEntryPresenter(ManualEntryView view) {
        this.view = view;
    }
}
