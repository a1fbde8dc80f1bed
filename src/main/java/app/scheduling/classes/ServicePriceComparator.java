/*
 * Orders ServiceModel objects ascending by category sort index, casting each index to int before
 * comparing. The fragment passed to the constructor is not stored.
 */
package app.scheduling.classes;

import com.app.schedulicity.model.scheduling.ServiceModel;

import java.util.Comparator;

public class ServicePriceComparator implements Comparator {

    public ServicePriceComparator(ServicesFragment _fragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ServiceModel s1 = (ServiceModel) o1;
        ServiceModel s2 = (ServiceModel) o2;

        int one = (int)s1.getCategorySortIndex();
        int two = (int)s2.getCategorySortIndex();

        // Integer.compare is used instead of subtracting the two values, so large values cannot
        // overflow.
        return Integer.compare(one, two);
    }

}
