package com.quiz.general;

import android.content.Context;

/**
 * The app's Application; getRes looks drawables up by name.
 */
public class Application extends android.app.Application {

    /**
     * The id of the drawable called name in the app's package, or 0 when there is none.
     */
    public static int getRes(String name, Context context) {
        // The name has no extension: "closebtn" gives the same id as R.drawable.closebtn.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
