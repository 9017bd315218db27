/*
 * Holds one combined position detail as plain fields with getters and setters and no checks. It
 * records the combination contract, its type and quantity, its two legs, the hedge type, the
 * strategy name, and the deposit and split deposit amounts.
 */
package com.zenbenia.data.bean.trade;

public class CombinePositionDetailBean {
    private String combineNo;   //组合合约号
    private int combineQty; //组合数量
    private char combineType;   //组合类型(Ac)
    private String contractNo1; //组合腿1合约号
    private String contractNo2; //组合腿2合约号
    /**
     * Both deposit amounts are doubles that start at 0.0 and are stored exactly as given, with no
     * rounding.
     */
    private double deposit; //保证金
    private char direct1;   //组合腿1方向（Ac）
    /**
     * Direction of leg 2, paired with contractNo2 in the same way direct1 pairs with contractNo1.
     */
    private char direct2;
    private char hedge; //保值类型（Ac）
    private double splitDeposit;    //拆分保证金
    private String strategyName;    //策略简称

    public String getCombineNo() {
        return combineNo;
    }

    public int getCombineQty() {
        return combineQty;
    }

    public char getCombineType() {
        return combineType;
    }

    public String getContractNo1() {
        return contractNo1;
    }

    public String getContractNo2() {
        return contractNo2;
    }

    public double getDeposit() {
        return deposit;
    }

    public char getDirect1() {
        return direct1;
    }

    public char getDirect2() {
        return direct2;
    }

    public char getHedge() {
        return hedge;
    }

    public double getSplitDeposit() {
        return splitDeposit;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setCombineNo(String combineNo) {
        this.combineNo = combineNo;
    }

    public void setCombineQty(int combineQty) {
        this.combineQty = combineQty;
    }

    public void setCombineType(char combineType) {
        this.combineType = combineType;
    }

    public void setContractNo1(String contractNo1) {
        this.contractNo1 = contractNo1;
    }

    public void setContractNo2(String contractNo2) {
        this.contractNo2 = contractNo2;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDirect1(char direct1) {
        this.direct1 = direct1;
    }

    public void setDirect2(char direct2) {
        this.direct2 = direct2;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setSplitDeposit(double splitDeposit) {
        this.splitDeposit = splitDeposit;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }
}
