/*
 * Acts as the base screen for editing indicator parameters: a name list on one side, an
 * EsParamSettingView of editable rows, a tip text and a shared integer keyboard window. initWidget
 * builds the toolbar, the name list, the parameter view and the tip view, in that order. Events
 * from the parameter view are forwarded to protected hooks that subclasses override to validate
 * values and react to lost focus. A single keyboard window is created on first use and then moved
 * between edit fields.
 */
package com.zenbenia.ui.setting.chart.param;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.List;
import java.util.regex.Pattern;

public class EsParamSettingActivity extends EsBaseActivity {

    protected EsBaseToolBar  mToolbar;
    protected EsParamSettingView mParamView;
    protected TextView mTipsTv;
    protected EsIntegerKeyboardWindow mKeyboard;
    protected EsIndexNameAdapter mNameAdapter;
    /**
     * This must be assigned before initWidget runs, because the adapter keeps this reference and
     * getItemCount calls size() on it.
     */
    protected List<String> mNameList;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_setting_index_param;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        initRecyclerView();
        initParamView();
        initTipsTv();
    }

    protected void initTipsTv(){
        mTipsTv = findViewById(R.id.es_activity_index_param_tip_textview);
    }

    protected void initToolbar(){
        mToolbar = findViewById(R.id.es_activity_index_param_setting_toolbar);
    }

    protected void initRecyclerView() {
        RecyclerView rwName = findViewById(R.id.es_activity_index_param_name_rw);
        rwName.setLayoutManager(new LinearLayoutManager(this));
        mNameAdapter = new EsIndexNameAdapter(this , mNameList);
        rwName.setAdapter(mNameAdapter);
    }

    protected void initParamView(){
        mParamView = findViewById(R.id.es_activity_index_param_view);
        // Each callback only forwards to a method of this class, so subclasses change behavior by
        // overriding those methods rather than replacing the listener.
        mParamView.setItemListener(new OnParamItemCallback() {
            @Override
            public void onKeyboardShow(EditText editText, EsParamSettingBean bean, int editType) {
                showKeyboard(editText, bean, editType);
            }

            @Override
            public void onValueChange(String content, EditText editText) {
                valueChange(editText, content);
            }

            @Override
            public void onEditLostFocus(EditText editText, EsParamSettingBean bean, int editType) {
                editLostFocus(editText, bean, editType);
            }

            @Override
            public void onHideKeyboard() {
                hideKeyboard();
            }
        });
    }

    @Override
    public void finish() {
        // Focus is cleared from the open keyboard before the activity finishes.
        if (mKeyboard != null && mKeyboard.isShowing()) {
            mKeyboard.clearFocus();
        }

        super.finish();
    }

    private void hideKeyboard() {
        if (mKeyboard != null && mKeyboard.isShowing()) {
            mKeyboard.hideWindow();
            return;
        }
    }

    protected void showKeyboard(EditText editText, EsParamSettingBean bean, int editType) {
        if(mKeyboard == null){
            // The keyboard is built lazily for the first focused field and attached to the
            // parameter view's root so that it can switch fields smoothly. Later calls only
            // retarget the same window.
            mKeyboard = new EsIntegerKeyboardWindow(this , editText);
            mKeyboard.setSmoothExchangeEdit(mParamView.getRootView());
        }else{
            mKeyboard.exchangeEdit(editText);
        }
    }

    protected boolean isNumber(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) {
            return false;
        }

        // Accepts an optional sign, then digits, then an optional fraction that must have digits.
        // "-12.5" and "+3" match, but "12." and ".5" do not.
        return Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?$").matcher(numberStr).matches();
    }

    /**
     * These two hooks are empty by default, so changes and lost focus are ignored unless a
     * subclass overrides them.
     */
    protected void valueChange(EditText editText ,String value){

    }

    protected void editLostFocus(EditText editText, EsParamSettingBean bean, int editType) {

    }
}
