/*
 * Holds the profile of a signed-in user, including the access token for later calls. It also keeps
 * identity and contact fields, a real-name state flag, exchange-user data, and a FunctionList of
 * AccountInfo entries for function icons. Most state flags are kept as Strings of digits, not ints
 * or booleans. toString writes every field out in one line.
 */
package com.example.myzce.data;

import java.util.List;

public class UserData {
// 客户基础信息
    private String AccessToken;//获取的ID
    /**
     * Like the other String fields, CountryNo is null until set. There is no constructor, so every
     * field starts at its default.
     */
    private String CountryNo;
    private String RealNameState;//0-未实名 1-已实名
    private String Email;//客户的邮箱信息，多个以逗号分隔
    private String EmailOpenOrNot;//客户开通邮箱的信息，多个以逗号分隔
    private String ExUserEmail;//交易所客户的邮箱信息，多个以逗号分隔
    private String ExUserOA;
    private String ExchangeUser;//0-不是交易所用户 1-是交易所用户
    private String DepartMent;//厅局信息
    /**
     * Holds AccountInfo items, which are inner class instances of UserData. The list reference is
     * stored as given, and it is null until setFunctionList is called.
     */
    private List<AccountInfo> FunctionList;
    private String HeadUrl;
    /**
     * Id is the only numeric field. It reads 0 when unset.
     */
    private int Id;
    private String LastLoginTime;
    private String Mobile;//手机号码
    private String NickName;//昵称
    private String RealName;//姓名
    private String RegisterTime;//注册时间
    private String SimulationSignUp;
    private String SimulationTime;
    private String UUID;
    private String UnionId;
    private String UserName;
    private String WorkState;//工作状态
    /**
     * Returns the raw String, so a check for the "1" state must compare text, not numbers.
     */
    public String getRealNameState() {
        return RealNameState;
    }

    public void setRealNameState(String realNameState) {
        RealNameState = realNameState;
    }
    /**
     * AccessToken
     */
    public void setAccessToken(String AccessToken){
        this.AccessToken = AccessToken;
    }
    public String getAccessToken(){
        return this.AccessToken;
    }
    /**
     * CountryNo
     */
    public void setCountryNo(String CountryNo){
        this.CountryNo = CountryNo;
    }
    public String getCountryNo(){
        return this.CountryNo;
    }
    /**
     * Email
     */
    public void setEmail(String Email){
        this.Email = Email;
    }
    public String getEmail(){
        return this.Email;
    }
    /**
     * EmailOpenOrNot
     */
    public void setEmailOpenOrNot(String EmailOpenOrNot){
        this.EmailOpenOrNot = EmailOpenOrNot;
    }
    public String getEmailOpenOrNot(){
        return this.EmailOpenOrNot;
    }
    /**
     * DepartMent
     */
    public void setDepartMent(String DepartMent){
        this.DepartMent = DepartMent;
    }
    public String getDepartMent(){
        return this.DepartMent;
    }

    public void setExUserEmail(String ExUserEmail){
        this.ExUserEmail = ExUserEmail;
    }
    public String getExUserEmail(){
        return this.ExUserEmail;
    }

    public String getExUserOA() {
        return ExUserOA;
    }

    public void setExUserOA(String exUserOA) {
        ExUserOA = exUserOA;
    }

    public String getExchangeUser() {
        return ExchangeUser;
    }

