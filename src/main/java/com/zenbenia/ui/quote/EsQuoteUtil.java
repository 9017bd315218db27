/*
 * Static helpers for quote display. They pick the price-change setting by contract type, and
 * choose an up, down or neutral text colour from a signed value. They shorten large quantities
 * with Chinese or M/B units, and classify an option against its underlying price. getVirtualActual
 * takes the strike and the underlying contract number from the option's contract number, looks up
 * the underlying's last price, and passes it to judgeOption.
 */
package com.zenbenia.ui.quote;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.setting.EsSettingApi;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

public class EsQuoteUtil {
    /**
     * The order of checks matters: foreign non-option contracts are checked first, so a foreign
     * option falls through to the gold, stock and option checks. A null contract, or one that
     * matches none of them, uses the domestic setting.
     */
    public static int getPriceCalculateMethod(Context context, Contract contract) {
        if (contract == null) {
            return EsSettingApi.getOfferUpsAndDownsInner(context);
        }

        if (contract.isForeignContract() && !contract.isOptionContract()) {
            return EsSettingApi.getOfferUpsAndDownsFor(context);
        }

        if (contract.isGold()) {
            return EsSettingApi.getOfferUpsAndDownsGold(context);
        }

        if (contract.isStock()) {
            return EsSettingApi.getOfferUpsAndDownsStock(context);
        }

        if (contract.isOptionContract()) {
            return EsSettingApi.getOfferUpsAndDownsOption(context);
        }
        return EsSettingApi.getOfferUpsAndDownsInner(context);
    }

    /**
     * Zero, and also NaN (which fails both comparisons), get the neutral main text colour.
     */
    public static int getQuoteTextColor(double price) {
        if (price > 0) {
            return EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true);
        } else if (price < 0) {

            return EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false);
        }

        return R.color.es_theme_color_text_main_color;
    }

    public static String dealLargeQty(Context context, BigInteger number) {
        if (number == null) {
            return "--";
        }
        // Reads the locale from the resource configuration and delegates to the Locale overload.
        Locale locale = context.getResources().getConfiguration().locale;
        return dealLargeQty(locale, number);
    }

    public static String dealLargeQty(Locale locale, BigInteger number) {
        if (number == null) {
            return "--";
        }
        String language = locale.getLanguage();
        BigDecimal bignum = new BigDecimal(number);
        String result;
        // Any language code ending in zh selects Chinese units; the country then chooses
        // simplified or traditional characters.
        if (language.endsWith("zh")) {
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal oneMillion = new BigDecimal("1000000");
            BigDecimal oneHundredMillion = new BigDecimal("100000000");

            // Values up to one million, including every negative value, are returned as plain
            // digits.
            if (bignum.compareTo(oneMillion) < 0 || bignum.compareTo(oneMillion) == 0) {
                //一百万以内
                return number.toString();
            } else {
                if (bignum.compareTo(oneHundredMillion) < 0) {
                    if (locale.getCountry().equals("CN")) {
                        // Rounded to whole units of ten thousand, e.g. 12,345,678 gives 1235万, or
                        // 1235萬 outside CN.
                        return bignum.divide(tenThousand, 0, BigDecimal.ROUND_HALF_UP).toString() + "万";
                    } else {
                        return bignum.divide(tenThousand, 0, BigDecimal.ROUND_HALF_UP).toString() + "萬";
                    }
                } else {
                    if (locale.getCountry().equals("CN")) {
                        // Two decimals of hundred-million units, e.g. 250,000,000 gives 2.50亿.
                        return bignum.divide(oneHundredMillion, 2, BigDecimal.ROUND_HALF_UP).toString() + "亿";
                    } else {
                        return bignum.divide(oneHundredMillion, 2, BigDecimal.ROUND_HALF_UP).toString() + "億";
                    }
                }
            }

        } else {
            BigDecimal million = new BigDecimal("1000000.0");
            BigDecimal oneBillion = new BigDecimal("1000000000.0");

            // Values of one million or less keep their digits, and negative values always fall
            // here.
            if (bignum.compareTo(million) < 0 || bignum.compareTo(million) == 0) {//一百万以内
                result = bignum.toString();

            } else {
                if (bignum.compareTo(oneBillion) < 0) {
                    // The divide call fixes the result at two decimals whatever the divisor's
                    // scale, e.g. 2,500,000 gives 2.50M and 1,234,567,890 gives 1.23B.
                    result = bignum.divide(million, 2, BigDecimal.ROUND_HALF_UP).toString() + "M";
                } else {
                    result = bignum.divide(oneBillion, 2, BigDecimal.ROUND_HALF_UP).toString() + "B";
                }
            }
            return result;
        }
    }

    public static int getVirtualActual(Contract contract) {
        // Returns -1 for a missing contract, a non-option contract or an unknown underlying;
        // otherwise it returns 0, 1 or 2 from judgeOption.
        if (contract == null || !contract.isOptionContract()) {
            return -1;
        }
        double strikePrice = 0;
        boolean isCallBoolean = true;
        String[] contractNos = contract.getContractNo().split("\\|");
        String realContractNo = "";
        // A call is detected when the last |-separated segment contains C. The strike is the text
        // after the last C in the whole number. For example, A|O|B|1C2500 gives strike 2500 and
        // underlying A|F|B|1.
        if (contractNos[contractNos.length - 1].contains("C")) {
            String strikePriceStr = contract.getContractNo().split("C")[contract.getContractNo().split("C").length - 1];
            strikePrice = Double.parseDouble(strikePriceStr);
            realContractNo = contract.getContractNo().replace("C" + strikePriceStr, "");
            realContractNo = realContractNo.replace("|O|", "|F|");
            isCallBoolean = true;
        } else {
            // Otherwise the contract is treated as a put, and the strike and underlying are taken
            // the same way around the last P.
            String strikePriceStr = contract.getContractNo().split("P")[contract.getContractNo().split("P").length - 1];
            strikePrice = Double.parseDouble(strikePriceStr);
            realContractNo = contract.getContractNo().replace("P" + strikePriceStr, "");
            realContractNo = realContractNo.replace("|O|", "|F|");
            isCallBoolean = false;
        }

        Contract underContract = EsDataApi.getQuoteContract(realContractNo);
        if (underContract == null) {
            return -1;
        }

        QuoteBetData underQuoteBetData = new QuoteBetData(underContract);
        double price = underQuoteBetData.getLastPrice();

        // The strike is scaled by the underlying commodity's price multiple before it is compared
        // with the last price.
        return judgeOption(price, strikePrice, underContract.getCommodity().getPriceMultiple(), isCallBoolean);
    }

    /**
     * Returns 2 for in the money, 0 for out of the money and 1 when strike times multiple equals
     * the price. For example, strike 100, multiple 1 and price 105 gives 2 for a call and 0 for a
     * put.
     */
    public static int judgeOption(double price, double strikePrice, float multiple,  boolean isCallBoolean) {
        int res;
        if (strikePrice * multiple < price) {
            res = isCallBoolean ? 2 : 0;//实 : 虚
        } else {
            if (strikePrice * multiple > price) {
                res = isCallBoolean ? 0 : 2;//虚 : 实
            } else {
                res = 1;//平
            }
        }
        return res;
    }
}
