package app.scheduling.classes;

import com.app.schedulicity.model.scheduling.ClassSessionModel;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Type holder for a list of sessions
 */
public class SessionsTypeToken extends TypeToken<ArrayList<ClassSessionModel>> {
    /**
     * The fragment is not kept; only the generic type matters.
     */
    public SessionsTypeToken(ClassesFragment fragment) {
    }
}
