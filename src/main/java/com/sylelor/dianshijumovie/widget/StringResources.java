/*
 * Resolves string resource ids through the application context, needing no caller Context.
 */
package com.sylelor.dianshijumovie.widget;

import com.sylelor.dianshijumovie.App;

public class StringResources {

    public static String getString(int resId){
        return App.getAppContext().getString(resId);
    }
}
