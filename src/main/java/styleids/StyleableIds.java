package styleids;

/**
 * Public final fixes only the array references. Elements remain writable by any caller.
 */
public final class StyleableIds {
    public static final int[] styleableIdsA = { 2130903488, 2130903524 };
    public static final int[] styleableIdsB = { 2130903548, 2130903604, 2130904046, 2130904065,
            2130904066, 2130904076, 2130904179, 2130904221 };
    public static final int[] styleableIdsC = { 2130903586 };
    // LabeledRowView reads the same positions as a list row; FontAwesomeTextView its font and text.
    public static final int[] labeledRowView = com.app.schedulicity.R.styleable.ListRow;
    public static final int[] fontAwesomeTextView = com.app.schedulicity.R.styleable.FontAwesomeTextView;
}
