/*
 * Stand-in for com.scottyab:showhidepasswordedittext (ShowHidePasswordEditText), which no registry
 * reachable here serves. The app uses it only as the password EditText of the login screen
 * (getText(), setError()); the layout makes it a password field (inputType textPassword).
 */
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * This stub lacks the library's icon for showing or hiding the password.
 */
public class ShowHidePasswordEditText extends AppCompatEditText {
    public ShowHidePasswordEditText(Context context) {
        super(context);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
