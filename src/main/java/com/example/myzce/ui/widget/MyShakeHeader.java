/*
 * Supplies a pull-to-refresh header for the SmartRefresh layout that shows an image which bobs up
 * and down while a refresh runs. The constructor inflates the header layout into itself and builds
 * one endlessly repeating vertical-offset animator for that image. While the header is pulled
 * open, onMoving moves the image's top margin to follow the drag. onStateChanged swaps the image,
 * pins its margin once the pull is far enough, starts the animator on RefreshReleased and ends it
 * on None. Both callbacks work on the same imageView and animator fields.
 */
package com.example.myzce.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.example.myzce.R;
import com.example.myzce.utils.DenistyUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyShakeHeader extends InternalAbstract implements RefreshHeader {
    private ImageView imageView;//摇头view
    private final ObjectAnimator animator;//属性动画
    private final String TAG = "MyShakeHeader";
    public MyShakeHeader(Context context) {
        this(context, null);
    }

    public MyShakeHeader(Context context, AttributeSet attrs) {
        // 将布局文件映射成viewgroup添加到父类中
        super(context, attrs, 0);
        View refreshHead = LayoutInflater.from(context).inflate(R.layout.my_refresh_head, this);
        imageView = refreshHead.findViewById(R.id.imageView);//摇头控件

        // 向上和向下偏移16dp
        float currentTranslationY = imageView.getTranslationY();//获取view在y轴上的偏移
        // The start offset is read once, here, so every cycle and every end() returns the image to
        // the offset it had at construction.
        animator = ObjectAnimator.ofFloat(imageView,"translationY",
                currentTranslationY, DenistyUtils.dip2px(16), currentTranslationY);//三个参数，分别代表初始偏移、向下偏移16dp后的位置，以及最后回到的原来的位置
        animator.setInterpolator(new AccelerateDecelerateInterpolator());//设置动画插值器
        animator.setDuration(1000);//设置动画时长
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置重复次数，这里为无限重复
        // Because the start and end values are equal, REVERSE mode makes each repeat retrace the
        // same down-and-back path.
        animator.setRepeatMode(ValueAnimator.REVERSE);//设置重复模式，这里为在同样路径上重复
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refreshing, ReleaseToTwoLevel and Loading only log, and any state not listed does
        // nothing.
        switch (newState) {
            case None:// 默认状态
                // end() jumps to the final value, which equals the start offset, so the image
                // settles back where it began.
                endShakeAnimation();//停止播放摇头动画
                Log.i(TAG, "None");
                break;
            case PullDownToRefresh:// 下拉刷新
                imageView.setImageResource(R.drawable.shake_img_gray);//设置为灰色摇头图片
                break;
            case ReleaseToRefresh:// 松开刷新（根据下拉的距离判断是否要松开刷新），由未达到最高点变为最高点时调用
                // The cast requires the image's parent in my_refresh_head to be a RelativeLayout,
                // or it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();//图片的布局变量
                // onMoving stops changing the margin once percent reaches 1, so this fixed margin
                // holds while the header stays fully pulled.
                layoutParams.topMargin = (int) DenistyUtils.dip2px(15);//图片上边距
                imageView.setLayoutParams(layoutParams);//设置布局变量
                imageView.setImageResource(R.drawable.shake_img);//设置为摇头图片
                Log.i(TAG, "ReleaseToRefresh");
                break;
            case Refreshing:
                Log.i(TAG, "Refreshing");
                break;
            case RefreshReleased:
                showShakeAnimation();//开始播放摇头动画
                Log.i(TAG, "RefreshReleased");
                break;
            case ReleaseToTwoLevel:
                Log.i(TAG, "ReleaseToTwoLevel");
                break;
            case Loading:// 正在加载回调
                Log.i(TAG, "Loading");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return super.onFinish(layout, success);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // For example, with height 200 and percent 0.5, value is 100 and topMargin is 100 minus
        // dip2px(5), truncated, plus 50.
        if (percent < 1) {//只在percent<1时改变topMargin
            float value = (1 - percent) * height; // 此为尚未拉出的headerView高度，用于设置topMargin
            // 下拉越多，topMargin越小
            layoutParams.topMargin = (int) (value - DenistyUtils.dip2px(5)) + (height / 4);
            imageView.setLayoutParams(layoutParams);
        }
    }

    // ObjectAnimation执行播放
    private void showShakeAnimation() {
        // The animator repeats without end, so it keeps running until the None state calls
        // endShakeAnimation.
        animator.start();
    }

    // 结束播放，恢复到原样
    private void endShakeAnimation() {
        animator.end();
    }
}
