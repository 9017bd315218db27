/*
 * Describes a user-defined spread built from up to four leg contracts, A to D, joined by a formula
 * string. It extends Contract so the spread can be used wherever a single contract is expected.
 * Per-leg settings sit in parallel A–D fields. The init methods derive the spread's contract
 * number, name and code by putting each leg's value in place of the letters A–D in the formula, so
 * the legs and the formula must be set before those methods are called. initCommodity borrows leg
 * A's commodity.
 */
package com.zenbenia.data.bean.quote;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 云套利合约：由至多四条腿 A~D 与公式组成
 */
public class CloudArbitrageContract extends Contract {

    private Contract contractA;
    private Contract contractB;
    private Contract contractC;
    private Contract contractD;
    private String formula;
    /**
     * Each leg quantity starts at ONE rather than null, but its setter will store null if given
     * it.
     */
    private BigInteger qtyA = BigInteger.ONE;
    private BigInteger qtyB = BigInteger.ONE;
    private BigInteger qtyC = BigInteger.ONE;
    private BigInteger qtyD = BigInteger.ONE;
    /**
     * The price-type and direction chars stay '\0' until set.
     */
    private char priceTypeA;
    private char priceTypeB;
    private char priceTypeC;
    private char priceTypeD;
    private char tradeDirectA;
    private char tradeDirectB;
    private char tradeDirectC;
    private char tradeDirectD;
    private long exceedPriceCountA;
    private long exceedPriceCountB;
    private long exceedPriceCountC;
    private long exceedPriceCountD;
    /**
     * saveDigit stays 0 until set, and nothing in this class reads it.
     */
    private int saveDigit;

    public Contract getContractA() {
        return contractA;
    }

    public void setContractA(Contract contractA) {
        this.contractA = contractA;
    }

    public Contract getContractB() {
        return contractB;
    }

    public void setContractB(Contract contractB) {
        this.contractB = contractB;
    }

    public Contract getContractC() {
        return contractC;
    }

    public void setContractC(Contract contractC) {
        this.contractC = contractC;
    }

    public Contract getContractD() {
        return contractD;
    }

