/*
 * Bottom-anchored dialog for choosing indicator conditions for a price warning. The chained
 * setters pick the indicator and the preselected conditions. onCreate, which runs on the first
 * show, turns getTargetTypes for that indicator into one CheckBox per condition, tags each box
 * with its char and checks it when the char is in mPicked. Confirm dismisses and passes
 * getCheckedTargets to the listener; cancel only dismisses. The public static getTargetTypes and
 * getTargetName map indicators to condition chars and chars to display strings without needing a
 * dialog.
 */
package com.zenbenia.ui.widget.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格预警的指标条件多选框。指标：'M' MACD、'K' KDJ、'B' BOLL、'R' RSI，每个指标有若干条件，
 * 条件用一个字符表示（见 {@link #getTargetTypes(char)}），勾选后点确定回调所选条件。
 */
public class EsPickTargetDialog extends Dialog {

    public interface onChooseFinish {
        void pickFinish(List<Character> targetTypes);
    }

    /**
     * Condition chars for each indicator. Together the four arrays cover 'a' through 'r' with no
     * overlap, matching the cases in getTargetName.
     */
    private static final char[] MACD_TARGETS = {'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] KDJ_TARGETS = {'g', 'h', 'i', 'j'};
    private static final char[] BOLL_TARGETS = {'k', 'l', 'm', 'n'};
    private static final char[] RSI_TARGETS = {'o', 'p', 'q', 'r'};

    /**
     * Defaults to MACD and is read only in onCreate, so it has to be set before the first show.
     */
    private char mTargetType = 'M';
    /**
     * The dialog's own list, so later additions or removals in the caller's list don't reach it.
     */
    private final List<Character> mPicked = new ArrayList<>();
    private onChooseFinish mListener;
    /**
     * Filled in onCreate in condition order. It is empty before then, so getCheckedTargets returns
     * an empty list until the dialog is created.
     */
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();

    private EsPickTargetDialog(@NonNull Context context) {
        super(context);
    }

    public static EsPickTargetDialog build(Activity activity) {
        // The Activity is passed on as the dialog's context.
        return new EsPickTargetDialog(activity);
    }

    /**
     * @param targetType 指标：'M' MACD、'K' KDJ、'B' BOLL、'R' RSI
     */
    public EsPickTargetDialog setTargetType(char targetType) {
        mTargetType = targetType;
        return this;
    }

    /**
     * 已选的条件，打开时勾上
     */
    public EsPickTargetDialog setPicked(List<Character> picked) {
        // Replaces the selection rather than merging into it; null leaves the selection empty.
        mPicked.clear();
        if (picked != null) {
            mPicked.addAll(picked);
        }
        return this;
    }

    public EsPickTargetDialog setListener(onChooseFinish listener) {
        mListener = listener;
        return this;
    }

    /**
     * 指标可选的条件
     */
    public static char[] getTargetTypes(char indicator) {
        // Returns a clone, so callers can't change the shared arrays. Any char other than 'K', 'B'
        // or 'R' falls through to MACD; for example, 'X' gives 'a' through 'f'.
        switch (indicator) {
            case 'K':
                return KDJ_TARGETS.clone();
            case 'B':
                return BOLL_TARGETS.clone();
            case 'R':
                return RSI_TARGETS.clone();
            case 'M':
            default:
                return MACD_TARGETS.clone();
        }
    }

    /**
     * 条件的显示名称，不是指标条件时返回 null
     */
    public static String getTargetName(Context context, char target) {
        // Each case maps one condition char to its string resource. An unknown char returns null
        // before getString is called.
        int res;
        switch (target) {
            case 'a': res = R.string.es_pick_target_macd_golden; break;
            case 'b': res = R.string.es_pick_target_macd_dead; break;
            case 'c': res = R.string.es_pick_target_macd_dif_up_zero; break;
            case 'd': res = R.string.es_pick_target_macd_dif_down_zero; break;
            case 'e': res = R.string.es_pick_target_macd_red; break;
            case 'f': res = R.string.es_pick_target_macd_green; break;
            case 'g': res = R.string.es_pick_target_kdj_golden; break;
            case 'h': res = R.string.es_pick_target_kdj_dead; break;
            case 'i': res = R.string.es_pick_target_kdj_over_buy; break;
            case 'j': res = R.string.es_pick_target_kdj_over_sell; break;
            case 'k': res = R.string.es_pick_target_boll_up_upper; break;
            case 'l': res = R.string.es_pick_target_boll_down_lower; break;
            case 'm': res = R.string.es_pick_target_boll_up_mid; break;
            case 'n': res = R.string.es_pick_target_boll_down_mid; break;
            case 'o': res = R.string.es_pick_target_rsi_over_buy; break;
            case 'p': res = R.string.es_pick_target_rsi_over_sell; break;
            case 'q': res = R.string.es_pick_target_rsi_golden; break;
            case 'r': res = R.string.es_pick_target_rsi_dead; break;
            default: return null;
        }
        return context.getString(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the setContentView call below, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        int textColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        root.setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.es_pick_target_cancel);
        cancel.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        // Cancel dismisses without calling the listener.
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(R.string.es_pick_target_title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(textColor);
        TextView confirm = new TextView(context);
        confirm.setText(R.string.es_pick_target_confirm);
        confirm.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.pickFinish(getCheckedTargets());
            }
        });
        header.addView(cancel);
        // Width 0 with weight 1 lets the title take all the space between cancel and confirm.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);
        root.addView(header);

        // Cleared before refilling, so the list holds only the boxes built here.
        mCheckBoxes.clear();
        for (char target : getTargetTypes(mTargetType)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(getTargetName(context, target));
            checkBox.setTextColor(textColor);
            // The char is autoboxed to a Character tag, which getCheckedTargets casts back.
            checkBox.setTag(target);
            // contains boxes the char the same way, so preselected Characters match by value.
            checkBox.setChecked(mPicked.contains(target));
            checkBox.setPadding(0, padding / 3, 0, padding / 3);
            root.addView(checkBox);
            mCheckBoxes.add(checkBox);
        }

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Anchored to the bottom of the screen at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 勾选的条件，按条件顺序
     */
    public List<Character> getCheckedTargets() {
        // Walks the boxes in condition order. For KDJ with 'j' and 'h' checked, the result is [h,
        // j] whatever order they were preselected in.
        List<Character> result = new ArrayList<>();
        for (CheckBox checkBox : mCheckBoxes) {
            if (checkBox.isChecked()) {
                result.add((Character) checkBox.getTag());
            }
        }
        return result;
    }
}
