/*
 * Supplies getType() for FMBPromotionModel so Gson can parse a promotion object through the same
 * token-based path.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

public class FmbPromotionToken extends TypeToken<FMBPromotionModel> {
    public FmbPromotionToken(SchedulingActivity schedulingActivity) {}
}
