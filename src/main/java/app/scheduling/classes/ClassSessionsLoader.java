/*
 * Subclasses Gson's TypeToken so its captured type argument, List<ClassSessionModel>, is available
 * for generic deserialization.
 */
package app.scheduling.classes;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.ClassSessionModel;

import java.util.List;

public class ClassSessionsLoader extends TypeToken<List<ClassSessionModel>> {
	public ClassSessionsLoader(ClassesFragment fragment) {
		super();
	}
}
