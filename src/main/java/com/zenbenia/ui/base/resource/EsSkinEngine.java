/*
 * Switches colors and drawables between the app's own resources and a packaged "night.apk" skin
 * under the "skins" folder. loadSkin picks the source from two settings and the system night mode,
 * then changeSkin repaints. Each registered activity, except those matched by blackList, has its
 * status bar recolored and its factories repainted. After that, views registered through the
 * setters here are repainted. Each registered view is also linked to the most recently registered
 * activity, so removeActivityListener can drop that activity's views from the cache. Lookups map
 * an app id to its entry name and use the same-named entry in mOutResource, falling back to the
 * app's resource.
 */
package com.zenbenia.ui.base.resource;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EsSkinEngine extends EsBaseEngine {
    /**
     * Compared against Activity.getLocalClassName() in changeSkin; a matching activity keeps its
     * colors and status bar untouched.
     */
    private final String[] blackList = {
            "com.zenbenia.ui.kline.KLineActivity",
    };

    private static class EsSkinEngineHolder {
        private final static EsSkinEngine INSTANCE = new EsSkinEngine();
    }

    public static EsSkinEngine getInstance() {
        return EsSkinEngineHolder.INSTANCE;
    }

    /**
     * Weak keys let a destroyed activity be collected, and each inner set is also weak-keyed, so
     * linked views are not held alive either.
     */
    private Map<Activity, Set<View>> mViewOfActivityMap = new WeakHashMap<>();

    public void init(Context context) {

        mContext = context.getApplicationContext();
        mResourcePackageName = "skins";
        mResourceFileName = "night.apk";

        loadSkin();
    }

    private boolean isNightMode() {
        // Keeps only the night bits of uiMode, which equal UI_MODE_NIGHT_YES when the system is in
        // dark mode.
        int currentNightMode = mContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public void loadSkin() {
        // If follow-system is 1, system night mode loads the skin file and day mode clears it.
        // Otherwise a selected style of 1 clears the skin, and any other value loads it.
        if (EsSettingApi.getSystemSwitchColorStyle(mContext) == 1) {
            if (isNightMode()) {
                load(copyResourceFromAssets());
            } else {
                load(null);
            }
        } else {
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                load(null);
            } else {
                load(copyResourceFromAssets());
            }
        }

        // Repaints everything after the source changes, whichever branch ran.
        changeSkin();
    }

    public void changeSkin() {
        for (Activity activity : mActivityListenerList) {
            if (Arrays.asList(blackList).contains(activity.getLocalClassName())) {
                // 黑名单中的Activity跳过
                continue;
            }
            setStatusBarColor(activity);

            if (activity instanceof EsBaseActivity) {
                // The factory fields are null-checked because an activity may not have installed
                // its factory.
                if (null != ((EsBaseActivity) activity).mResourceFactory) {
                    ((EsBaseActivity) activity).mResourceFactory.changeStaticSkin();
                }
            }

            if (activity instanceof EsBaseModelActivity) {
                if (null != ((EsBaseModelActivity)activity).mSkinFactory) {
                    ((EsBaseModelActivity) activity).mSkinFactory.changeStaticSkin();
                }
            }
        }

        // dynamic
        Set<View> views = mCacheViewMap.keySet();
        for (View view : views) {
            changeDynamicSkin(view);
        }
    }

    public void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing enabled because
        // setStatusBarColor only takes effect with that window setup.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_bar_color));
        // Clearing the light-status-bar flag makes the system draw light icons over the themed bar
        // color.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getWindowSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A white bar with the light-status-bar flag set gets dark icons, so they stay readable.
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getWindowSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void changeDynamicSkin(View view) {
        Map<String, String> attrMap = mCacheViewMap.get(view);

        Set<String> keys = attrMap.keySet();
        for (String attrName : keys) {
            String resId = attrMap.get(attrName);

            switch (attrName) {
                case "textColor":
                    ((TextView) view).setTextColor(getTextColor(Integer.parseInt(resId)));
                    break;
                case "background_drawable":
                    view.setBackground(getDrawable(Integer.parseInt(resId)));
                    break;
                case "background_color":
                    view.setBackgroundColor(getColor(Integer.parseInt(resId)));
                    break;
                case "customView":
                    // Nothing is re-resolved for this key; the view is only redrawn so that its
                    // drawing runs again under the current skin.
                    view.invalidate();
                    break;
            }

        }
    }

    /**
     * Records the color id so changeSkin can repaint, applies it now, and links the view to the
     * current activity for cleanup.
     */
    public void setBackgroundColor(View view, int resId) {
        addAttrValue(view, "background_color", String.valueOf(resId));

        view.setBackgroundColor(getColor(resId));

        addViewOfActivity(view);
    }

    public void setBackgroundDrawable(View view, int resId) {
        addAttrValue(view, "background_drawable", String.valueOf(resId));

        view.setBackground(getDrawable(resId));

        addViewOfActivity(view);
    }

    public void setTextColor(TextView textView, int resId) {
        addAttrValue(textView, "textColor", String.valueOf(resId));

        textView.setTextColor(getTextColor(resId));

        addViewOfActivity(textView);
    }

    public void putViewInCache(View view) {
        // The value is empty because changeDynamicSkin only invalidates such views.
        addAttrValue(view, "customView", "");

        addViewOfActivity(view);
    }

    /**
     * Maps by name: an app color entry "bg_main" becomes "bg_main" of type color in mOutPkgName;
     * if there is no skin, no entry name, or no such entry, the app's own color is returned.
     */
    public int getColor(int id) {
        if (null == mOutResource) {
            return mContext.getResources().getColor(id);
        }

        String entryName;
        try {
            entryName = mContext.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return mContext.getResources().getColor(id);
        }
        int resId = mOutResource.getIdentifier(entryName, "color", mOutPkgName);
        if (resId == 0) {
            return mContext.getResources().getColor(id);
        }

        return mOutResource.getColor(resId);
    }

    public ColorStateList getTextColor(int id) {
        if (null == mOutResource) {
            // AppCompatResources resolves the id as a ColorStateList, so the app's own state
            // colors are kept.
            return AppCompatResources.getColorStateList(mContext, id);
        }

        String entryName;
        try {
            entryName = mContext.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return AppCompatResources.getColorStateList(mContext, id);
        }
        int resId = mOutResource.getIdentifier(entryName, "color", mOutPkgName);
        if (resId == 0) {
            return AppCompatResources.getColorStateList(mContext, id);
        }

        return mOutResource.getColorStateList(resId);
    }

    /**
     * Mirrors getColor for drawables, looking up entries of type "drawable" in the skin package.
     */
    public Drawable getDrawable(int id) {
        if (null == mOutResource) {
            return ContextCompat.getDrawable(mContext, id);
        }

        String entryName;
        try {
            entryName = mContext.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return ContextCompat.getDrawable(mContext, id);
        }
        int resId = mOutResource.getIdentifier(entryName, "drawable", mOutPkgName);
        if (resId == 0) {
            return ContextCompat.getDrawable(mContext, id);
        }

        return mOutResource.getDrawable(resId);
    }

    public void addViewOfActivity(View view) {
        // With no registered activity the view is not linked and stays cached until removed
        // elsewhere.
        if (mActivityListenerList.size() == 0) {
            return;
        }

        // 拿到lastActivity
        Activity lastActivity = mActivityListenerList.get(mActivityListenerList.size() - 1);
        if (lastActivity != null) {
            if (mViewOfActivityMap.containsKey(lastActivity)) {
                Set<View> viewSet = mViewOfActivityMap.get(lastActivity);
                if (viewSet != null && !viewSet.contains(view)) {
                    viewSet.add(view);
                }
            } else {
                // A weak-keyed set lets linked views be collected along with their activity.
                Set<View> viewSet = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
                viewSet.add(view);
                mViewOfActivityMap.put(lastActivity, viewSet);
            }
        }
    }

    @Override
    public void removeActivityListener(Activity act) {
        // The base class removes the activity first; then every view linked to it is dropped from
        // mCacheViewMap, so changeSkin no longer touches them.
        super.removeActivityListener(act);
        if (mViewOfActivityMap.containsKey(act)) {
            Set<View> viewSet = mViewOfActivityMap.get(act);
            for (View view : viewSet) {
                mCacheViewMap.remove(view);
            }

            mViewOfActivityMap.remove(act);
        }
    }
}
