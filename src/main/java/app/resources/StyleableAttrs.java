package app.resources;

import com.app.schedulicity.R;

/**
 * The attribute arrays that the custom views pass to obtainStyledAttributes. Each view reads its
 * attributes by position, and the positions are those of the declare-styleable entries in
 * res/values/attrs.xml.
 */
public final class StyleableAttrs {
    public static final int[] ListRow = R.styleable.ListRow;
    public static final int[] MaterialTextField = R.styleable.MaterialTextField;
    public static final int[] CurrencyEditText = R.styleable.CurrencyEditText;
    public static final int[] ListRowCheckbox = R.styleable.ListRowCheckbox;
    public static final int[] GratuityButton = R.styleable.GratuityButton;
    public static final int[] CheckoutChip = R.styleable.CheckoutChip;
    public static final int[] MessageInput = R.styleable.MessageInput;

    private StyleableAttrs() {
    }
}
