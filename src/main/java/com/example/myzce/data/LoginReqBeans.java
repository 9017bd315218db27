/*
 * Holds the login form: user name, password, and an image code with its id. It has no call of its
 * own; LoginRspBeans.GetRequest_Login posts it as the JSON body of the login request.
 */
package com.example.myzce.data;

public class LoginReqBeans {
    private String UserName;
    private String Pwd;
    private String ImgID;
    private String ImgCode;

    public void setUserName(String UserName){
        this.UserName = UserName;
    }
    public String getUserName(){
        return this.UserName;
    }
    public void setPwd(String Pwd){
        this.Pwd = Pwd;
    }
    public String getPwd(){
        return this.Pwd;
    }
    public String getImgID(){
        return this.ImgID;
    }
    public void setImgID(String ImgID){
        this.ImgID = ImgID;
    }
    public String getImgCode(){
        return this.ImgCode;
    }
    public void setImgCode(String ImgCode){
        this.ImgCode = ImgCode;
    }
}
