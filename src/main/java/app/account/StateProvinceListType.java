/*
 * Gson TypeToken subclass that captures ArrayList<StateProvinceModel> as a generic type, so a JSON
 * array can be read into that list.
 */
package app.account;

import com.app.peldevik.model.account.StateProvinceModel;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class StateProvinceListType extends TypeToken<ArrayList<StateProvinceModel>>{
    /**
     * The activity argument is not used.
     */
    public StateProvinceListType(StateProvinceActivity activity) {
    }

}
