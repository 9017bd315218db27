/*
 * Holds the trading attributes of one commodity: price settings, tick, precision, multiplier,
 * trade dot, spread direction, cover mode, operator and quantity values, and related commodities
 * and a contract. Exchange and currency are stored only as code strings and are resolved through
 * EsQuoteApi on every getter call, with a fallback object built when the lookup returns null.
 * isForeignContract reuses Contract's exchange rule by wrapping the commodity number in a
 * temporary Contract.
 */
package com.zenbenia.data.bean.quote;

import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.manage.EsQuoteApi;

/**
 * 商品，商品号形如 交易所|类型|商品代码，例如 ZCE|F|SR
 */
public class Commodity {

    private String commodityNo;
    private String commodityName;
    private String exchangeNo;
    private String currency;
    /**
     * priceDeno and priceMultiple default to 1 rather than 0, while the other numbers start at 0.
     */
    private int priceDeno = 1;
    private double priceNume;
    private double priceTick;
    private short pricePrec;
    private float priceMultiple = 1;
    private double tradeDot;
    private char spreadDirect;
    /**
     * There is no getter for coverMode; it is read only through isCoverT.
     */
    private char coverMode;
    /**
     * The three operators are written together by setOperators and have no single setters.
     */
    private char operator1;
    private char operator2;
    private char operator3;
    private int qtyProp1;
    private int qtyProp2;
    private int qtyProp3;
    private int qtyProp4;
    /**
     * These related objects are stored by reference and may stay null, and none are resolved here.
     */
    private Commodity targetCommodity1;
    private Contract targetContract1;

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    /**
     * 码表中没有该交易所时只带交易所编号
     */
    public Exchange getExchange() {
        // The lookup runs on each call and the result is not cached. On a miss, a new Exchange is
        // built whose number and name are both the stored code, so callers get a fresh object
        // every time.
        Exchange exchange = EsQuoteApi.getExchange(exchangeNo);
        if (exchange == null) {
            exchange = new Exchange();
            exchange.setExchangeNo(exchangeNo);
            exchange.setExchangeName(exchangeNo);
        }
        return exchange;
    }

    /**
     * Only the exchange code is stored; getExchange turns it into an Exchange on read.
     */
    public void setExchange(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    /**
     * 码表中没有该币种时汇率按 1
     */
    public Currency getCurrency() {
        // On a miss, a new Currency carrying the stored code and an exchange rate of 1 is
        // returned.
        Currency info = EsQuoteApi.getCurrency(currency);
        if (info == null) {
            info = new Currency();
            info.setCurrencyNo(currency);
            info.setExchangeRate(1);
        }
        return info;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPriceDeno() {
        return priceDeno;
    }

    public void setPriceDeno(int priceDeno) {
        this.priceDeno = priceDeno;
    }

    public double getPriceNume() {
        return priceNume;
    }

    public void setPriceNume(double priceNume) {
        this.priceNume = priceNume;
    }

    public double getPriceTick() {
        return priceTick;
    }

    public void setPriceTick(double priceTick) {
        this.priceTick = priceTick;
    }

    /**
     * 最小变动价位
     */
    public double getTickPrice() {
        // This returns the same field as getPriceTick.
        return priceTick;
    }

    public short getPricePrec() {
        return pricePrec;
    }

    public void setPricePrec(short pricePrec) {
        this.pricePrec = pricePrec;
    }

    public float getPriceMultiple() {
        return priceMultiple;
    }

    public void setPriceMultiple(float priceMultiple) {
        this.priceMultiple = priceMultiple;
    }

    public double getTradeDot() {
        return tradeDot;
    }

    public void setTradeDot(double tradeDot) {
        this.tradeDot = tradeDot;
    }

    public char getSpreadDirect() {
        return spreadDirect;
    }

    public void setSpreadDirect(char spreadDirect) {
        this.spreadDirect = spreadDirect;
    }

    public void setCoverMode(char coverMode) {
        this.coverMode = coverMode;
    }

    /**
     * 平今平昨分开的商品
     */
    public boolean isCoverT() {
        // Only an exact 'T' counts, so the default '\0' gives false.
        return coverMode == 'T';
    }

    public boolean isForeignContract() {
        // A throwaway Contract lets Contract's exchange rule run on the commodity number. For
        // ZCE|F|SR the exchange ZCE is in the domestic list, so the result is false; a null
        // commodity number gives an empty exchange and also false.
        Contract contract = new Contract();
        contract.setContractNo(commodityNo);
        return contract.isForeignContract();
    }

    public char getOperator1() {
        return operator1;
    }

    public char getOperator2() {
        return operator2;
    }

    public char getOperator3() {
        return operator3;
    }

    /**
     * All three operators must be passed at once; there is no way to set just one.
     */
    public void setOperators(char operator1, char operator2, char operator3) {
        this.operator1 = operator1;
        this.operator2 = operator2;
        this.operator3 = operator3;
    }

    public int getQtyProp1() {
        return qtyProp1;
    }

    public int getQtyProp2() {
        return qtyProp2;
    }

    public int getQtyProp3() {
        return qtyProp3;
    }

    public int getQtyProp4() {
        return qtyProp4;
    }

    /**
     * All four quantity values are replaced together.
     */
    public void setQtyProps(int qtyProp1, int qtyProp2, int qtyProp3, int qtyProp4) {
        this.qtyProp1 = qtyProp1;
        this.qtyProp2 = qtyProp2;
        this.qtyProp3 = qtyProp3;
        this.qtyProp4 = qtyProp4;
    }

    public Commodity getTargetCommodity1() {
        return targetCommodity1;
    }

    public void setTargetCommodity1(Commodity targetCommodity1) {
        this.targetCommodity1 = targetCommodity1;
    }

    /**
     * A second related commodity, declared here, defaults to null like the first.
     */
    private Commodity targetCommodity2;

    public Commodity getTargetCommodity2() {
        return targetCommodity2;
    }

    public void setTargetCommodity2(Commodity targetCommodity2) {
        this.targetCommodity2 = targetCommodity2;
    }

    public Contract getTargetContract1() {
        return targetContract1;
    }

    public void setTargetContract1(Contract targetContract1) {
        this.targetContract1 = targetContract1;
    }
}
