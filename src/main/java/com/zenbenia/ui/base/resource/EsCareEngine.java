/*
 * Switches dimension sizes between the app's own resources and a packaged "care" resource file,
 * depending on whether the elderly-oriented setting is 1. The init method fills the activity
 * allow-list and then calls loadCare. loadCare either loads the external file or clears it with
 * load(null), then changeCare reapplies sizes everywhere. Static views are reached through each
 * registered activity's factories (changeStaticCare), and views sized through the setters here are
 * recorded in mCacheViewMap and replayed by changeDynamicCare. Lookups translate an app resource
 * id to its entry name and use the same-named entry in mOutResource when one exists, otherwise the
 * app's own value.
 */
package com.zenbenia.ui.base.resource;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EsCareEngine extends EsBaseEngine {
    /**
     * Simple class names of the activities that may switch to care sizes; appended to by
     * loadWhiteList on each init call.
     */
    private List<String> mWhiteList = new ArrayList<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes it a single instance.
     */
    private static class EsCareEngineHolder {
        private final static EsCareEngine INSTANCE = new EsCareEngine();
    }

    public static EsCareEngine getInstance() {
        return EsCareEngineHolder.INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so the singleton does not hold on to whichever activity
        // called init.
        mContext = context.getApplicationContext();
        mResourcePackageName = "care";
        mResourceFileName = "care.apk";

        // The allow-list is filled here, before any addActivityListener call can consult it.
        loadWhiteList();

        loadCare();
    }

    public void loadCare() {
        // Only the value 1 turns care on; any other value clears the external resources so the
        // getters fall back to the app's own.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            load(copyResourceFromAssets());
        }
        else {
            load(null);
        }

        // After the source changes, every registered activity and recorded view is resized so the
        // screen matches the new setting.
        changeCare();
    }


    /**
     * Only white-listed activities take part. In care mode the activity is also switched at once.
     */
    @Override
    public void addActivityListener(Activity activity) {
        if (!isNeedCare(activity)) {
            return;
        }

        // Both branches register the activity; in care mode its factories are also told to switch
        // now, since its views were inflated with normal sizes.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            super.addActivityListener(activity);
            activityChangeCare(activity);
        }
        else {
            super.addActivityListener(activity);
        }
    }

    /**
     * Reapplies care sizes to an activity's factories after more views (for example a fragment's)
     * have been inflated; it does not register the activity.
     */
    public void addFragmentBuild(Activity activity) {
        if (null == activity) {
            return;
        }
        if (!isNeedCare(activity)) {
            return;
        }
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            activityChangeCare(activity);
        }
    }

    /**
     * Records the id under "layoutWidth" so changeDynamicCare can reapply it when the dimension
     * source changes.
     */
    public void setLayoutWidth(View view, int id) {
        addAttrValue(view, "layoutWidth", String.valueOf(id));
        // The view must already have layout params here, or this line throws.
        view.getLayoutParams().width = (int) getDimenSize(id);
        view.requestLayout();
    }

    public void setLayoutHeight(View view, int id) {
        // The listener runs on every draw of the view's tree, so the height is re-read from the
        // current dimension source each time rather than stored once.
        view.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) getDimenSize(id);
            }
        });
    }

    /**
     * Walks the whole subtree recursively and sets the pixel size on each plain TextView leaf,
     * skipping icon text views; a non-group view passed in is left unchanged.
     */
    public void setGroupText(View v, int id) {
        if (v instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                View child = ((ViewGroup)v).getChildAt(i);
                if (child instanceof ViewGroup) {
                    setGroupText(child, id);
                }
                else {
                    if (child instanceof TextView && !(child instanceof EsIconTextView)) {
                        ((TextView)child).setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(id));
                    }
                }
            }
        }
    }

    public void setTextSize(TextView textView, int id) {
        // Records the id under "textViewSize" so changeDynamicCare can resize this view when the
        // source changes.
        addAttrValue(textView, "textViewSize", String.valueOf(id));
        float dimenSize = getDimenSize(id);
        // getDimension already returns pixels scaled for the screen, so the unit is PX; using SP
        // here would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenSize);
    }

    public void setMaxTextSize(EsFixTextView textView, int id) {
        addAttrValue(textView, "textViewMaxSize", String.valueOf(id));
        float dimenSize = getDimenSize(id);
        textView.setMaxTextSize(dimenSize);
    }

    /**
     * Maps by name: for an app id whose entry is "text_big", the value of "text_big" of type dimen
     * in mOutPkgName is used. If no external source is loaded, the id has no entry name, or the
     * external file lacks that entry, the app's own dimension is returned.
     */
    public float getDimenSize(int id) {
        if (null == mOutResource) {
            return mContext.getResources().getDimension(id);
        }

        String entryName;
        try {
            entryName = mContext.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return mContext.getResources().getDimension(id);
        }
        // getIdentifier returns 0 when the external package has no dimen of that name.
        int resId = mOutResource.getIdentifier(entryName, "dimen", mOutPkgName);
        if (resId == 0) {
            return mContext.getResources().getDimension(id);
        }

        return mOutResource.getDimension(resId);
    }

    /**
     * Returns a style id rather than a value: the external style with the same entry name when
     * present, otherwise the id passed in.
     */
    public int getStyle(int id) {
        if (null == mOutResource) {
            return id;
        }

        String entryName;
        try {
            entryName = mContext.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return id;
        }
        int resId = mOutResource.getIdentifier(entryName, "style", mOutPkgName);
        if (resId == 0) {
            return id;
        }

        return resId;
    }

    private void loadWhiteList() {
        mWhiteList.add("MainActivity");

        mWhiteList.add("EsTradeLoginActivity");
        mWhiteList.add("EsFavoriteChosenModelActivity");
        mWhiteList.add("EsOptionalPeriodSettingActivity");
        mWhiteList.add("EsPointPriceOrderActivity");
        mWhiteList.add("EsOptionStrategyActivity");
        mWhiteList.add("EsMoneyDetailActivity");
        mWhiteList.add("EsFavoriteEditActivity");
        mWhiteList.add("EsSearchActivity");
        mWhiteList.add("EsTaticDetailActivity");

        mWhiteList.add("EsLoginIdentityActivity");
        mWhiteList.add("EsLoginResetPasswordActivity");
        mWhiteList.add("EsLoginSMSActivity");
        mWhiteList.add("KLineActivity");

    }

    /**
     * Matches on the simple class name, for example "com.zenbenia.ui.kline.KLineActivity" becomes
     * "KLineActivity". A nested class keeps its "Outer$Inner" form and would need that exact
     * entry.
     */
    private boolean isNeedCare(Activity activity) {
        String activityName = activity.getClass().getName();

        // The dot is escaped because split takes a regex, where a bare "." would match every
        // character.
        String[] split = activityName.split("\\.");
        activityName = split[split.length - 1];

        return mWhiteList.contains(activityName);
    }

    /**
     * Static views are handled through the activities' factories first, then the views recorded by
     * the setters in this class.
     */
    private void changeCare() {
        for (Activity activity: mActivityListenerList) {
            activityChangeCare(activity);
        }

        for (View view: mCacheViewMap.keySet()) {
            changeDynamicCare(view);
        }
    }

    private void activityChangeCare(Activity activity) {
        // The setting is re-read on each call, so turning care off also propagates, with false
        // passed to the factories.
        boolean care = EsSettingApi.getSystemElderlyOriented() == 1;

        // An activity can be of both types, in which case each of its factories receives the call.
        if (activity instanceof EsBaseActivity) {
            ((EsBaseActivity)activity).mResourceFactory.changeStaticCare(care);
        }

        if (activity instanceof EsBaseModelActivity) {
            ((EsBaseModelActivity)activity).mSkinFactory.changeStaticCare(care);
        }
    }

    /**
     * The map holds attribute names mapped to resource ids stored as decimal strings by the
     * setters; a view with no entry is skipped.
     */
    private void changeDynamicCare(View view) {
        Map<String, String> map = mCacheViewMap.get(view);
        if (null == map) {
            return;
        }
        Set<String> keys = map.keySet();
        for (String attrName : keys) {
            String resId = map.get(attrName);

            switch (attrName) {
                case "textViewSize":
                    if (view instanceof TextView) {
                        float dimenSize = getDimenSize(Integer.parseInt(resId));
                        ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenSize);
                    }
                    break;
                case "layoutWidth":
                    // The width is written into the existing params; it takes effect on the view's
                    // next layout pass.
                    view.getLayoutParams().width = (int) getDimenSize(Integer.parseInt(resId));
                    break;
                case "layoutHeight":
                    view.getLayoutParams().height = (int) getDimenSize(Integer.parseInt(resId));
                    break;
                case "textViewMaxSize":
                    // The type check guards the cast, since only setMaxTextSize records this key,
                    // and it does so for EsFixTextView.
                    if (view instanceof EsFixTextView) {
                        float dimenSize = getDimenSize(Integer.parseInt(resId));
                        ((EsFixTextView)view).setMaxTextSize(dimenSize);
                    }
                    break;
            }
        }
    }

}
