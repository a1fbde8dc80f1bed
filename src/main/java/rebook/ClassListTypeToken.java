/*
 * Captures List of ClassModel as a full generic type, so Gson can parse a JSON array into typed
 * class entries.
 */
package rebook;

import com.app.peldevik.model.scheduling.ClassModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** Type token for a list of classes. */
public class ClassListTypeToken extends TypeToken<List<ClassModel>> {
  public ClassListTypeToken(ClassRebookActivity activity) {
    super();
  }
}
