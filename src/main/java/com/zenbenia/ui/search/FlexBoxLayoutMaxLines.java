/*
 * Caps a flexbox layout at a chosen number of lines by trimming the line list the parent layout
 * manager computes, so rows past the cap are not laid out. setMaxLine stores the cap here while
 * getMaxLine reports -1 to the parent. getLinesNum and getItemNum read the list kept from the
 * latest getFlexLinesInternal call.
 */
package com.zenbenia.ui.search;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * FlexboxLayoutManager that limits the number of laid out lines to {@link #getMaxLines()}.
 */
public class FlexBoxLayoutMaxLines  extends FlexboxLayoutManager{

  private int maxLines = -1;
   private List<FlexLine> mFlexLines = new ArrayList<>();

  @Override
  public int getMaxLine() {
    return -1;
  }

  public FlexBoxLayoutMaxLines(Context context) {
    super(context);
  }

  @Override
  public void setMaxLine(int max) {
    maxLines = max;
  }

  public int getMaxLines() {
    return maxLines;
  }

  public int getLinesNum() {
    return mFlexLines.size();
  }

  public int getItemNum() {
    int num = 0;
    for (FlexLine line : mFlexLines) {
      num += line.getItemCount();
    }
    return num;
  }

  /*
   * 超出最大行数的行直接丢弃
   */
  @Override
  public List<FlexLine> getFlexLinesInternal() {
    mFlexLines = super.getFlexLinesInternal();
    final int flexLineSize = mFlexLines.size();
    if (maxLines > 0 && flexLineSize > maxLines) {
      // With 5 lines and a cap of 3, the sublist view covers indexes 3 and 4, and clearing it
      // removes them from the list returned by super; a cap of 0 or below keeps every line.
      final List<FlexLine> lines = mFlexLines.subList(maxLines, flexLineSize);
      lines.clear();
    }
    return mFlexLines;
  }
}
