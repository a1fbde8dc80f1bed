package rebook;

import com.app.schedulicity.model.scheduling.ClassModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

import java.util.List;

import bf.a_2;

/** Type token for a list of classes. */
public class ClassListTypeToken extends a_2<List<ClassModel>> {
  /**
   * ClassRebookResponseCallback parses the classes response as List<ClassModel> using this token.
   */
  public ClassListTypeToken(ClassRebookActivity activity) {
    super();
  }
}
