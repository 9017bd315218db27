/*
 * Models a contract identified by a pipe-separated number of the form
 * exchange|type|commodity|month with optional further months. Most queries split that number
 * afresh and test one segment, so nothing is cached and changing contractNo changes every later
 * answer. Classification combines the exchange segment, the one-letter type and the
 * isCloudArbitrageContract flag. Some methods call EsQuoteApi, and equality and hashing look only
 * at the contract number.
 */
package com.zenbenia.data.bean.quote;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenbenia.manage.EsQuoteApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 合约，合约号形如 交易所|类型|商品|月份，例如 ZCE|F|SR|405、ZCE|O|SR|405C5000、SPD|s|SR|405|409
 */
public class Contract {

    /**
     * An exchange code that is non-empty and absent from this list makes a contract foreign.
     */
    private static final List<String> DOMESTIC_EXCHANGES = Arrays.asList(
            "ZCE", "DCE", "SHFE", "INE", "CFFEX", "GFEX", "SSE", "SZSE", "SGE", "SPD", "ESFI");

    private String contractNo;
    private String contractName;
    private Commodity commodity;
    private boolean isCloudArbitrageContract;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractName() {
        // The fallback calls getCode, which subclasses may override; CloudArbitrageContract does.
        return TextUtils.isEmpty(contractName) ? getCode() : contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public boolean isCloudArbitrageContract() {
        return isCloudArbitrageContract;
    }

    @JSONField(name = "cloudArbitrageContract")
    public void setIsCloudArbitrageContract(boolean cloudArbitrageContract) {
        isCloudArbitrageContract = cloudArbitrageContract;
    }

    private String[] segments() {
        // A null number yields an empty array, so every segment lookup returns "". String.split
        // also drops trailing empty pieces.
        return contractNo == null ? new String[0] : contractNo.split("\\|");
    }

    private String segment(int index) {
        String[] segments = segments();
        return segments.length > index ? segments[index] : "";
    }

    public String getExchangeNo() {
        return segment(0);
    }

    private char getType() {
        String type = segment(1);
        // A missing or empty type segment becomes '\0', which matches no type test.
        return type.isEmpty() ? '\0' : type.charAt(0);
    }

    /**
     * 合约代码：商品代码加月份，例如 ZCE|F|SR|405 为 SR405，多腿合约以 / 连接各腿
     */
    public String getCode() {
        String[] segments = segments();
        // With fewer than three segments the whole number is returned, so ZCE|F stays ZCE|F; null
        // becomes "".
        if (segments.length < 3) {
            return contractNo == null ? "" : contractNo;
        }
        StringBuilder builder = new StringBuilder(segments[2]);
        // The first month is appended without a separator and each later one after a slash, so
        // SPD|s|SR|405|409 gives SR405/409.
        for (int i = 3; i < segments.length; i++) {
            if (i > 3) {
                builder.append('/');
            }
            builder.append(segments[i]);
        }
        return builder.toString();
    }

    public boolean isOptionContract() {
        return getType() == 'O';
    }

    /**
     * 交易所套利合约；云套利合约（按公式自定义，合约号为公式中的各腿合约号，如 ZCE|F|SR|405-ZCE|F|SR|409）不算在内
     */
    public boolean isArbitrageContract() {
        // The cloud flag overrides the checks below, even for a number that would otherwise match.
        if (isCloudArbitrageContract) {
            return false;
        }
        char type = getType();
        // Any number on exchange SPD counts, as does type S, M, s or m on any exchange.
        return "SPD".equals(getExchangeNo()) || type == 'S' || type == 'M' || type == 's' || type == 'm';
    }

    public boolean isStock() {
        return getType() == 'T';
    }

    public boolean isIndexContract() {
        return getType() == 'Z';
    }

    public boolean isIndexOrSumContract() {
        char type = getType();
        return type == 'Z' || type == 'I';
    }

    public boolean isForeignContract() {
        // For example, CME|F|… is foreign, while a null or empty number is not.
        return !TextUtils.isEmpty(getExchangeNo()) && !DOMESTIC_EXCHANGES.contains(getExchangeNo());
    }

    public boolean isZCEContract() {
        return "ZCE".equals(getExchangeNo());
    }

    public boolean isCFFEXPlate() {
        return "CFFEX".equals(getExchangeNo());
    }

    public boolean isHKEXContract() {
        return "HKEX".equals(getExchangeNo());
    }

    public boolean isHongKongContract() {
        return "HKEX".equals(getExchangeNo()) || "HKFE".equals(getExchangeNo());
    }

    public boolean isETFContract() {
        return ("SSE".equals(getExchangeNo()) || "SZSE".equals(getExchangeNo())) && isOptionContract();
    }

    public boolean isGold() {
        return "SGE".equals(getExchangeNo()) || "AU".equals(segment(2));
    }

    /**
     * 上期所、能源中心区分平今平昨
     */
    public boolean isCoverTContract() {
        return "SHFE".equals(getExchangeNo()) || "INE".equals(getExchangeNo());
    }

    public boolean isLMEMonth() {
        // A missing month is "", which does not end with 3M, so an LME number without a month also
        // returns true.
        return "LME".equals(getExchangeNo()) && !segment(3).endsWith("3M");
    }

    public boolean isTAS() {
        return segment(3).contains("TAS");
    }

    /**
     * 上期所、能源中心不支持市价单
     */
    public boolean isMarketPriceAvailable() {
        // Numbers on SHFE or INE and stock-type numbers ('T') are excluded.
        return !isCoverTContract() && !isStock();
    }

    public boolean isNeedProtectPrice() {
        return isForeignContract();
    }

    public boolean isPriceBelowZero() {
        // This is true for exchange spreads and for any contract with the cloud flag set.
        return isArbitrageContract() || isCloudArbitrageContract;
    }

    public boolean supportAutoHedge() {
        return isZCEContract();
    }

    public boolean isMain() {
        return "MAIN".equals(segment(3));
    }

    /**
     * 主连合约号：交易所|Z|商品|MAIN
     */
    public String getMainContractNo() {
        // It is built even from an empty number, giving |Z||MAIN.
        return getExchangeNo() + "|Z|" + segment(2) + "|MAIN";
    }

    public boolean hasMain() {
        // This asks EsQuoteApi on every call and caches nothing.
        return EsQuoteApi.getRealContract(getMainContractNo()) != null;
    }

    /**
     * 月份为 yyMM 时，交割月及其前一个月为临近交割
     */
    public boolean isClosenToDelivery() {
        String month = segment(3);
        // Only months whose first four characters are digits pass. A three-digit month such as 405
        // in ZCE|F|SR|405 returns false.
        if (month.length() < 4 || !TextUtils.isDigitsOnly(month.substring(0, 4))) {
            return false;
        }
        // The first two digits are read as a year after 2000.
        int year = 2000 + Integer.parseInt(month.substring(0, 2));
        int mon = Integer.parseInt(month.substring(2, 4));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. A month one ahead of the current one gives
        // diff 1 and true, two ahead gives 2 and false, and past months give negative values and
        // true.
        int diff = (year - now.get(Calendar.YEAR)) * 12 + mon - (now.get(Calendar.MONTH) + 1);
        return diff <= 1;
    }

    /**
     * 期权对应的标的合约号，例如 ZCE|O|SR|405C5000 为 ZCE|F|SR|405
     */
    public String optionToTarget() {
        if (!isOptionContract()) {
            // A non-option number is returned unchanged, including null.
            return contractNo;
        }
        String month = segment(3);
        // Leading digits of the month are counted, so 405C5000 gives 405 and the result
        // ZCE|F|SR|405, with the type forced to F.
        int end = 0;
        while (end < month.length() && Character.isDigit(month.charAt(end))) {
            end++;
        }
        return getExchangeNo() + "|F|" + segment(2) + "|" + month.substring(0, end);
    }

    /**
     * 套利合约各腿的合约号
     */
    public List<String> getArbitrageContractList() {
        List<String> list = new ArrayList<>();
        String[] segments = segments();
        // Fewer than four segments means there are no months, so the list is empty.
        if (segments.length < 4) {
            return list;
        }
        // Commodities joined by & pair with months in order, and the last code is reused when
        // months outnumber codes. SPD|S|SR&CF|405|409 gives SPD|F|SR|405 and SPD|F|CF|409, with
        // the exchange segment kept as is.
        String[] commodities = segments[2].split("&");
        for (int i = 3; i < segments.length; i++) {
            String commodityCode = commodities[Math.min(i - 3, commodities.length - 1)];
            list.add(getExchangeNo() + "|F|" + commodityCode + "|" + segments[i]);
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contract)) {
            return false;
        }
        // Only the number is compared. Two null numbers are equal, and a subclass instance equals
        // a plain Contract with the same number.
        return TextUtils.equals(contractNo, ((Contract) o).contractNo);
    }

    @Override
    public int hashCode() {
        // This is consistent with equals: equal numbers give equal hashes, and null gives 0.
        return contractNo == null ? 0 : contractNo.hashCode();
    }
}
