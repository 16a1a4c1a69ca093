/*
 * An AppCompatTextView with no added behaviour: each constructor forwards unchanged to the
 * superclass. XML inflation reaches the two-argument form, while the three-argument form lets
 * callers pass a default style attribute as well.
 */
package com.garvivex.talvator.ui.library.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the layouts name for this Poppins weight; no font file is bundled, so it draws with
 * the theme's font.
 */
public class MyTextViewPoppinsRegular extends AppCompatTextView {
    public MyTextViewPoppinsRegular(Context context) {
        super(context);
    }

    public MyTextViewPoppinsRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewPoppinsRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
