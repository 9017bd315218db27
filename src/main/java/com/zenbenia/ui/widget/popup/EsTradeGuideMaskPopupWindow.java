/*
 * Shows a five-step onboarding overlay for a trading screen as a full-screen, non-focusable
 * application window added through the activity's WindowManager. One shared instance holds the
 * activity, the inflated overlay layout and the current step; create() rebinds it when the
 * activity changes, and show() attaches the view and applies the current step. Callers mark a
 * target with setHighlightTarget or setHighlightArea; that call, and every step change, measures
 * the text container and places it and its arrow beside the target by step-specific rules. A
 * touch-down inside the mask's highlight rect advances the step, subject to the callback's veto,
 * and on the last step dismisses the window and reports completion.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.EsGuideMaskView;

/**
 * 交易页面引导蒙版窗口
 * 
 * <p>按以下五个步骤顺序指导用户：
 * <ol>
 *   <li>点击查看行情信息</li>
 *   <li>点击查看行情走势</li>
 *   <li>点击添加合约到自选</li>
 *   <li>点击进行交易</li>
 *   <li>点击进行买/卖开仓操作</li>
 * </ol>
 *
 * <p>主要特点：
 * <ul>
 *   <li>全屏半透明遮罩，挖出高亮区域，仅允许点击该区域进入下一步</li>
 *   <li>遮罩窗口不可获取焦点</li>
 *   <li>根据高亮区域自动定位引导文字与箭头</li>
 *   <li>单例+资源持有，避免内存泄漏</li>
 *   <li>支持外部通过步骤枚举控制当前步骤</li>
 * </ul>
 * 
 * <p>使用方法：
 * <pre>
 * EsTradeGuideMaskPopupWindow.create(activity)
 *     .setCallback(callback)
 *     .setStartStep(EsTradeGuideMaskPopupWindow.GuideStep.STEP_1)
 *     .show();
 * </pre>
 */
public class EsTradeGuideMaskPopupWindow {
    private static final String TAG = "EsTradeGuide";
    
    /**
     * 引导步骤接口回调
     * 定义了引导流程中的各种事件处理方法
     */
    public interface GuideCallback {
        /**
         * 步骤切换时回调
         * @param step 当前步骤
         */
        void onGuideStepChanged(GuideStep step);
        /**
         * 高亮区域被点击时回调
         * @param step 当前步骤
         * @return true=允许进入下一步，false=不进入下一步
         */
        boolean onHighlightAreaClicked(GuideStep step);
        /**
         * 引导完成时回调
         */
        void onGuideCompleted();
    }

    /**
     * 引导步骤枚举
     * 定义了交易页面引导的五个步骤
     */
    public enum GuideStep {
        /**
         * Declaration order is the flow order: nextStep and the touch handler move by ordinal, so
         * reordering these constants reorders the guide. Each description carries its own "n/5"
         * counter text, which show() and every step change put into the guide text view as is.
         */
        STEP_1("1/5 点击这里查看行情信息"),
        STEP_2("2/5 点击这里查看行情走势"),
        STEP_3("3/5 点击这里添加合约到自选"),
        STEP_4("4/5 点击这里进行交易"),
        STEP_5("5/5 点击这里进行买/卖开仓操作");

        private String description;
        GuideStep(String desc) { this.description = desc; }
        public String getDescription() { return description; }
    }

    /**
     * Every field below is bound to one activity; create() replaces the activity, window manager
     * and inflated views together when a different activity is passed.
     */
    private Activity mActivity;
    private WindowManager mWindowManager;
    private GuideCallback mCallback;
    private View mGuideView;
    private EsGuideMaskView mMaskView;
    private View mHighlightView;
    /**
     * Starts at STEP_1 but is never reset by dismiss(), so a later show() without setStartStep
     * resumes at the step reached last time.
     */
    private GuideStep mCurrentStep = GuideStep.STEP_1;

    /** 引导内容容器（含引导文字） */
    private View mGuideContentContainer;
    /** 引导文字 */
    private TextView mGuideText;

    /** 引导箭头 */
    private ImageView mGuideArrow;
    
    // 单例
    private static EsTradeGuideMaskPopupWindow sInstance;

    /**
     * 私有构造函数
     * @param activity 当前活动
     */
    private EsTradeGuideMaskPopupWindow(Activity activity) {
        // The constructor inflates the layout right away, so activity must be non-null and usable
        // for inflation when create() is first called.
        this.mActivity = activity;
        this.mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initGuideView();
    }

