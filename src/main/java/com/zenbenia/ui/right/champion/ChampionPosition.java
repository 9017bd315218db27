/*
 * Immutable pair of one member name and its quantity, which the presenter builds from one rank row
 * for the selected tab.
 */
package com.zenbenia.ui.right.champion;

/**
 * 冠军排名的一个会员及其在当前选项卡（成交、多头或空头）下的数量
 */
public class ChampionPosition {
    private final String mMember;
    private final long mQty;

    public ChampionPosition(String member, long qty) {
        mMember = member;
        mQty = qty;
    }

    public String getMember() {
        return mMember;
    }

    public long getQty() {
        return mQty;
    }
}
