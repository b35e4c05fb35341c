/*
 * Index constants into the AutofitTextView attribute array. Each must equal its attribute's
 * position in that array for the TypedArray reads in AutofitHelper.create.
 */
package me.autofit;

public final class Attrs {
  public static final class Styleable {
    public static final int[] AutofitTextView = {
      2130968953, 2130968989, 2130969035
    };

    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
  }
}