    /**
     * 创建单例 EsTradeGuideMaskPopupWindow
     * @param activity 当前Activity
     * @return 单例实例
     */
    public static EsTradeGuideMaskPopupWindow create(Activity activity) {
        // The instance lives on across activities; when the activity changes, the activity and
        // window manager are swapped and the view is inflated again. A previous dismiss() may have nulled the
        // callback, so setCallback should follow every create().
        if (sInstance == null) {
            // The first call builds the instance; later calls with the same activity return it
            // untouched, keeping its current step.
            sInstance = new EsTradeGuideMaskPopupWindow(activity);
        } else if (sInstance.mActivity != activity) {
            // 如果 activity 发生变化，重新初始化
            sInstance.dismiss();
            sInstance.mActivity = activity;
            sInstance.mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Inflates a fresh view tree for the new activity, so any previous highlight target
            // and layout positions are gone; the caller must set a target again.
            sInstance.initGuideView();
        }
        return sInstance;
    }

    /**
     * 获取单例实例
     * @return 单例实例，可能为null
     */
    public static EsTradeGuideMaskPopupWindow getInstance() {
        // Null before the first create() and after clearInstance().
        return sInstance;
    }

    /**
     * 清除单例实例
     * 释放所有资源，避免内存泄漏
     */
    public static void clearInstance() {
        if (sInstance != null) {
            // dismiss() runs first while mWindowManager is still set, because it needs that
            // manager to remove an attached view.
            sInstance.dismiss();
            sInstance.mActivity = null;
            sInstance.mWindowManager = null;
            // The next create() builds a brand-new instance, starting again at STEP_1 with a fresh
            // inflate.
            sInstance = null;
            Log.d(TAG, "clearInstance(): singleton instance cleared");
        }
    }

