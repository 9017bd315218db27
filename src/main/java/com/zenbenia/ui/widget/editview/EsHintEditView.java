/*
 * A FrameLayout that inflates a layout holding an EditText and a hint TextView and forwards
 * setters to them, each skipping the call when its view was not found. setHintText sets the hint
 * and installs a global layout listener that pads the edit field's left side by the hint's
 * measured width plus a dimension. setKeyboard builds a keyboard window bound to the inner
 * EditText by reflection, and setThemeView applies skin-engine colors and background.
 */
package com.zenbenia.ui.widget.editview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.keyboard.EsBaseKeyboardWindow;

public class EsHintEditView extends FrameLayout {

    /**
     * Root of the inflated layout; its tree observer carries the layout listener installed by
     * setHintText.
     */
    private View     mRootView ;

    private EditText mEditText ;
    private TextView mHintText ;
    private Context  mContext ;

    /**
     * Kept so that a later setHintText call can remove the listener it replaces.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener ;

    public EsHintEditView(Context context) {
        super(context);
        initView(context) ;
    }

    public EsHintEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context) ;
    }

    public EsHintEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context) ;
    }

    public EsHintEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context) ;
    }

    public void setHintText(String text) {
        if (mHintText != null){
            mHintText.setText(text);
        }

        // Computed once per call and captured by the listener below.
        int padding = (int) mContext.getResources().getDimension(R.dimen.x10) ;

        // The hint width is known only after measuring, so padding is applied from a global layout
        // listener. That listener runs on every layout pass; each call to this method replaces
        // the one registered by the previous call.
        if (mLayoutListener != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = () -> {
            // If the hint measures 120 px and the x10 dimension is 10 px, the edit field gets 130
            // px of left padding.
            int position = mHintText.getMeasuredWidth() + padding ;

            if (mEditText != null){
                mEditText.setPadding(position, 0, 0, 0);
                // Centers the typed text in the space to the right of the padding.
                mEditText.setGravity(Gravity.CENTER);
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setEditClick(OnClickListener listener) {
        if (mEditText != null){
            mEditText.setOnClickListener(listener);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setEditTouch(OnTouchListener listener) {
        if (mEditText != null){
            mEditText.setOnTouchListener(listener);
        }
    }

    public void setEditTextWatcher(TextWatcher watcher){
        if (mEditText != null){
            // Adds a watcher rather than replacing one, so calling this twice leaves both watchers
            // active.
            mEditText.addTextChangedListener(watcher);
        }
    }

    public void setEditTextColor(int colorId){
        if (mEditText != null){
            EsSkinEngine.getInstance().setTextColor(mEditText,colorId);
        }
    }

    public void setHintTextColor(int colorId){
        if (mHintText != null){
            EsSkinEngine.getInstance().setTextColor(mHintText,colorId);
        }
    }

    public void setEditTextSize(float size){
        if (mEditText != null){
            // The single-argument setTextSize treats the size as scaled pixels (sp).
            mEditText.setTextSize(size);
        }
    }

    public void setHintTextSize(float size){
        if (mHintText != null){
            mHintText.setTextSize(size);
        }
    }

    public String getEditText(){
        // Returns the text with leading and trailing whitespace trimmed, or an empty string when
        // the edit view is missing.
        return mEditText != null?
                mEditText.getText().toString().trim():"";
    }

    public String getHintText(){
        return mHintText != null?
                mHintText.getText().toString().trim():"";
    }

    public EditText getEdit(){
        return mEditText ;
    }

    public void setEditText(String msg){
        if (mEditText != null){
            mEditText.setText(msg);
        }
    }

    public void setThemeView(){
        // No null checks here, so this relies on initView having found both views.
        mEditText.setBackground(EsSkinEngine.getInstance()
                .getDrawable(R.drawable.es_trade_login_input_bg_selector));
        mEditText.setTextColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_text_main_color));
        mHintText.setTextColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_text_main_gray));
    }

    /**
     * T needs a public constructor taking (Context, EditText), because getConstructor looks only
     * at public constructors; on any reflection failure the stack trace is printed and null is
     * returned.
     */
    public <T extends EsBaseKeyboardWindow> T setKeyboard(Context context,Class<T> tClass) {
        T window = null ;
        try {
            window = tClass.getConstructor(Context.class,
                    EditText.class).newInstance(context,mEditText) ;
        }catch (Exception e){
            e.printStackTrace();
        }
        return window;
    }

    private void initView(Context context){

        mContext = context ;

        // Inflated with a null root, so the root element's layout params are not applied, and
        // addView gives it FrameLayout's default params, which match the parent in both
        // directions.
        View view = LayoutInflater.from(context).inflate(R.layout.es_hint_edit_view_layout,null);
        addView(view);

        mRootView = view ;
        mEditText = view.findViewById(R.id.es_hint_edit_view_edit) ;
        mHintText = view.findViewById(R.id.es_hint_edit_view_hint) ;
    }
}
