/*
 * Acts as the LayoutInflater factory for an activity and creates each inflated view. It tries the
 * AppCompat delegate first and otherwise builds the view by reflection from its tag name. For
 * every created view it records the XML attributes whose values are resource references and keeps
 * them softly referenced. Later, changeStaticSkin re-resolves background and textColor through
 * EsSkinEngine. changeStaticCare re-resolves textSize, layout_height and two specific background
 * colors for care mode. setDelegate must be called before inflation for AppCompat widgets to be
 * produced.
 */
package com.zenbenia.ui.base.resource;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EsResourceFactory implements LayoutInflater.Factory2 {
    private static final String TAG = "EsSkinFactory";

    private AppCompatDelegate mDelegate;

    /**
     * Matches the two-argument (Context, AttributeSet) constructor that the layout inflater
     * expects every view class to have.
     */
    static final Class<?>[] mConstructorSignature = new Class<?>[]{
            Context.class, AttributeSet.class};

    /**
     * Shared by every factory instance and keyed by the tag name as written (short or fully
     * qualified), so each constructor is looked up only once.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();
    /**
     * Reused for every creation: slot 0 is set in onCreateView and slot 1 in createViewByPrefix
     * just before newInstance.
     */
    final Object[] mConstructorArgs = new Object[2];

    /**
     * Soft references let the collector drop entries under memory pressure; the loops below skip
     * entries that have been cleared.
     */
    private final List<SoftReference<EsResourceView>> mCacheViewList = new ArrayList<>();

    /**
     * Tried in order for tag names without a dot; for example, "TextView" resolves to
     * android.widget.TextView.
     */
    static final String[] prefixs = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    /**
     * Fully qualified tag names whose attributes are never recorded, so skin and care switches
     * leave these views alone.
     */
    private static final List<String> mForbidViewName = Arrays.asList(new String[]{
            "com.zenbenia.ui.kline.EsKlineToolbar",
            "com.zenbenia.ui.widget.EsBaseToolBar",
    });

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {

        View view = null;
        // The delegate produces the AppCompat variants of standard widgets and returns null for
        // tags it does not handle.
        if (mDelegate != null) {
            view = mDelegate.createView(parent, name, context, attrs);
        }
        if (view == null) {
            mConstructorArgs[0] = context;
            try {
                // A tag without a dot is a framework widget and needs a package prefix; a dotted
                // tag is already a full class name.
                if (-1 == name.indexOf('.')) {
                    view = createViewByPrefix(context, name, prefixs, attrs);
                } else {
                    view = createViewByPrefix(context, name, null, attrs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!mForbidViewName.contains(name)) {
            // 分析属性名，看是否是动态的
            collectResourceView(context, attrs, view);
        }

        return view;
    }

    private void collectResourceView(Context context, AttributeSet attrs, View view) {

        int attributeCount = attrs.getAttributeCount();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = attrs.getAttributeName(i);
            String attributeValue = attrs.getAttributeValue(i);
            // Inflated resource references appear as "@" followed by the decimal id, for example
            // "@123", which later becomes id 123 via substring(1); plain values and "?" theme
            // attributes are not recorded.
            if (attributeValue.startsWith("@")) {
                // 以@开头说明是一个资源

                map.put(attributeName, attributeValue);
            }
        }

        EsResourceView esResourceView = new EsResourceView();
        esResourceView.view = view;
        esResourceView.attrsMap = map;
        mCacheViewList.add(new SoftReference<>(esResourceView));

        // When a skin is already loaded, the new view is painted immediately so it matches views
        // inflated earlier.
        if (EsSkinEngine.getInstance().getOutResource() != null) {
            esResourceView.changeSkin();
        }

    }

    private View createViewByPrefix(Context context, String name, String[] prefixs, AttributeSet attrs) {
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        if (constructor == null) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class<? extends View> clazz = null;
                if (prefixs != null && prefixs.length > 0) {
                    // The first prefix whose class loads wins; for "View", android.widget.View
                    // fails, then android.view.View loads and the loop stops.
                    for (String prefix : prefixs) {
                        try {
                            clazz = classLoader.loadClass(
                                    prefix != null ? (prefix + name) : name).asSubclass(View.class);
                            break;
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    clazz = classLoader.loadClass(name).asSubclass(View.class);
                }
                // No prefix produced a class, so the view cannot be created here.
                if (clazz == null) {
                    return null;
                }
                constructor = clazz.getConstructor(mConstructorSignature);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            constructor.setAccessible(true);
            // Cached only after a successful lookup, so a failing tag name is looked up again on
            // each inflation.
            sConstructorMap.put(name, constructor);
        }

        Object[] args = mConstructorArgs;
        args[1] = attrs;
        try {
            // Creates the view with the inflating context and its attributes, as the inflater
            // itself would.
            return constructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The older single-context callback creates nothing here; returning null lets the inflater
        // fall back to its own handling.
        return null;
    }

    public void setDelegate(AppCompatDelegate delegate) {
        mDelegate = delegate;
    }

    static class EsResourceView {
        View view;
        // 属性名之于属性值的映射关系
        HashMap<String, String> attrsMap;

        public void changeSkin() {
            // 有background
            if (!TextUtils.isEmpty(attrsMap.get("background"))) {
                int background = Integer.parseInt(attrsMap.get("background").substring(1));
                try {
                    // The type name decides whether the reference is applied as a drawable or a
                    // color; other types are ignored, and lookup failures are logged and skipped.
                    String resourceTypeName = view.getResources().getResourceTypeName(background);

                    if (TextUtils.equals(resourceTypeName, "drawable")) {
                        view.setBackground(EsSkinEngine.getInstance().getDrawable(background));
                    } else if (TextUtils.equals(resourceTypeName, "color")) {
                        view.setBackgroundColor(EsSkinEngine.getInstance().getColor(background));
                    }
                } catch (Exception e) {
                    EsLog.i(TAG, "view not found exception!");
                }
            }

            if (view instanceof TextView && !TextUtils.isEmpty(attrsMap.get("textColor"))) {
                // Applied as a ColorStateList from getTextColor, so per-state text colors such as
                // pressed or disabled are kept.
                int textColor = Integer.parseInt(attrsMap.get("textColor").substring(1));
                ((TextView) view).setTextColor(EsSkinEngine.getInstance().getTextColor(textColor));
            }

        }

        /**
         * Text views get their textSize and layout_height re-resolved through EsCareEngine. Text
         * views whose background is one of two named colors get the care box color when bCare is
         * true and their skinned original color when it is false. Layout containers only get their
         * layout_height re-resolved.
         */
        public void changeCare(boolean bCare) {
            if (view instanceof TextView) {
                if (!TextUtils.isEmpty(attrsMap.get("textSize"))) {
                    int sizeId = Integer.parseInt(attrsMap.get("textSize").substring(1));

                    float dimenSize = EsCareEngine.getInstance().getDimenSize(sizeId);
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenSize);
                }
                changeLayoutHeight();

                try {
                    // 有background
                    if (!TextUtils.isEmpty(attrsMap.get("background"))) {
                        int background = Integer.parseInt(attrsMap.get("background").substring(1));
                        String resourceTypeName = view.getResources().getResourceTypeName(background);
                        String resourceName = view.getResources().getResourceName(background);

                        if (TextUtils.equals(resourceTypeName, "color")) {
                            // getResourceName returns "package:type/entry", so contains matches on
                            // the entry name within it.
                            if (resourceName.contains("es_theme_color_bg_box_color") ||
                                    resourceName.contains("es_theme_color_bg_button_left_color")) {
                                if (!bCare) {
                                    view.setBackgroundColor(EsSkinEngine.getInstance().getColor(background));
                                } else {
                                    view.setBackgroundColor(EsSkinEngine.getInstance()
                                            .getColor(R.color.es_theme_color_bg_box_color_care));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    EsLog.i(TAG, "changeColor view not found exception!");
                }
            }

            if (view instanceof LinearLayout || view instanceof ConstraintLayout
                    || view instanceof FrameLayout || view instanceof RelativeLayout) {
                changeLayoutHeight();
            }
        }

        private void changeLayoutHeight() {
            // 有height
            if (!TextUtils.isEmpty(attrsMap.get("layout_height"))) {
                int heightId = Integer.parseInt(attrsMap.get("layout_height").substring(1));

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.height = (int) EsCareEngine.getInstance().getDimenSize(heightId);
                    // Setting the params back makes the view request a new layout with the changed
                    // height.
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Repaints every still-cached view under the current skin; skin changes are driven by
     * EsSkinEngine.changeSkin.
     */
    public void changeStaticSkin() {
        for (SoftReference<EsResourceView> viewSoftReference : mCacheViewList) {
            EsResourceView view = viewSoftReference.get();
            if (view == null) {
                continue;
            }

            view.changeSkin();
        }
    }

    /**
     * Passes the care flag on to every cached view; care changes are driven by EsCareEngine's
     * activityChangeCare.
     */
    public void changeStaticCare(boolean bCare) {
        for (SoftReference<EsResourceView> viewSoftReference : mCacheViewList) {
            EsResourceView view = viewSoftReference.get();
            if (null == view) {
                continue;
            }

            view.changeCare(bCare);
        }
    }
}
