package com.quiz.general.components;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quiz.general.R;

/**
 * Tells how the game is played; Back closes it.
 */
public class InstructionsDialog extends Dialog {

    public InstructionsDialog(Context context) {
        super(context);
        // Must precede setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_instructions);
    }
}
