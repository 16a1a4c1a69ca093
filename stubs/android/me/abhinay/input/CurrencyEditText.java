/*
 * Stand-in for me.abhinay.input.CurrencyEditText (the CurrencyEditText library), which no registry
 * reachable here serves. Only what the app calls: setDecimals(boolean) and getCleanIntValue().
 */
package me.abhinay.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An amount field. */
public class CurrencyEditText extends AppCompatEditText {
    public CurrencyEditText(Context context) {
        super(context);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the amount may have a decimal part; without one the keyboard offers digits only. */
    public void setDecimals(boolean decimals) {
        // This stub only sets the input type. The library also formats the amount as it is typed,
        // with a currency symbol and separators.
        setInputType(decimals ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The typed amount as an int, with grouping separators (and any other non-digit) ignored, so
     * "1.250" or "1,250" give 1250. 0 for no digits; capped at Integer.MAX_VALUE.
     */
    public int getCleanIntValue() {
        Editable text = getText();
        String typed = text == null ? "" : text.toString();
        long value = 0;
        for (int i = 0; i < typed.length(); i++) {
            int digit = Character.digit(typed.charAt(i), 10);
            if (digit >= 0) {
                value = Math.min(value * 10 + digit, Integer.MAX_VALUE);
            }
        }
        return (int) value;
    }
}
