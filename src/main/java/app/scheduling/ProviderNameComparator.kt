/*
 * Orders providers by name, ignoring case by lowercasing in the US locale. Every compared item
 * must be a ProviderModel.
 */
package app.scheduling

import com.app.peldevik.model.rebook.ProviderModel
import java.util.Locale

class ProviderNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as ProviderModel).name.lowercase(Locale.US).compareTo((o2 as ProviderModel).name.lowercase(Locale.US))
    }
}
