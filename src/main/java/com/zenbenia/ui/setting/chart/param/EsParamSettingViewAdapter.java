/*
 * Shows a list of parameter beans as rows with a title and one or two edit boxes; the
 * constructor's type picks the row layout and which boxes each holder keeps. Text typed into a box
 * is written straight back into its bean through setParam with edit type 1 or 2, and getValue
 * reads the values out in row order. Touch, focus and text events go to the callback from
 * setListener, which must be set before rows are bound, because edit listeners are attached only
 * when it is non-null.
 */
package com.zenbenia.ui.setting.chart.param;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

public class EsParamSettingViewAdapter extends RecyclerView.Adapter<EsParamSettingViewAdapter.ViewHolder> {
    /**
     * May be null; the row touch listener checks it at touch time, but edit boxes bound while it
     * is null get no listeners at all.
     */
    private OnParamItemCallback mCallback;
    private List<EsParamSettingBean> mData;
    /**
     * Fixed per adapter: selects the row layout, which boxes each holder uses, and whether
     * getValue also emits paramEx.
     */
    private final int mType;
    private TextWatcher mTextWatcher;

    public EsParamSettingViewAdapter(int type) {
        this.mType = type;
    }

    /**
     * Keeps the caller's list itself and redraws every row; passing null shows no rows.
     */
    public void setData(List<EsParamSettingBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public List<EsParamSettingBean> getData() {
        return mData;
    }

    public int getType() {
        return mType;
    }

    public void setListener(OnParamItemCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Example: two beans in a two-edit type give [param1, paramEx1, param2, paramEx2]; any other
     * type gives [param1, param2]. A null list gives an empty result.
     */
    public List<String> getValue() {
        List<String> list = new ArrayList<>();
        if (mData == null) {
            return list;
        }

        for (EsParamSettingBean bean : mData) {
            list.add(bean.getParam());
            if (mType == EsParamSettingView.CONTENT_VIEW_TWO_EDIT || mType == EsParamSettingView.CONTENT_VIEW_TWO_EDIT_OTHER) {
                list.add(bean.getParamEx());
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Only ONE_EDIT_OTHER uses the second layout; every other type shares the first layout,
        // and the holder then hides or reroutes its views.
        if (mType == EsParamSettingView.CONTENT_VIEW_ONE_EDIT_OTHER) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_view_param_setting_item_2, parent, false);
        } else {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_view_param_setting_item_1, parent, false);
        }
        return new ViewHolder(inflate, mType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EsParamSettingBean item = mData.get(position);
        // Listeners are attached before the data, so the setText calls in setViewData already fire
        // the text watcher, writing the same value back to the bean and reporting it through
        // onValueChange.
        holder.setListener(position, item);
        holder.setViewData(item);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final View mItemRootView;
        private final TextView mTitleTv;
        private EditText mEditTv;
        private TextView mTitleExTv;
        private EditText mEditExTv;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Kept out of the recycle pool: addTextChangedListener adds rather than replaces, so a
            // reused holder would keep watchers writing into the beans of earlier rows.
            setIsRecyclable(false);
            this.mItemRootView = itemView;
            mTitleTv = itemView.findViewById(R.id.es_view_param_setting_item_title);
            mEditTv = itemView.findViewById(R.id.es_view_param_setting_item_edit);
            // ONE_EDIT_OTHER keeps only the title and one box. TWO_EDIT keeps both boxes and hides
            // the second title; ONE_EDIT and ONE_EDIT_DEFAULT hide the first box and reroute
            // mEditTv to the second, ONE_EDIT leaving the second title invisible but still taking
            // space, ONE_EDIT_DEFAULT leaving it shown. Any other type, such as TWO_EDIT_OTHER,
            // keeps all four views.
            if (viewType == EsParamSettingView.CONTENT_VIEW_ONE_EDIT_OTHER) {
                return;
            }

            mTitleExTv = itemView.findViewById(R.id.es_view_param_setting_item_title_ex);
            mEditExTv = itemView.findViewById(R.id.es_view_param_setting_item_edit_ex);
            if (viewType == EsParamSettingView.CONTENT_VIEW_TWO_EDIT) {
                mTitleExTv.setVisibility(View.GONE);
                mTitleExTv = null;
            } else if (viewType == EsParamSettingView.CONTENT_VIEW_ONE_EDIT) {
                mEditTv.setVisibility(View.GONE);
                mTitleExTv.setVisibility(View.INVISIBLE);
                // From here the second box is the only one, so it shows param and reports edit
                // type 1.
                mEditTv = mEditExTv;
                mTitleExTv = null;
                mEditExTv = null;
            } else if (viewType == EsParamSettingView.CONTENT_VIEW_ONE_EDIT_DEFAULT) {
                mEditTv.setVisibility(View.GONE);
                mEditTv = mEditExTv;
                mEditExTv = null;
            }
        }

        public void setViewData(EsParamSettingBean bean) {
            if (mTitleTv != null) {
                mTitleTv.setText(bean.getName());
            }

            if (mEditTv != null) {
                mEditTv.setText(bean.getParam());
            }

            if (mTitleExTv != null) {
                mTitleExTv.setText(bean.getNameEx());
            }

            if (mEditExTv != null) {
                mEditExTv.setText(bean.getParamEx());
            }
        }

        public void setListener(int position, EsParamSettingBean bean) {
            mItemRootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 点击后隐藏键盘，不消费触摸事件
                    if (mCallback != null) {
                        mCallback.onHideKeyboard();
                    }
                    return false;
                }
            });

            if (mEditTv != null) {
                // Both edits in a row get the row position as id. editType, not the id, tells
                // them apart.
                mEditTv.setId(position);
                // The same edit type reaches bean.setParam and every callback, so receivers can
                // tell which box fired.
                setOnKeyboardListener(mEditTv, bean, 1);
            }

            if (mEditExTv != null) {
                mEditExTv.setId(position);
                setOnKeyboardListener(mEditExTv, bean, 2);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private void setOnKeyboardListener(EditText editText, EsParamSettingBean bean, int editType) {
            // Checked once at bind time: with no callback this box gets no focus, touch or text
            // listener, so its edits never reach the bean.
            if (mCallback == null) {
                return;
            }

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!editText.equals(v)) {
                        return;
                    }

                    if (!hasFocus) {
                        mCallback.onEditLostFocus(editText, bean, editType);
                    }
                }
            });

            editText.setOnTouchListener((v, event) -> {
                // Masking drops the pointer index bits, so only a first-finger ACTION_DOWN
                // matches; returning false lets the box still take focus and place the cursor.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                //按下时显示键盘
                if (action == MotionEvent.ACTION_DOWN) {
                    mCallback.onKeyboardShow(editText, bean, editType);
                }
                return false;
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    // Every keystroke updates the bean at once, so getValue reflects typed text
                    // without any save step.
                    bean.setParam(temp, editType);
                    mCallback.onValueChange(temp, editText);
                }
            });
        }
    }
}