    public void setExchangeUser(String exchangeUser) {
        ExchangeUser = exchangeUser;
    }
    /**
     * FunctionList
     */
    public void setFunctionList(List<AccountInfo> FunctionList){
        this.FunctionList = FunctionList;
    }
    public List<AccountInfo> getFunctionList(){
        return this.FunctionList;
    }
    /**
     * HeadUrl
     */
    public void setHeadUrl(String HeadUrl){
        this.HeadUrl = HeadUrl;
    }
    public String getHeadUrl(){
        return this.HeadUrl;
    }
    /**
     * Id
     */
    public void setId(int Id){
        this.Id = Id;
    }
    public int getId(){
        return this.Id;
    }
    /**
     * LastLoginTime
     */
    public void setLastLoginTime(String LastLoginTime){
        this.LastLoginTime = LastLoginTime;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }
    /**
     * Mobile
     */
    public void setMobile(String Mobile){
        this.Mobile = Mobile;
    }
    public String getMobile(){
        return this.Mobile;
    }
    /**
     * NickName
     */
    public void setNickName(String NickName){
        this.NickName = NickName;
    }
    public String getNickName(){
        return this.NickName;
    }
    /**
     * RealName
     */
    public void setRealName(String RealName){
        this.RealName = RealName;
    }
    public String getRealName(){
        return this.RealName;
    }
    /**
     * RegisterTime
     */
    public void setRegisterTime(String RegisterTime){
        this.RegisterTime = RegisterTime;
    }
    public String getRegisterTime(){
        return this.RegisterTime;
    }
    /**
     * SimulationSignUp
     */
    public void setSimulationSignUp(String SimulationSignUp){
        this.SimulationSignUp = SimulationSignUp;
    }
    public String getSimulationSignUp(){
        return this.SimulationSignUp;
    }
    /**
     * SimulationTime
     */
    public void setSimulationTime(String SimulationTime){
        this.SimulationTime = SimulationTime;
    }
    public String getSimulationTime(){
        return this.SimulationTime;
    }
    /**
     * UUID
     */
    public void setUUID(String UUID){
        this.UUID = UUID;
    }
    public String getUUID(){
        return this.UUID;
    }
    /**
     * UnionId
     */
    public void setUnionId(String UnionId){
        this.UnionId = UnionId;
    }
    public String getUnionId(){
        return this.UnionId;
    }
    /**
     * UserName
     */
    public void setUserName(String UserName){
        this.UserName = UserName;
    }
    public String getUserName(){
        return this.UserName;
    }
    /**
     * WorkState
     */
    public void setWorkState(String WorkState){
        this.WorkState = WorkState;
    }
    public String getWorkState(){
        return this.WorkState;
    }

    /**
     * Prints every field, AccessToken included, with String values inside single quotes. An unset
     * String shows as 'null'. FunctionList uses the list's own toString. Because AccountInfo has
     * no toString, each entry prints as its class name and hash, e.g.
     * UserData$AccountInfo@1b6d3586.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "AccessToken='" + AccessToken + '\'' +
                ", CountryNo='" + CountryNo + '\'' +
                ", Email='" + Email + '\'' +
                ", EmailOpenOrNot='" + EmailOpenOrNot + '\'' +
                ", ExUserEmail='" + ExUserEmail + '\'' +
                ", ExUserOA='" + ExUserOA + '\'' +
                ", ExchangeUser='" + ExchangeUser + '\'' +
                ", DepartMent='" + DepartMent + '\'' +
                ", FunctionList=" + FunctionList +
                ", HeadUrl='" + HeadUrl + '\'' +
                ", Id=" + Id +
                ", LastLoginTime='" + LastLoginTime + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", NickName='" + NickName + '\'' +
                ", RealName='" + RealName + '\'' +
                ", RegisterTime='" + RegisterTime + '\'' +
                ", SimulationSignUp='" + SimulationSignUp + '\'' +
                ", SimulationTime='" + SimulationTime + '\'' +
                ", UUID='" + UUID + '\'' +
                ", UnionId='" + UnionId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", WorkState='" + WorkState + '\'' +
                ", RealNameState='" + RealNameState + '\'' +
                '}';
    }

/**
 * Although indented like a top-level class, AccountInfo is a non-static inner class of UserData,
 * closed by the last brace of the file. Creating one outside UserData needs an enclosing instance,
 * as in user.new AccountInfo().
 */
public class AccountInfo{
    private String FunName;
    private String FunUrl;
    private int Id;
    private String ImgUrl;
    /**
     * Index is an int that defaults to 0. Any ordering of icons by it is up to the caller.
     */
    private int Index;
    private String Type;
    private String SecUrl;//点击图标后二级页面的展示
    /**
     * FunName
     */
    public void setFunName(String FunName){
        this.FunName = FunName;
    }
    public String getFunName(){
        return this.FunName;
    }
    /**
     * FunUrl
     */
    public void setFunUrl(String FunUrl){
        this.FunUrl = FunUrl;
    }
    public String getFunUrl(){
        return this.FunUrl;
    }
    /**
     * Id
     */
    public void setId(int Id){
        this.Id = Id;
    }
    public int getId(){
        return this.Id;
    }
    /**
     * ImgUrl
     */
    public void setImgUrl(String ImgUrl){
        this.ImgUrl = ImgUrl;
    }
    public String getImgUrl(){
        return this.ImgUrl;
    }
    /**
     * Index
     */
    public void setIndex(int Index){
        this.Index = Index;
    }
    public int getIndex(){
        return this.Index;
    }

    /**
     * Type is a String with no set of allowed values declared here.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSecUrl() {
        return SecUrl;
    }

    public void setSecUrl(String secUrl) {
        SecUrl = secUrl;
    }
}


}
