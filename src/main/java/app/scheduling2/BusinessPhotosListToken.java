/*
 * Carries the generic type List<BusinessPhotosModel> so Gson can parse a JSON array into photo
 * models through getType().
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.peldevik.model.scheduling.BusinessPhotosModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.List;

public class BusinessPhotosListToken extends TypeToken<List<BusinessPhotosModel>> {
    public BusinessPhotosListToken(SchedulingActivity schedulingActivity) {}
}
