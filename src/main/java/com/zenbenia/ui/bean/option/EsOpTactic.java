/*
 * Describes one option strategy: an id, name, introduction, day and night icon ids, and its legs
 * as operation codes. All fields are final and set once in the constructor.
 */
package com.zenbenia.ui.bean.option;

/**
 * 期权策略：编号、名称、说明、示意图，以及各腿的操作（3买认购、4卖认购、5买认沽、6卖认沽）
 */
public class EsOpTactic {
    private final int mTacticID;
    private final String mTacticName;
    private final String mIntroduction;
    private final int mTacticIcon;
    private final int mTacticNightIcon;
    private final int[] mOperates;

    public EsOpTactic(int tacticID, String tacticName, String introduction, int tacticIcon, int tacticNightIcon,
                      int... operates) {
        mTacticID = tacticID;
        mTacticName = tacticName;
        mIntroduction = introduction;
        mTacticIcon = tacticIcon;
        mTacticNightIcon = tacticNightIcon;
        // The varargs array is kept without copying, and getOperates returns that same array, so
        // writing into it changes this strategy. When no codes are passed, it is an empty array,
        // not null.
        mOperates = operates;
    }

    public int getTacticID() {
        return mTacticID;
    }

    public String getTacticName() {
        return mTacticName;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public int getTacticIcon() {
        return mTacticIcon;
    }

    public int getTacticNightIcon() {
        return mTacticNightIcon;
    }

    public int[] getOperates() {
        return mOperates;
    }
}
