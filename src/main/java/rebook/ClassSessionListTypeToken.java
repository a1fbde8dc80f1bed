/*
 * Captures ArrayList of ClassSessionModel as a full generic type, which Gson needs to parse the
 * session response into typed elements rather than maps.
 */
package rebook;

import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/** Type token for a list of class sessions. */
public class ClassSessionListTypeToken extends TypeToken<ArrayList<ClassSessionModel>> {
  public ClassSessionListTypeToken(ClassRebookActivity activity) {
    super();
  }
}
