package rebook;

import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

import java.util.ArrayList;

import bf.a_2;

/** Type token for a list of class sessions. */
public class ClassSessionListTypeToken extends a_2<ArrayList<ClassSessionModel>> {
  /**
   * Parses the sessions response as ArrayList<ClassSessionModel>, which matches the ArrayList
   * field it fills.
   */
  public ClassSessionListTypeToken(ClassRebookActivity activity) {
    super();
  }
}
