/*
 * Inflates titlebar_shadow_layout and adds it to an activity's window with addContentView,
 * alongside the content already set, at full width and wrapped height, so it overlays the existing
 * layout.
 */
package com.ixraren.xuetuan.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.xuetuan.R;

public class TitleBarShadow {
    
    
    public static void addTitleBarShadow(Activity activity) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ResourceHelper.getInflater().inflate(R.layout.titlebar_shadow_layout, null);
        activity.addContentView(view, params);
    }
    
}
