/*
 * A plain AppCompatEditText: all three constructors forward their arguments unchanged, so it
 * behaves as the stock field. Inflation from XML uses the two-argument form, and the
 * three-argument form lets a caller supply a default style attribute.
 */
package com.garvivex.talvator.ui.library.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field the layouts name for the Poppins Medium weight; no font file is bundled, so it
 * draws with the theme's font.
 */
public class EditTextPoppinsMedium extends AppCompatEditText {
    public EditTextPoppinsMedium(Context context) {
        super(context);
    }

    public EditTextPoppinsMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPoppinsMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
