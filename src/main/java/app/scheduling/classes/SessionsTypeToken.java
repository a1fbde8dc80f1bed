package app.scheduling.classes;

import com.app.schedulicity.model.scheduling.ClassSessionModel;

import java.util.ArrayList;

import types.AsyncLoader;

/**
 * Type holder for a list of sessions
 */
public class SessionsTypeToken extends AsyncLoader<ArrayList<ClassSessionModel>> {
    /**
     * The fragment is not kept; only the generic type matters.
     */
    public SessionsTypeToken(BillingActivity fragment) {
    }
}
