/*
 * Draws a text label tied to up to two dots. The text sits at the second dot, or a fixed offset
 * right of the first when only one dot exists, and boxed label types add a rounded frame with a
 * pointer reaching back to the first dot. drawDimension rebuilds the text rectangle mTextRect on
 * every draw, and the frame path mPath on boxed draws. isClickDot and isClickPicInside then test
 * against the values from the most recent draw, so a draw must come before clicks can be judged.
 * The label type selects plain coloured text (13–18), a filled frame with white text (7–12), or an
 * outlined frame (1–6); any other type draws nothing.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.ArrayList;
import java.util.List;

public class DimensionLine extends BaseLineInfo implements EsILine {
    /**
     * Paint for the frame. drawDimension sets its stroke width, style and colour on each boxed
     * draw.
     */
    protected Paint mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Frame outline from the last boxed draw. Plain-text draws leave it as it was, and it stays
     * empty before the first boxed draw.
     */
    private Path mPath = new Path();
    /**
     * Bounds of the label text in draw coordinates, recomputed by every drawDimension. It stays
     * null until the first draw.
     */
    private Rect mTextRect = null;

    DimensionLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView view) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return;
        }
        List<EsLineDot> lineDotList = line.getLineDotList();
        if (lineDotList == null || lineDotList.size() == 0) {
            return;
        }
        initPaint();
        initWidthHeight(view);
        drawPoint(canvas, lineDotList.get(0));
        drawDimension(canvas, lineDotList);
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return;
        }
        List<EsLineDot> lineDotList = line.getLineDotList();
        if (lineDotList == null || lineDotList.size() == 0) {
            return;
        }
        initPaint();
        initWidthHeight(view);
        drawDimension(canvas, lineDotList);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return false;
        }
        RectF rectF = new RectF();
        mPath.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(mPath, new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom));
        return region.contains((int)(x * line.getScaleX()), (int)y);
    }

    @Override
    public int isClickDot(float x, float y) {
        EsAnalysisLine line = getLine();
        if (line == null || line.getLineDotList().size() == 0) {
            return -1;
        }
        for (EsLineDot lineDot : line.getLineDotList()) {
            lineDot.setIsChosen(false);
        }
        EsLineDot lineDot = line.getLineDotList().get(0);

        // The dot's draw x is divided by the scale here to compare in the caller's x units,
        // whereas the text rectangle below scales x up instead. y is never scaled.
        float startX = lineDot.getDrawX() / line.getScaleX() - CLICK_RADIUS;
        float endX = lineDot.getDrawX() / line.getScaleX() + CLICK_RADIUS;
        float startY = lineDot.getDrawY() - CLICK_RADIUS;
        float endY = lineDot.getDrawY() + CLICK_RADIUS;

        if (y >= startY && y <= endY && x >= startX && x <= endX) {
            lineDot.setIsChosen(true);
            return 0;

        } else if (mTextRect != null) {
            x = x * line.getScaleX();
            startX = mTextRect.left - CLICK_RADIUS;
            endX = mTextRect.right + CLICK_RADIUS;
            startY = mTextRect.top - CLICK_RADIUS;
            endY = mTextRect.bottom + CLICK_RADIUS;

            if (x >= startX && x <= endX && y >= startY && y <= endY) {
                return 1;
            }
        }
        return -1;
    }

    private void drawDimension(Canvas canvas, List<EsLineDot> lineDotList) {
        EsAnalysisLine line = getLine();
        String str = line.getLabelText();

        mTextRect = null;

        // A blank label becomes a single space, so measuring and drawing still produce a rectangle
        // that can be clicked.
        if (TextUtils.isEmpty(str)) {
            str = " ";
        }

        float textStartX = lineDotList.get(0).getDrawX();
        float textStartY = lineDotList.get(0).getDrawY();

        mTextPaint.setTextSize(getDimensionSize(line.getLabelFontSize()));
        float textEndX;
        float textEndY;
        // With a single dot, the text is placed TEXT_SIZE to the right of that dot at the same
        // height, so the pointer still has a distinct place to aim from.
        if (lineDotList.size() == 1) {
            textEndX = textStartX + TEXT_SIZE;
            textEndY = textStartY;
        } else {
            textEndX = lineDotList.get(1).getDrawX();
            textEndY = lineDotList.get(1).getDrawY();
        }

        int labelType = line.getLabelType();
        int textColor = getDimensionColor(labelType);

        mTextBgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        float textLength = mTextPaint.measureText(str);

        // Text wider than a third of the view width is cut into chunks, each being the longest
        // prefix that fits. For example, six characters 30 wide each against a maximum of 100 give
        // "abc" and "def", so lineSize is 2.
        float maxLength = mMaxWidth / 3.0F;
        int lineSize = 1;

        List<String> splitStrList = new ArrayList<>();
        if (textLength > maxLength) {
            String currentText = str;
            while (currentText.length() > 0) {
                // Take at least one character so the text always shrinks.
                int index = Math.max(1, getRegularWidthIndex(currentText, maxLength, mTextPaint));
                splitStrList.add(currentText.substring(0, index));
                if (index >= currentText.length()) {
                    break;
                }
                currentText = currentText.substring(index, currentText.length());
            }
            lineSize = splitStrList.size();
        }

        // 矩形框的Y
        int startY = (int) (textEndY + getDimension(R.dimen.x10));
        float dimension = getTextYDimension(line.getLabelFontSize());
        // 如果有多行，要加上每行的Y
        int endY = lineSize > 1 ? (int) (startY + (lineSize - 1) * dimension) : startY;
        // 矩形框的X
        int endX = (int) (textEndX + textLength + getDimension(R.dimen.x10));
        if (lineSize > 1) {
            endX = (int) (textEndX + maxLength + getDimension(R.dimen.x10));
        }

        mTextRect = new Rect((int) textEndX, (int) (textEndY - dimension), endX, endY);

        // Plain text types draw only the text, in the type's colour, with no frame and no pointer.
        if (labelType <= 18 && labelType >= 13) {
            mTextPaint.setColor(textColor);
            if (lineSize > 1) {
                for (int i = 0; i < splitStrList.size(); i++) {
                    String regularStr = splitStrList.get(i);
                    canvas.drawText(regularStr, textEndX, textEndY + i * dimension, mTextPaint);
                }
            } else {
                canvas.drawText(str, textEndX, textEndY, mTextPaint);
            }
        } else if (labelType <= 12 && labelType >= 7) {
            mTextBgPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setColor(Color.WHITE);

        } else if (labelType <= 6 && labelType >= 1) {
            mTextBgPaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setColor(textColor);
        } else {
            return;
        }

        // 带框的标注：画出指向定点的圆角框
        if (labelType <= 12 && labelType >= 1) {
            // isTextRightSide means the first dot is at or right of the anchor, and
            // isTextBehindSide means it lies lower on screen. isTextTopDraw means the dot is
            // farther away vertically than horizontally, so the pointer goes on the top or bottom
            // edge rather than a side.
            boolean isTextRightSide = textStartX >= textEndX;               // 数字在线段的哪个方向
            boolean isTextBehindSide = textStartY > textEndY;
            boolean isTextTopDraw = Math.abs(textEndX - textStartX) < Math.abs(textEndY - textStartY);

            mTextBgPaint.setColor(textColor);
            // Side of the square that bounds each corner arc, so the corner radius is x7.
            float width = getDimension(R.dimen.x7) * 2;

            Path path = new Path();
            // The frame is traced clockwise from the top-left corner: top, right, bottom, then
            // left edge. Any edge may carry a pointer whose base is TINY_LINE wide and whose tip
            // is the first dot.
            path.moveTo(mTextRect.left, mTextRect.top + width);
            path.arcTo(new RectF(mTextRect.left, mTextRect.top, mTextRect.left + width,
                    mTextRect.top + width), 180, 90);

            // The top edge carries the pointer only when the dot is mostly vertical from the
            // anchor and not below it. The pointer sits beside the corner on the dot's side.
            if (!isTextTopDraw || isTextBehindSide) {
                path.lineTo(mTextRect.right - width, mTextRect.top);
            } else {
                if (isTextRightSide) {
                    path.lineTo(mTextRect.right - width - TINY_LINE, mTextRect.top);
                    path.lineTo(textStartX, textStartY);
                    path.lineTo(mTextRect.right - width, mTextRect.top);
                } else {
                    path.lineTo(textStartX, textStartY);
                    path.lineTo(mTextRect.left + width + TINY_LINE, mTextRect.top);
                    path.lineTo(mTextRect.right - width, mTextRect.top);
                }
            }

            path.arcTo(new RectF(mTextRect.right - width, mTextRect.top, mTextRect.right,
                    mTextRect.top + width), 270, 90);
            // The right edge carries the pointer when the dot is mostly horizontal and to the
            // right. Its far base point is skipped when the straight part of the edge is shorter
            // than TINY_LINE.
            if (!isTextTopDraw && isTextRightSide) {
                path.lineTo(mTextRect.right, mTextRect.top + width);
                path.lineTo(textStartX, textStartY);
                if (mTextRect.top + width + TINY_LINE < mTextRect.bottom - width) {
                    path.lineTo(mTextRect.right, mTextRect.top + width + TINY_LINE);
                }
            }

            path.lineTo(mTextRect.right, mTextRect.bottom - width);
            path.arcTo(new RectF(mTextRect.right - width, mTextRect.bottom - width, mTextRect.right,
                    mTextRect.bottom), 0, 90);
            // The bottom edge carries the pointer when the dot is mostly vertical and below the
            // anchor.
            if (!isTextTopDraw || !isTextBehindSide) {
                path.lineTo(mTextRect.left + width, mTextRect.bottom);
            } else {
                if (isTextRightSide) {
                    path.lineTo(textStartX, textStartY);
                    path.lineTo(mTextRect.right - width - TINY_LINE, mTextRect.bottom);
                    path.lineTo(mTextRect.left + width, mTextRect.bottom);
                } else {
                    path.lineTo(mTextRect.left + width + TINY_LINE, mTextRect.bottom);
                    path.lineTo(textStartX, textStartY);
                    path.lineTo(mTextRect.left + width, mTextRect.bottom);
                }
            }

            path.arcTo(new RectF(mTextRect.left, mTextRect.bottom - width, mTextRect.left + width,
                    mTextRect.bottom), 90, 90);
            // The left edge carries the pointer when the dot is mostly horizontal and to the left.
            // On a frame too short for the pointer base, the pointer starts from the bottom corner
            // instead.
            if (!isTextTopDraw && !isTextRightSide) {
                if (mTextRect.top + width + TINY_LINE > mTextRect.bottom - width) {
                    path.lineTo(mTextRect.left, mTextRect.bottom - width);
                } else {
                    path.lineTo(mTextRect.left, mTextRect.top + width + TINY_LINE);
                }
                path.lineTo(textStartX, textStartY);
            }
            path.lineTo(mTextRect.left, mTextRect.top + width);
            canvas.drawPath(path, mTextBgPaint);

            // The text is drawn after the frame so it sits on top of it, and wrapped lines are
            // stepped down by one line height each.
            if (lineSize > 1) {
                for (int i = 0; i < splitStrList.size(); i++) {
                    String regularStr = splitStrList.get(i);
                    canvas.drawText(regularStr, textEndX, textEndY + i * dimension, mTextPaint);
                }
            } else {
                canvas.drawText(str, textEndX, textEndY, mTextPaint);
            }
            mPath = path;
        }
    }

    /**
     * Returns the length of the longest prefix whose width does not exceed referenceLength, or the
     * full length when the whole text is narrower. For example, at 30 per character with a limit
     * of 100, prefix 4 measures 120, so 3 is returned. The result is 0 when the first character
     * alone is too wide, which is why the caller raises it to at least 1. It is length - 1 when
     * every shorter prefix fits but the whole text does not.
     */
    private int getRegularWidthIndex(String text, float referenceLength, Paint paint) {
        if (paint.measureText(text) < referenceLength) {
            return text.length();
        }
        for (int i = 1; i < text.length(); i++) {
            String newText = text.substring(0, i);
            float textLength = paint.measureText(newText);
            if (textLength > referenceLength) {
                return i - 1;
            }
        }
        return text.length() - 1;
    }

    /**
     * Line height for a font size: sizes 2–6 map to x30 through x50 in steps of five, and anything
     * else maps to x25. It sets both the spacing of wrapped lines and the rectangle's top offset.
     */
    private float getTextYDimension(int fontSize) {
        switch (fontSize) {
            case 2:
                return getDimension(R.dimen.x30);
            case 3:
                return getDimension(R.dimen.x35);
            case 4:
                return getDimension(R.dimen.x40);
            case 5:
                return getDimension(R.dimen.x45);
            case 6:
                return getDimension(R.dimen.x50);
            default:
                return getDimension(R.dimen.x25);
        }
    }
}
