/*
 * Builds the chart renderer for one indicator key and styles it with the current skin. createDraw
 * maps the key to one concrete IKLineDraw. Each constructor gets the contract, the Android
 * context, both or neither, as it requires. Any draw created then goes through setDrawStyle, so
 * every renderer starts with the same eight line colours and label text size. An unknown key
 * yields null, and no styling is applied.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

public class DrawFactory {

    /**
     * Overload for callers without a contract. The null it passes reaches constructors such as
     * EMADraw, EMA2Draw and HCLDraw, which then fall back to the contract held by EsKLineData.
     */
    public static IKLineDraw createDraw(Context context, String type) {
        return createDraw(context, type, null);
    }

    /**
     * 创建图线（K线、成交量、各种类型的指标）
     * @param context 上下文
     * @param type 图线类型
     */
    public static IKLineDraw createDraw(Context context, String type, Contract contract) {
        // Stays null when no case matches, so callers must check the result. Keys are matched with
        // String.equals and are case-sensitive, so "ema" falls to default. type must not be null,
        // since a string switch on null throws NullPointerException.
        IKLineDraw draw = null;
        switch (type) {
            case "MA":
                draw = new MADraw(contract);
                break;
            case "EMA":
                draw = new EMADraw(contract);
                break;
            case "EMA2":
                draw = new EMA2Draw(contract);
                break;
            case "SMA":
                draw = new SMADraw(contract);
                break;
            case "PUBU":
                draw = new PUBUDraw(contract);
                break;
            case "BOLL":
                draw = new BOLLDraw(contract);
                break;
            case "HCL":
                draw = new HCLDraw(contract);
                break;
            case "MIKE":
                draw = new MIKEDraw(contract);
                break;
            case "SAR":
                // SAR and MACD are the keys whose constructors take both the context and the
                // contract. CJL, MV and DDI take only the context.
                draw = new SARDraw(context, contract);
                break;
            case "BBI":
                draw = new BBIDraw(contract);
                break;
            case "DKX":
                draw = new DKXDraw(contract);
                break;
            case "BBIBOLL":
                draw = new BBIBOLLDraw(contract);
                break;
            case "CJL":
                draw = new CJLDraw(context);
                break;
            case "MV":
                draw = new MVDraw(context);
                break;
            case "CCL":
                draw = new CCLDraw();
                break;
            case "OBV":
                draw = new OBVDraw();
                break;
            case "MACD":
                draw = new MACDDraw(context, contract);
                break;
            case "CCI":
                draw = new CCIDraw();
                break;
            case "DMA":
                draw = new DMADraw(contract);
                break;
            case "ROC":
                draw = new ROCDraw(contract);
                break;
            case "ATR":
                draw = new ATRDraw(contract);
                break;
            case "CR":
                draw = new CRDraw(contract);
                break;
            case "RSI":
                draw = new RSIDraw();
                break;
            case "KDJ":
                draw = new KDJDraw();
                break;
            case "KD":
                draw = new KDDraw();
                break;
            case "SLOWKD":
                draw = new SLOWKDDraw();
                break;
            case "WR":
                draw = new WRDraw();
                break;
            case "BIAS":
                draw = new BIASDraw();
                break;
            case "TRIX":
                draw = new TRIXDraw();
                break;
            case "MTM":
                draw = new MTMDraw();
                break;
            case "PSY":
                draw = new PSYDraw();
                break;
            case "DMI":
                draw = new DMIDraw();
                break;
            case "CDP":
                draw = new CDPDraw();
                break;
            case "DDI":
                draw = new DDIDraw(context);
                break;
            case "SP":
                draw = new SPDraw(contract);
                break;
            case "ARBR":
                draw = new ARBRDraw();
                break;
            default:
                break;
        }
        // Styling is skipped for unknown keys because setDrawStyle calls methods on draw directly.
        if (draw != null) {
            setDrawStyle(context, draw);
        }
        return draw;
    }


    /**
     * 设置图线样式
     */
    public static void setDrawStyle(Context context, IKLineDraw draw) {
        // Colours are read from the skin engine on each call, so calling setDrawStyle again on an
        // existing draw applies the skin that is current at that moment. The slots go in the order
        // min, mid, max, then fourth to eighth. Line-based draws such as EMADraw pair their i-th
        // parameter with the i-th paint in that same order.
        draw.setMinColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMin));
        draw.setMidColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSecond));
        draw.setMaxColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMax));
        draw.setFourthColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaFourth));
        draw.setFifthColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaFifth));
        draw.setSixthColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSixth));
        draw.setSeventhColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSeventh));
        draw.setEighthColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaEighth));
        // The label size comes from a dimension resource. getDimension returns it in pixels
        // already scaled for the device density.
        draw.setTextSize(context.getResources().getDimension(R.dimen.x34));
    }
}
