/*
 * Maps a stored draw-line color index string to a color resource id, falling back to gray, and
 * resolves that id to a color value when a context is given.
 */
package com.zenbenia.ui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;

/**
 * 画线颜色：设置中保存的是色块序号"0"～"7"
 */
public class EsColorUtil {
    private static final int[] DRAW_LINE_COLORS = {
            R.color.es_draw_line_color_0, R.color.es_draw_line_color_1, R.color.es_draw_line_color_2,
            R.color.es_draw_line_color_3, R.color.es_draw_line_color_4, R.color.es_draw_line_color_5,
            R.color.es_draw_line_color_6, R.color.es_draw_line_color_7};

    /**
     * @return 颜色资源id，序号无效时为灰色
     */
    public static int translateColor(String index) {
        try {
            int i = Integer.parseInt(index);
            // Null, non-numeric and out-of-range input all fall through to the gray fallback.
            if (i >= 0 && i < DRAW_LINE_COLORS.length) {
                return DRAW_LINE_COLORS[i];
            }
        } catch (NumberFormatException ignored) {
        }
        return R.color.es_theme_color_text_main_gray;
    }

    /**
     * @return 颜色值
     */
    public static int translateColor(Context context, String index) {
        // Resolves the resource id to a color value for the given context.
        return ContextCompat.getColor(context, translateColor(index));
    }
}