    public void setContractD(Contract contractD) {
        this.contractD = contractD;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public BigInteger getQtyA() {
        return qtyA;
    }

    public void setQtyA(BigInteger qtyA) {
        this.qtyA = qtyA;
    }

    public BigInteger getQtyB() {
        return qtyB;
    }

    public void setQtyB(BigInteger qtyB) {
        this.qtyB = qtyB;
    }

    public BigInteger getQtyC() {
        return qtyC;
    }

    public void setQtyC(BigInteger qtyC) {
        this.qtyC = qtyC;
    }

    public BigInteger getQtyD() {
        return qtyD;
    }

    public void setQtyD(BigInteger qtyD) {
        this.qtyD = qtyD;
    }

    public char getPriceTypeA() {
        return priceTypeA;
    }

    public void setPriceTypeA(char priceTypeA) {
        this.priceTypeA = priceTypeA;
    }

    public char getPriceTypeB() {
        return priceTypeB;
    }

    public void setPriceTypeB(char priceTypeB) {
        this.priceTypeB = priceTypeB;
    }

    public char getPriceTypeC() {
        return priceTypeC;
    }

    public void setPriceTypeC(char priceTypeC) {
        this.priceTypeC = priceTypeC;
    }

    public char getPriceTypeD() {
        return priceTypeD;
    }

    public void setPriceTypeD(char priceTypeD) {
        this.priceTypeD = priceTypeD;
    }

    public char getTradeDirectA() {
        return tradeDirectA;
    }

    public void setTradeDirectA(char tradeDirectA) {
        this.tradeDirectA = tradeDirectA;
    }

    public char getTradeDirectB() {
        return tradeDirectB;
    }

    public void setTradeDirectB(char tradeDirectB) {
        this.tradeDirectB = tradeDirectB;
    }

    public char getTradeDirectC() {
        return tradeDirectC;
    }

    public void setTradeDirectC(char tradeDirectC) {
        this.tradeDirectC = tradeDirectC;
    }

    public char getTradeDirectD() {
        return tradeDirectD;
    }

    public void setTradeDirectD(char tradeDirectD) {
        this.tradeDirectD = tradeDirectD;
    }

    public long getExceedPriceCountA() {
        return exceedPriceCountA;
    }

    public void setExceedPriceCountA(long exceedPriceCountA) {
        this.exceedPriceCountA = exceedPriceCountA;
    }

    public long getExceedPriceCountB() {
        return exceedPriceCountB;
    }

    public void setExceedPriceCountB(long exceedPriceCountB) {
        this.exceedPriceCountB = exceedPriceCountB;
    }

    public long getExceedPriceCountC() {
        return exceedPriceCountC;
    }

    public void setExceedPriceCountC(long exceedPriceCountC) {
        this.exceedPriceCountC = exceedPriceCountC;
    }

    public long getExceedPriceCountD() {
        return exceedPriceCountD;
    }

    public void setExceedPriceCountD(long exceedPriceCountD) {
        this.exceedPriceCountD = exceedPriceCountD;
    }

    public int getSaveDigit() {
        return saveDigit;
    }

    public void setSaveDigit(int saveDigit) {
        this.saveDigit = saveDigit;
    }

    private boolean isAddOrderA;
    private boolean isAddOrderB;
    private boolean isAddOrderC;
    private boolean isAddOrderD;
    private boolean isValidContract;
    /**
     * When non-null, this overrides the code Contract derives from the contract number; see
     * getCode.
     */
    private String code;

    public boolean isAddOrderA() {
        return isAddOrderA;
    }

    /**
     * The fastjson name addOrderA binds the JSON key to this setter, because the setter's own name
     * does not match that key. The other setIs… setters below work the same way.
     */
    @JSONField(name = "addOrderA")
    public void setIsAddOrderA(boolean addOrder) {
        isAddOrderA = addOrder;
    }

    public boolean isAddOrderB() {
        return isAddOrderB;
    }

    @JSONField(name = "addOrderB")
    public void setIsAddOrderB(boolean addOrder) {
        isAddOrderB = addOrder;
    }

    public boolean isAddOrderC() {
        return isAddOrderC;
    }

    @JSONField(name = "addOrderC")
    public void setIsAddOrderC(boolean addOrder) {
        isAddOrderC = addOrder;
    }

    public boolean isAddOrderD() {
        return isAddOrderD;
    }

    @JSONField(name = "addOrderD")
    public void setIsAddOrderD(boolean addOrder) {
        isAddOrderD = addOrder;
    }

    public boolean isValidContract() {
        return isValidContract;
    }

    @JSONField(name = "validContract")
    public void setIsValidContract(boolean validContract) {
        isValidContract = validContract;
    }

    /**
     * 依次为 A、B、C、D 中已设置的腿
     */
    public List<Contract> getContractList() {
        // Unset legs are skipped but the order A–D is kept. If only A and C are set, the list is
        // [A, C], so positions in the list no longer match leg letters.
        List<Contract> list = new ArrayList<>();
        for (Contract contract : new Contract[]{contractA, contractB, contractC, contractD}) {
            if (contract != null) {
                list.add(contract);
            }
        }
        return list;
    }

    /**
     * 把公式中的 A~D 换成各腿的文本
     */
    public static String replaceLegs(String text, String a, String b, String c, String d) {
        // A null formula yields an empty string rather than null.
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Each character is checked on its own, and every uppercase A, B, C or D is replaced
        // wherever it appears. For "A-B" with a = ZCE|F|SR|405 and b = ZCE|F|SR|409, the result is
        // ZCE|F|SR|405-ZCE|F|SR|409.
        for (char ch : text.toCharArray()) {
            // A null replacement keeps the letter itself, while an empty replacement drops the
            // letter from the output.
            String leg = ch == 'A' ? a : ch == 'B' ? b : ch == 'C' ? c : ch == 'D' ? d : null;
            builder.append(leg == null ? String.valueOf(ch) : leg);
        }
        return builder.toString();
    }

    /**
     * A missing leg gives an empty string, so its letter vanishes from the derived text. A leg
     * whose contract number is null returns null, which keeps the letter.
     */
    private static String no(Contract contract) {
        return contract == null ? "" : contract.getContractNo();
    }

    private static String name(Contract contract) {
        return contract == null ? "" : contract.getContractName();
    }

    private static String code(Contract contract) {
        return contract == null ? "" : contract.getCode();
    }

    public void initContractNo() {
        setContractNo(replaceLegs(formula, no(contractA), no(contractB), no(contractC), no(contractD)));
    }

    public void initContractName() {
        // Each leg name comes from Contract.getContractName, which falls back to that leg's code
        // when its name is empty.
        setContractName(replaceLegs(formula, name(contractA), name(contractB), name(contractC), name(contractD)));
    }

    public void initCode() {
        // This writes the field directly, so getCode returns this formula-based code from then on.
        code = replaceLegs(formula, code(contractA), code(contractB), code(contractC), code(contractD));
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        // While code is null, the parent's segment-based code is used. Because
        // Contract.getContractName calls getCode, an empty spread name also falls back to this
        // value.
        return code == null ? super.getCode() : code;
    }

    /**
     * 价格精度等取第一条腿的商品
     */
    public void initCommodity() {
        // Nothing changes when leg A or its commodity is missing; legs B–D are never consulted.
        if (contractA != null && contractA.getCommodity() != null) {
            setCommodity(contractA.getCommodity());
        }
    }
}
