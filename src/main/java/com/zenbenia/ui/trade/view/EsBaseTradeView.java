/*
 * A RelativeLayout base that acts as its own LifecycleOwner and ViewModelStoreOwner, so data
 * bindings and view models can be scoped to the view instead of a hosting screen. Each constructor
 * funnels into initView, which creates the view model store, the lifecycle registry and a
 * favorite-selection dialog. Attach, window visibility and detach drive the registry between
 * CREATED and RESUMED, and window visibility changes also register or unregister the view with the
 * default EventBus. It also offers a static numeric check and a helper that posts event 103 on the
 * bus.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EsBaseTradeView extends RelativeLayout implements ViewModelStoreOwner, LifecycleOwner {
    private ViewModelStore mViewModelStore;
    private LifecycleRegistry mLifecycleRegistry;
    private Context mContext;

    public EsTradeSelectFavoriteDialog mEsTradeSelectFavoriteDialog;

    /**
     * Used with matches(), so the whole string must fit: an optional leading minus, digits, then
     * optionally a dot followed by at least one digit; "-12.5" matches, while "1." and "+3" do
     * not.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    public static final String KEY_SEARCH_SOURCE = "EsTradeFragment";

    public EsBaseTradeView(Context context) {
        super(context);
        initView(context);
    }

    public EsBaseTradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EsBaseTradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EsBaseTradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so each view instance gets its own store and registry; public,
     * so a second call would replace both along with anything already stored in them.
     */
    public void initView(Context context) {
        mContext = context;
        mViewModelStore = new ViewModelStore();
        // The registry begins at INITIALIZED and stays there until the view is first attached.
        mLifecycleRegistry = new LifecycleRegistry(this);

        // Built once per view with the view's context and exposed as a public field for subclasses
        // to show.
        mEsTradeSelectFavoriteDialog = new EsTradeSelectFavoriteDialog(mContext);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    @Override
    protected void onAttachedToWindow() {
        // Attaching only reaches CREATED; STARTED and RESUMED come later from the window
        // visibility callback.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onAttachedToWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // ON_START followed by ON_RESUME brings the registry to RESUMED, and ON_PAUSE followed by
        // ON_STOP takes it back to CREATED, so lifecycle-aware observers tied to this owner are
        // active only while the window is shown.
        if (visibility == VISIBLE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == GONE || visibility == INVISIBLE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        // 防止EventBus 重复注册

        if (getVisibility() == VISIBLE) {
            // Registration follows this view's own visibility, not the window visibility passed
            // in, so a search result posted while the search page covers this one still arrives;
            // detach drops it. EventBus throws on a second register of the same object, hence the
            // check. It also throws if the class has no @Subscribe method, so subclasses must
            // declare one.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // View models and bindings are kept, so the view still updates when attached again.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns true on empty or null input only as false; otherwise a full pattern match wins, and
     * failing that any string containing '+', '-' or '/' counts, so "12.5" and "1/2" give true
     * while "abc" gives false.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        Matcher matcher = NUMBER_PATTERN.matcher(str);
        if (matcher.matches()) {
            return true;
        }

        return str.contains("+") || str.contains("-") || str.contains("/");
    }

    public void setPositionCleanEvent(){
        // Any subscriber to EsEventMessage on the default bus receives this; the view itself only
        // posts and does not read it back.
        EsEventMessage eventMessage = new EsEventMessage.Builder(103).buildEvent();
        EventBus.getDefault().post(eventMessage);
    }

}
