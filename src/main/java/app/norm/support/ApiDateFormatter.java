/*
 * Turns an API date string whose first three dash-separated parts are year, month and day into a
 * localized "month day year" text, taking the month names and the final pattern from string
 * resources. The two pattern constants are not used by the method.
 */
package app.norm.support;

import android.content.Context;

import com.app.schedulicity.R;

public class ApiDateFormatter {
    public static final String API_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String PACKAGE_EXPIRATION_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Splits on every "-" and reads parts 0, 1 and 2, so the input needs at least two dashes or an
     * ArrayIndexOutOfBoundsException is thrown. With the full API form the day part keeps the
     * time: "2021-03-07 10:00:00" splits into "2021", "03" and "07 10:00:00".
     */
    public static String formatApiDate(String apiDate, Context context) {
        String[] dateSplit = apiDate.split("-");
        String month;
        // The month must be two zero-padded digits. "3" instead of "03" falls through to the
        // default case.
        switch (dateSplit[1]) {
            case "01":
                month = context.getString(R.string.january);
                break;
            case "02":
                month = context.getString(R.string.february);
                break;
            case "03":
                month = context.getString(R.string.march);
                break;
            case "04":
                month = context.getString(R.string.april);
                break;
            case "05":
                month = context.getString(R.string.may);
                break;
            case "06":
                month = context.getString(R.string.june);
                break;
            case "07":
                month = context.getString(R.string.july);
                break;
            case "08":
                month = context.getString(R.string.august);
                break;
            case "09":
                month = context.getString(R.string.september);
                break;
            case "10":
                month = context.getString(R.string.october);
                break;
            case "11":
                month = context.getString(R.string.november);
                break;
            case "12":
                month = context.getString(R.string.december);
                break;
            default:
                // An unmatched month still produces a result, with an empty month name in front of
                // the day and year.
                month = "";
        }
        // Arguments go to the resource pattern in the order month name, day part, year.
        return context.getString(R.string.month_with_date_and_year, month, dateSplit[2], dateSplit[0]);
    }
}