    /**
     * 设置引导回调
     * @param callback 回调接口
     * @return 当前实例，支持链式调用
     */
    public EsTradeGuideMaskPopupWindow setCallback(GuideCallback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * 设置起始步骤
     * @param step 起始步骤
     * @return 当前实例，支持链式调用
     */
    public EsTradeGuideMaskPopupWindow setStartStep(GuideStep step) {
        // The step is always stored; when the view is not attached yet, show() applies it later
        // through updateGuideStep.
        this.mCurrentStep = step;
        // 只有视图已经attach，才更新步骤
        if (mGuideView != null && mGuideView.getParent() != null) {
            updateGuideStep(step);
        }
        return this;
    }

    /**
     * 初始化引导视图
     */
    private void initGuideView() {
        // Inflated with a null parent because the root is handed straight to WindowManager.addView
        // in show().
        mGuideView = LayoutInflater.from(mActivity).inflate(R.layout.es_trade_guide_mask, null);
        mMaskView = mGuideView.findViewById(R.id.guide_mask_view);
        mGuideContentContainer = mGuideView.findViewById(R.id.guide_content_container);
        mGuideText = mGuideView.findViewById(R.id.guide_text);
        mGuideArrow = mGuideView.findViewById(R.id.guide_arrow);
        // 设置遮罩点击事件（只允许点击高亮区域）
        mMaskView.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN is examined, so a step advances on finger-down, not on release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Coordinates from event.getX/getY are relative to the mask view, the same space
                // as the mask's highlight rect; only that rect is tested, so a target counts only
                // when the mask view reports a highlight for it.
                if (isClickInHighlightArea(event.getX(), event.getY())) {
                    boolean allowNext = true;
                    if (mCallback != null) {
                        allowNext = mCallback.onHighlightAreaClicked(mCurrentStep);
                    }
                    if (allowNext) {
                        // Example: on STEP_4 (ordinal 3) 3 < 4 so the guide moves to STEP_5; on
                        // STEP_5 (ordinal 4) the guide completes instead.
                        if (mCurrentStep.ordinal() < GuideStep.values().length - 1) {
                            nextStep();
                        } else {
                            completeGuide();
                        }
                    }
                    // The touch is consumed even when the callback vetoes the step, so a vetoed
                    // tap still goes no further.
                    return true;
                }
            }
            // Touches outside the highlight, and any non-down action, are left unconsumed here and
            // fall through to the mask view's own touch handling.
            return false;
        });
    }

    /**
     * 显示引导窗口
     */
    public void show() {
        // Removing first lets show() be called again while already visible; addView on a view that
        // already has a parent would throw.
        if (mGuideView.getParent() != null) {
            mWindowManager.removeView(mGuideView);
        }
        
        // 创建窗口参数，使用普通应用窗口类型
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |     // 不获取焦点
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |   // 窗口外的触摸交给后面的窗口
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,   // 全屏布局
                PixelFormat.TRANSLUCENT);                          // 半透明背景
        // Top-start gravity with MATCH_PARENT makes the window's origin the screen's top-left,
        // which the positioning code below assumes.
        params.gravity = Gravity.START | Gravity.TOP;
        
        try {
            // Any failure here, such as adding while the activity's window is not ready, is
            // printed and swallowed, leaving the guide hidden and no step callback fired.
            mWindowManager.addView(mGuideView, params);
            Log.d(TAG, "show(): added guide view, step=" + mCurrentStep);
            // Runs after addView so the callback's onGuideStepChanged fires for the starting step
            // only once the overlay is visible.
            updateGuideStep(mCurrentStep); // 显示后立即刷新
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏引导窗口
     * 释放资源，移除视图，清理状态
     */
    public void dismiss() {
        // Safe to call when not shown; the view tree itself is kept so show() can attach it again.
        if (mGuideView.getParent() != null) {
            mWindowManager.removeView(mGuideView);
        }
        clearHighlight();
        // Clearing the callback here is why completeGuide saves it first and why callers re-set it
        // after create().
        mCallback = null;
    }

    /**
     * 更新引导步骤
     * @param step 要切换到的步骤
     */
    private void updateGuideStep(GuideStep step) {
        // Shared by show(), setStartStep and nextStep; text and positions are refreshed before the
        // callback hears about the change, so the callback sees the new layout.
        mCurrentStep = step;
        Log.d(TAG, "updateGuideStep(): step=" + step);
        // 更新引导文字
        mGuideText.setText(step.getDescription());
        // 更新文字和箭头位置
        updateHighlightPosition(step);
        // 回调
        if (mCallback != null) {
            mCallback.onGuideStepChanged(step);
        }
    }

    /**
     * 切换到下一步
     */
    private void nextStep() {
        // The else branch is a guard: both callers only reach nextStep when a later step exists.
        int nextStepOrdinal = mCurrentStep.ordinal() + 1;
        if (nextStepOrdinal < GuideStep.values().length) {
            GuideStep nextStepValue = GuideStep.values()[nextStepOrdinal];
            updateGuideStep(nextStepValue);
        } else {
            completeGuide();
        }
    }

    /**
     * 外部主动切换到下一步
     */
    public void goToNextStep() {
        // Same branching as the touch handler but without asking onHighlightAreaClicked, so
        // external code can advance regardless of the veto.
        if (mCurrentStep.ordinal() < GuideStep.values().length - 1) {
            nextStep();
        } else {
            completeGuide();
        }
    }

    /**
     * 完成引导
     */
    private void completeGuide() {
        // dismiss() 会清空回调，先保存
        GuideCallback callback = mCallback;
        // onGuideCompleted is delivered after the window is removed and the highlight cleared.
        dismiss();
        if (callback != null) {
            callback.onGuideCompleted();
        }
    }

    /**
     * 更新引导文字和箭头位置
     */
    private void updateHighlightPosition(GuideStep step) {
        // 更新引导文字和箭头位置
        updateGuideContentPosition(step);
        // Order matters: the arrow reads the container margins that updateGuideContentPosition has
        // just written.
        updateGuideArrow(step);
    }

    /**
     * 更新引导内容容器位置
     * @param step 当前步骤
     */
    private void updateGuideContentPosition(GuideStep step) {
        if (mGuideContentContainer == null) {
            Log.d(TAG, "updateGuideContentPosition(): missing highlight, skip");
            return;
        }
        // 没有目标时直接跳过
        boolean hasTarget = (mHighlightView != null) || (mMaskView != null && mMaskView.hasHighlight());
        // Without a target the container keeps its previous margins and nothing moves.
        if (!hasTarget) {
            Log.d(TAG, "updateGuideContentPosition(): missing highlight, skip");
            return;
        }
        // 获取目标的位置
        int[] location = new int[2];
        // Target source priority: a mask-only rect (from setHighlightArea) is used in mask
        // coordinates; a view with no parent is treated as a virtual box positioned by getX/getY;
        // an attached view uses its on-screen location.
        if (mHighlightView == null && mMaskView != null && mMaskView.hasHighlight()) {
            RectF rect = mMaskView.getHighlightRect();
            location[0] = (int) rect.left;
            location[1] = (int) rect.top;
            Log.d(TAG, "contentPos(): highlightRect=" + rect.toString());
        } else if (mHighlightView != null && mHighlightView.getParent() == null) {
            location[0] = (int) mHighlightView.getX();
            location[1] = (int) mHighlightView.getY();
            Log.d(TAG, "contentPos(): virtual target x=" + location[0] + ", y=" + location[1] + ", w=" + mHighlightView.getWidth() + ", h=" + mHighlightView.getHeight());
        } else if (mHighlightView != null) {
            mHighlightView.getLocationOnScreen(location);
            Log.d(TAG, "contentPos(): real target x=" + location[0] + ", y=" + location[1] + ", w=" + mHighlightView.getWidth() + ", h=" + mHighlightView.getHeight());
        } else {
            return;
        }
        // 获取屏幕尺寸
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        // 测量内容区尺寸
        int measuredW = 0, measuredH = 0;
        // Measured with unspecified specs because the container may not have been laid out yet;
        // the result is its natural wrap-content size.
        mGuideContentContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measuredW = mGuideContentContainer.getMeasuredWidth();
        measuredH = mGuideContentContainer.getMeasuredHeight();
        int targetX = 0, targetY = 0;
        // Offsets here are raw pixels, unlike the arrow sizes below which go through dp().
        switch (step) {
            case STEP_1: // 目标上方，相对目标水平居中
                // Example: target at x=300 with width 200 and content 400x120, target top y=800: x
                // = 300 + 100 - 200 = 200 and y = 800 - 120 - 50 = 630, so the text sits centred
                // 50 px above the target.
                targetX = location[0] + (mHighlightView != null ? mHighlightView.getWidth() : (int) mMaskView.getHighlightRect().width()) / 2 - measuredW / 2;
                targetY = location[1] - measuredH - 50;
                break;
            case STEP_2: // 目标下方，屏幕水平居中
                targetX = (screenWidth - measuredW) / 2;
                targetY = location[1] + (mHighlightView != null ? mHighlightView.getHeight() : (int) mMaskView.getHighlightRect().height()) + 70;
                break;
            case STEP_3: // 目标下方，向右偏移
                // Shifted 100 px right of the target's left edge, but no further than 50 px from
                // the screen's right edge; with a 1080 px screen and 400 px content the cap is
                // 630.
                targetX = Math.min(screenWidth - measuredW - 50, location[0] + 100);
                targetY = location[1] + (mHighlightView != null ? mHighlightView.getHeight() : (int) mMaskView.getHighlightRect().height()) + 60;
                break;
            case STEP_4: // 目标上方，向右偏移
                targetX = Math.min(screenWidth - measuredW - 50, location[0] + 100);
                targetY = location[1] - measuredH - 50;
                break;
            case STEP_5: // 目标下方，屏幕水平居中
                targetX = (screenWidth - measuredW) / 2;
                targetY = location[1] + (mHighlightView != null ? mHighlightView.getHeight() : (int) mMaskView.getHighlightRect().height()) + 70;
                break;
            default:
                targetX = (screenWidth - measuredW) / 2;
                targetY = (screenHeight - measuredH) / 2;
                break;
        }
        // 边界检测
        if (targetX < 20) targetX = 20;
        if (targetX + measuredW > screenWidth - 20) targetX = screenWidth - measuredW - 20;
        if (targetY < 20) targetY = 20;
        if (targetY + measuredH > screenHeight - 20) targetY = screenHeight - measuredH - 20;
        // 设置位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGuideContentContainer.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.leftMargin = targetX;
        params.topMargin = targetY;
        // With no gravity the margins act as offsets from the overlay's top-left corner, which
        // matches the screen origin set in show().
        params.gravity = Gravity.NO_GRAVITY;
        mGuideContentContainer.setLayoutParams(params);
        Log.d(TAG, "contentPos(): screen=" + screenWidth + "x" + screenHeight + ", content w/h=" + measuredW + "/" + measuredH + ", at x=" + targetX + ", y=" + targetY);
    }

    /**
     * 高亮指定的矩形区域
     * @param left 左边界（相对于遮罩坐标系）
     * @param top 上边界（相对于遮罩坐标系）
     * @param right 右边界（相对于遮罩坐标系）
     * @param bottom 下边界（相对于遮罩坐标系）
     */
    private void highlightArea(int left, int top, int right, int bottom) {
        // Coordinates here are already in the mask's own space, unlike setHighlightArea, which
        // converts from screen coordinates.
        if (mMaskView != null) {
            mMaskView.setHighlightArea(left, top, right, bottom);
        }
        Log.d(TAG, "highlightArea(): l=" + left + ", t=" + top + ", r=" + right + ", b=" + bottom);
        // 高亮后立即定位引导文字和箭头
        updateGuideContentPosition(mCurrentStep);
        updateGuideArrow(mCurrentStep);
    }

    /**
     * 清除遮罩高亮区域
     */
    public void clearHighlight() {
        // Resets both target sources, the view and the mask rect, so neither branch of the
        // positioning code picks up a stale target.
        mHighlightView = null;
        if (mMaskView != null) {
            mMaskView.clearHighlight();
        }
        Log.d(TAG, "clearHighlight(): cleared highlight area");
    }

    /**
     * 手动设置高亮View
     * @param view 需要高亮的View
     */
    public void setHighlightTarget(View view) {
        clearHighlight(); // 切换目标前先清空
        // A null view just leaves the highlight cleared and the layout as it was.
        if (view != null) {
            mHighlightView = view;
            Log.d(TAG, "setHighlightTarget(): target=" + view + ", w/h=" + view.getWidth() + "/" + view.getHeight());
            if (mMaskView != null) {
                // The mask view is given the view itself; the cut-out shape and the rect later
                // read back from hasHighlight/getHighlightRect come from the mask view.
                mMaskView.setHighlightTarget(view);
            }
            // 立即刷新箭头和内容位置
            updateGuideContentPosition(mCurrentStep);
            updateGuideArrow(mCurrentStep);
        }
    }

    /**
     * 设置绝对屏幕坐标的高亮区域
     * @param left 左边界（屏幕绝对坐标）
     * @param top 上边界（屏幕绝对坐标）
     * @param right 右边界（屏幕绝对坐标）
     * @param bottom 下边界（屏幕绝对坐标）
     */
    public void setHighlightArea(float left, float top, float right, float bottom) {
        clearHighlight(); // 切换目标前先清空
        if (mMaskView != null) {
            // 需要减去遮罩View的偏移量，转为遮罩坐标系
            int[] maskLocation = new int[2];
            // Example: with the mask at screen (0, 72), a screen-space top of 500 becomes 428 in
            // mask coordinates, the same space the touch test uses.
            mMaskView.getLocationOnScreen(maskLocation);
            float adjustedLeft = left - maskLocation[0];
            float adjustedTop = top - maskLocation[1];
            float adjustedRight = right - maskLocation[0];
            float adjustedBottom = bottom - maskLocation[1];
            mMaskView.setHighlightArea(adjustedLeft, adjustedTop, adjustedRight, adjustedBottom);
        }
        // 立即刷新箭头和内容位置
        updateGuideContentPosition(mCurrentStep);
        // When mMaskView is null nothing is highlighted, and both position updates return early
        // for lack of a target.
        updateGuideArrow(mCurrentStep);
    }

    /**
     * 更新引导箭头位置
     * @param step 当前步骤
     */
    private void updateGuideArrow(GuideStep step) {
        Log.d(TAG, "updateGuideArrow(): called with step=" + step);
        if (mGuideArrow == null) {
            Log.d(TAG, "updateGuideArrow(): missing arrow or highlight, skip");
            return;
        }
        // 没有目标时直接跳过
        boolean hasTarget = (mHighlightView != null) || (mMaskView != null && mMaskView.hasHighlight());
        if (!hasTarget) {
            Log.d(TAG, "updateGuideArrow(): missing arrow or highlight, skip");
            return;
        }
        // 获取引导内容容器的位置和尺寸
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mGuideContentContainer.getLayoutParams();
        // 先测量内容容器尺寸，确保getMeasuredWidth/Height可用
        mGuideContentContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = mGuideContentContainer.getMeasuredWidth();
        int contentHeight = mGuideContentContainer.getMeasuredHeight();
        int contentX = contentParams != null ? contentParams.leftMargin : 0;
        int contentY = contentParams != null ? contentParams.topMargin : 0;
        // 获取目标中心点
        int[] buttonLocation = new int[2];
        int buttonWidth, buttonHeight;
        int buttonCenterX, buttonCenterY;
        // The target's centre comes from the same three sources, in the same priority, as in
        // updateGuideContentPosition.
        if (mHighlightView == null && mMaskView != null && mMaskView.hasHighlight()) {
            RectF surroundRect = mMaskView.getHighlightRect();
            buttonCenterX = (int)(surroundRect.left + surroundRect.width() / 2);
            buttonCenterY = (int)(surroundRect.top + surroundRect.height() / 2);
            Log.d(TAG, "arrow(): rect=" + surroundRect.toString());
        } else if (mHighlightView != null && mHighlightView.getParent() == null) {
            buttonCenterX = (int)(mHighlightView.getX() + mHighlightView.getWidth() / 2f);
            buttonCenterY = (int)(mHighlightView.getY() + mHighlightView.getHeight() / 2f);
            Log.d(TAG, "arrow(): virtual target cx/cy=" + buttonCenterX + "/" + buttonCenterY);
        } else if (mHighlightView != null) {
            mHighlightView.getLocationOnScreen(buttonLocation);
            buttonWidth = mHighlightView.getWidth();
            buttonHeight = mHighlightView.getHeight();
            buttonCenterX = buttonLocation[0] + buttonWidth / 2;
            buttonCenterY = buttonLocation[1] + buttonHeight / 2;
            Log.d(TAG, "arrow(): real target cx/cy=" + buttonCenterX + "/" + buttonCenterY);
        } else {
            return;
        }
        // 根据步骤选择箭头方向
        int arrowRes;
        // STEP_1 and STEP_4 place the text above the target and use the top triangle; the other
        // steps place it below and use the bottom one.
        switch (step) {
            case STEP_1:
                arrowRes = R.drawable.es_guide_triangle_top;
                break;
            case STEP_2:
                arrowRes = R.drawable.es_guide_triangle_bottom;
                break;
            case STEP_3:
                arrowRes = R.drawable.es_guide_triangle_bottom;
                break;
            case STEP_4:
                arrowRes = R.drawable.es_guide_triangle_top;
                break;
            case STEP_5:
                arrowRes = R.drawable.es_guide_triangle_bottom;
                break;
            default:
                arrowRes = R.drawable.es_guide_triangle_bottom;
                break;
        }
        mGuideArrow.setImageResource(arrowRes);
        // 箭头兜底尺寸
        int arrowWithDp = 20; // 目标宽度（dp）
        int arrowHeightDp = 12; // 目标高度（dp）
        // 取箭头布局参数，再测量
        FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) mGuideArrow.getLayoutParams();
        if (arrowParams == null) {
            arrowParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        mGuideArrow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowWidth = mGuideArrow.getMeasuredWidth();
        int arrowHeight = mGuideArrow.getMeasuredHeight();
        // 兜底尺寸（防止测量为0）
        if (arrowWidth <= 1) arrowWidth = dp(arrowWithDp);
        if (arrowHeight <= 1) arrowHeight = dp(arrowHeightDp);
        // 最小尺寸
        if (arrowWidth < dp(16)) arrowWidth = dp(16);
        if (arrowHeight < dp(10)) arrowHeight = dp(10);
        // 箭头定位（贴在内容区边缘，水平方向限制在内容区范围内）
        int arrowX, arrowY;
        switch (step) {
            case STEP_1: // 箭头在内容区下边
                // The arrow tries to centre on the target, then is clamped inside the content's
                // width; example: target centre 400, arrow 60 wide gives 370, which stays inside
                // content spanning x 200 to 600.
                arrowX = buttonCenterX - arrowWidth / 2;
                if (arrowX < contentX) arrowX = contentX;
                if (arrowX + arrowWidth > contentX + contentWidth) arrowX = contentX + contentWidth - arrowWidth;
                // Overlaps the content's bottom edge by 2 dp so no gap shows between text box and
                // arrow.
                arrowY = contentY + contentHeight - dp(2) ;
                break;
            case STEP_2: // 箭头在内容区上边
                arrowX = buttonCenterX - arrowWidth / 2;
                if (arrowX < contentX) arrowX = contentX;
                if (arrowX + arrowWidth > contentX + contentWidth) arrowX = contentX + contentWidth - arrowWidth;
                // Sits above the content's top edge, overlapping it by 2 dp.
                arrowY = contentY - arrowHeight + dp(2);
                break;
            case STEP_3: // 箭头在内容区上边
                arrowX = buttonCenterX - arrowWidth / 2;
                if (arrowX < contentX) arrowX = contentX;
                if (arrowX + arrowWidth > contentX + contentWidth) arrowX = contentX + contentWidth - arrowWidth;
                arrowY = contentY - arrowHeight + dp(2);
                break;
            case STEP_4: // 箭头在内容区下边，略向左偏移
                // Moved an extra 20 px left before the same clamping into the content's width.
                arrowX = buttonCenterX - arrowWidth / 2 -20;
                if (arrowX < contentX) arrowX = contentX;
                if (arrowX + arrowWidth > contentX + contentWidth) arrowX = contentX + contentWidth - arrowWidth;
                arrowY = contentY + contentHeight - dp(2);
                break;
            case STEP_5: // 箭头在内容区上边
                arrowX = buttonCenterX - arrowWidth / 2;
                if (arrowX < contentX) arrowX = contentX;
                if (arrowX + arrowWidth > contentX + contentWidth) arrowX = contentX + contentWidth - arrowWidth;
                arrowY = contentY - arrowHeight + dp(2);
                break;
            default: // 箭头在内容区下边，水平居中于内容区
                arrowX = contentWidth / 2 + contentX - arrowWidth / 2;
                arrowY = contentY + contentHeight - dp(2);
                break;
        }
        // 设置箭头位置和尺寸
        arrowParams.leftMargin = arrowX;
        arrowParams.topMargin = arrowY;
        arrowParams.width = arrowWidth;
        arrowParams.height = arrowHeight;
        arrowParams.gravity = Gravity.NO_GRAVITY;
        mGuideArrow.setLayoutParams(arrowParams);
        mGuideArrow.setVisibility(View.VISIBLE);
        // 提升层级
        mGuideArrow.setElevation(dp(10));
        mGuideArrow.bringToFront();
        if (mGuideArrow.getParent() instanceof ViewGroup) {
            ((ViewGroup)mGuideArrow.getParent()).bringChildToFront(mGuideArrow);
        }
        // 日志输出箭头和内容区的尺寸、位置
        Log.d(TAG, "arrow(): step=" + step + ", content x/y=" + contentX + "/" + contentY + ", w/h=" + contentWidth + "/" + contentHeight +
              ", arrow x/y=" + arrowX + "/" + arrowY + ", w/h=" + arrowWidth + "/" + arrowHeight + ", target cx/cy=" + buttonCenterX + "/" + buttonCenterY);
        // 箭头可见性调试
        Log.d(TAG, "arrow(): visibility=" + mGuideArrow.getVisibility() + ", alpha=" + mGuideArrow.getAlpha() + ", background=" + mGuideArrow.getBackground() + ", drawable=" + mGuideArrow.getDrawable());
        Log.d(TAG, "arrow(): parent=" + mGuideArrow.getParent() + ", elevation=" + mGuideArrow.getElevation());
        // 强制刷新箭头视图
        mGuideArrow.requestLayout();
        mGuideArrow.invalidate();
    }

    /**
     * 将 dp 转换为 px
     * @param dpValue dp 值
     * @return 对应的 px 值
     */
    private int dp(int dpValue) {
        // Rounds to the nearest pixel; at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 判断点击位置是否在高亮区域内
     * @param x 点击的x坐标
     * @param y 点击的y坐标
     * @return true表示在高亮区域内
     */
    private boolean isClickInHighlightArea(float x, float y) {
        // No mask rect means no tap can advance the guide, even when a highlight view is set.
        if (mMaskView == null || !mMaskView.hasHighlight()) {
            return false;
        }
        
        RectF surroundRect = mMaskView.getHighlightRect();
        // Edges are inclusive, so a tap exactly on the rect's border counts as inside.
        return x >= surroundRect.left && x <= surroundRect.right && 
               y >= surroundRect.top && y <= surroundRect.bottom;
    }

}
