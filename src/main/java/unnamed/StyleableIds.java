/*
 * Mirrors the app's styleable ids for two custom views under R's own names.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** Styleable attribute arrays and indices of the app, equal to its R values. */
public class StyleableIds {
    /**
     * The array fields refer to R's arrays themselves, not copies. The index fields give positions
     * within the matching array, as used when reading a TypedArray.
     */
    public static final int[] AdjustItemView = R.styleable.AdjustItemView;
    public static final int AdjustItemView_itemText = R.styleable.AdjustItemView_itemText;
    public static final int AdjustItemView_itemText2 = R.styleable.AdjustItemView_itemText2;
    public static final int AdjustItemView_itemTextStr = R.styleable.AdjustItemView_itemTextStr;
    public static final int AdjustItemView_itemTextStr2 = R.styleable.AdjustItemView_itemTextStr2;
    public static final int[] AnimateButton = R.styleable.AnimateButton;
    public static final int AnimateButton_anibuttonText = R.styleable.AnimateButton_anibuttonText;
    public static final int AnimateButton_anibuttonTextStr = R.styleable.AnimateButton_anibuttonTextStr;
}
