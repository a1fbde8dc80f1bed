/*
 * Orders category models by name, ignoring case through US-locale lowercasing; each item must be a
 * CategoryModel with a non-null name, or compare throws.
 */
package app.scheduling

import com.app.schedulicity.model.scheduling.ServiceModel
import java.util.Comparator
import java.util.Locale

class CategoryComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val f1 = ((o1 as ServiceModel.CategoryModel).name)!!.lowercase(Locale.US)
        val f2 = (o2 as ServiceModel.CategoryModel).name!!.lowercase(Locale.US)

        return f1.compareTo(f2)
    }
}
