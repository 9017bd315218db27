/*
 * Analysis drawing that is stored as JSON through fastjson. It holds style fields (most default to
 * 1), the contract number and period it belongs to, and lists of endpoints and ratio values.
 * parseJSONObject maps a JSONObject onto a temporary instance and copies all of its fields into
 * this one, replacing null lists with empty ones. cloneLine makes a deep copy by turning the line
 * into a JSON string and parsing it back. Only the contract number is stored; getContract and
 * setContract are kept out of JSON and convert through EsDataApi on each call.
 */
package com.zenbenia.ui.bean.kline;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

import java.util.ArrayList;

/**
 * 分析画线：画线类型、样式、所属合约与周期，以及端点列表；以JSON形式保存
 */
public class EsAnalysisLine {
    // 画线类型（水平线、趋势线……尺寸标注，0-14）
    private int lineGroupType;
    // 线型：1直线、2射线、3线段
    private int lineType = 1;
    /**
     * Like lineType, these style values start at 1.
     */
    private int lineColor = 1;
    private int lineWidthIndex = 1;
    private int dashIndex = 1;
    private int labelType;
    private String labelText = "";
    private int labelFontSize = 1;
    private int dimensionPos;
    /**
     * Number of endpoints this drawing uses; 2 unless the two-argument constructor sets another.
     */
    private int maxLineDotNum = 2;
    private String contractNo;
    private String periodStr;
    private double price;
    private float scaleX = 1f;
    private boolean finishDraw;
    /**
     * Milliseconds since the epoch; only the two-argument constructor sets it, so a no-argument
     * instance keeps 0 until it is filled from JSON.
     */
    private long createTime;
    private long modifyTime;
    /**
     * Never null after construction or copyFrom, though the setters accept null.
     */
    private ArrayList<EsLineDot> lineDotList = new ArrayList<>();
    private ArrayList<EsRatioData> ratioList = new ArrayList<>();

    /**
     * Used by toJavaObject and parseObject to create instances before filling them.
     */
    public EsAnalysisLine() {
    }

    public EsAnalysisLine(int lineGroupType, int maxLineDotNum) {
        this.lineGroupType = lineGroupType;
        this.maxLineDotNum = maxLineDotNum;
        this.createTime = System.currentTimeMillis();
    }

    public void parseJSONObject(JSONObject json) {
        // Goes through a temporary object so this instance keeps its identity; a field missing
        // from the JSON takes its default, so no lineType gives 1.
        EsAnalysisLine line = json.toJavaObject(EsAnalysisLine.class);
        copyFrom(line);
    }

    public EsAnalysisLine cloneLine() {
        // Lists and endpoints come back as new objects, so editing the clone's dots leaves this
        // line unchanged.
        return JSON.parseObject(JSON.toJSONString(this), EsAnalysisLine.class);
    }

    private void copyFrom(EsAnalysisLine line) {
        lineGroupType = line.lineGroupType;
        lineType = line.lineType;
        lineColor = line.lineColor;
        lineWidthIndex = line.lineWidthIndex;
        dashIndex = line.dashIndex;
        labelType = line.labelType;
        labelText = line.labelText;
        labelFontSize = line.labelFontSize;
        dimensionPos = line.dimensionPos;
        maxLineDotNum = line.maxLineDotNum;
        contractNo = line.contractNo;
        periodStr = line.periodStr;
        price = line.price;
        scaleX = line.scaleX;
        finishDraw = line.finishDraw;
        createTime = line.createTime;
        modifyTime = line.modifyTime;
        // The lists are taken over from the source object, not copied.
        lineDotList = line.lineDotList == null ? new ArrayList<>() : line.lineDotList;
        ratioList = line.ratioList == null ? new ArrayList<>() : line.ratioList;
    }

    public void setLineDotNoChosen() {
        // Clears the chosen flag on every endpoint; ratioList is left as it is.
        for (EsLineDot dot : lineDotList) {
            dot.setIsChosen(false);
        }
    }

    /**
     * Kept out of JSON so that only contractNo is persisted.
     */
    @JSONField(serialize = false, deserialize = false)
    public Contract getContract() {
        // Looked up again on every call; a null number returns null without calling EsDataApi.
        return contractNo == null ? null : EsDataApi.getContract(contractNo);
    }

    @JSONField(serialize = false, deserialize = false)
    public void setContract(Contract contract) {
        // A null contract clears the stored number.
        contractNo = contract == null ? null : contract.getContractNo();
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getLineGroupType() {
        return lineGroupType;
    }

    public void setLineGroupType(int lineGroupType) {
        this.lineGroupType = lineGroupType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidthIndex() {
        return lineWidthIndex;
    }

    public void setLineWidthIndex(int lineWidthIndex) {
        this.lineWidthIndex = lineWidthIndex;
    }

    public int getDashIndex() {
        return dashIndex;
    }

    public void setDashIndex(int dashIndex) {
        this.dashIndex = dashIndex;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public int getLabelFontSize() {
        return labelFontSize;
    }

    public void setLabelFontSize(int labelFontSize) {
        this.labelFontSize = labelFontSize;
    }

    public int getDimensionPos() {
        return dimensionPos;
    }

    public void setDimensionPos(int dimensionPos) {
        this.dimensionPos = dimensionPos;
    }

    public int getMaxLineDotNum() {
        return maxLineDotNum;
    }

    public void setMaxLineDotNum(int maxLineDotNum) {
        this.maxLineDotNum = maxLineDotNum;
    }

    public String getPeriodStr() {
        return periodStr;
    }

    public void setPeriodStr(String periodStr) {
        this.periodStr = periodStr;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public boolean isFinishDraw() {
        return finishDraw;
    }

    public void setFinishDraw(boolean finishDraw) {
        this.finishDraw = finishDraw;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public ArrayList<EsLineDot> getLineDotList() {
        return lineDotList;
    }

    public void setLineDotList(ArrayList<EsLineDot> lineDotList) {
        this.lineDotList = lineDotList;
    }

    public ArrayList<EsRatioData> getRatioList() {
        return ratioList;
    }

    public void setRatioList(ArrayList<EsRatioData> ratioList) {
        this.ratioList = ratioList;
    }
}
