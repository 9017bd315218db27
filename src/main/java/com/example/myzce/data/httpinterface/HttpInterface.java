/*
 * Sends the app's server requests through one shared Retrofit client, whose base URL is
 * AppConstant.ApiUrl and which converts bodies and responses with Gson. Each request method
 * follows the same path: it creates a proxy for a request interface nested in a bean class, builds
 * or passes in a request bean where one is needed, gets a Call, and enqueues it. The result then
 * reaches the caller's Callback. Callers reach the class only through getInstance(), and the
 * Retrofit instance is the only state the request methods share. Most methods also take a token
 * string and hand it to the interface method as its own argument.
 */
package com.example.myzce.data.httpinterface;

import com.example.myzce.app.AppConstant;
import com.example.myzce.data.AuthRepBean;
import com.example.myzce.data.AuthReqBean;
import com.example.myzce.data.CommodityBeans;
import com.example.myzce.data.EmailBeans;
import com.example.myzce.data.EmailVerCodeBeans;
import com.example.myzce.data.FindPassBeans;
import com.example.myzce.data.FriendImageBeans;
import com.example.myzce.data.GetuiCidReqBean;
import com.example.myzce.data.GetuiCidRspBean;
import com.example.myzce.data.HeadImageBeans;
import com.example.myzce.data.HttpParameterBuilder;
import com.example.myzce.data.LoadAppStyle;
import com.example.myzce.data.LoadAppStyleBeans;
import com.example.myzce.data.LoginReqBeans;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.ModPassBeans;
import com.example.myzce.data.MsgDetailRepBean;
import com.example.myzce.data.MsgDetailReqBean;
import com.example.myzce.data.MsgRemindBeans;
import com.example.myzce.data.MsgRemindInfo;
import com.example.myzce.data.MyMsgRepBean;
import com.example.myzce.data.MyMsgReqBean;
import com.example.myzce.data.MyVideoRepBean;
import com.example.myzce.data.MyVideoReqBean;
import com.example.myzce.data.PhoneBeans;
import com.example.myzce.data.RegisterBeans;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.SearchFullTextReqBeans;
import com.example.myzce.data.SearchFullTextRspBeans;
import com.example.myzce.data.SearchReqBeans;
import com.example.myzce.data.SearchRspBeans;
import com.example.myzce.data.SmsBeans;
import com.example.myzce.data.TokenBeans;
import com.example.myzce.data.UpdateBeans;
import com.example.myzce.data.UserBeans;
import com.example.myzce.data.UserNameBeans;
import com.example.myzce.data.WXBindReqBean;
import com.example.myzce.data.WXLoginReqBean;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpInterface {
    /**
     * Built once in the constructor and reused by every request method. It is final, so it cannot
     * be swapped after the singleton exists.
     */
    private  final Retrofit retrofit;
    /**
     * Created lazily by getInstance() and never reset.
     */
    private static HttpInterface mInstance;
    private HttpInterface(){
        // A default OkHttpClient is copied into a builder with no extra settings. Requests
        // therefore run with OkHttp's default timeouts and no interceptors.
        OkHttpClient httpClient = new OkHttpClient();
        OkHttpClient.Builder builder = httpClient.newBuilder();
        // Retrofit rejects a base URL whose path does not end in "/", so AppConstant.ApiUrl must
        // keep that form or construction throws. Relative paths declared on the request interfaces
        // are resolved against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.ApiUrl).client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    /**
     * Returns the one shared instance, creating it on first use.
     */
    public static HttpInterface getInstance(){
        // The unlocked check lets every call after the first skip synchronization.
        if(mInstance == null){
                synchronized (HttpInterface.class){
                    // Checked again under the lock because two threads can both pass the first
                    // check. Only the first thread to enter creates the instance.
                    if(mInstance == null){
                        mInstance = new HttpInterface();
                    }
            }
        }
        return mInstance;
    }
    //获取短信验证码
    public void requestSms(String countryNo, String mobile, Callback<RetCodeBeans> callback) {
        // retrofit.create returns a dynamic proxy for the interface. The proxy is made anew on
        // each call and is no longer referenced once the request is enqueued.
        RetCodeBeans.GetRequest_Interface gri = retrofit.create(RetCodeBeans.GetRequest_Interface.class);
        SmsBeans smsBeans = new SmsBeans();
        smsBeans.setCountryNo(countryNo);
        smsBeans.setMobile(mobile);
        Call<RetCodeBeans> call = gri.request(smsBeans);
        // enqueue runs the request on OkHttp's threads and returns at once, so this method gives
        // nothing back. The outcome reaches the callback's onResponse or onFailure, which Retrofit
        // on Android delivers on the main thread by default.
        call.enqueue(callback);
    }
    //获取短信验证码（带图片验证码）
    public void requestSms(String imgCode, String imgId, String countryNo, String mobile, Callback<RetCodeBeans> callback) {
        // Sends the same request as the three-argument overload, but also sets the image-code
        // answer and its id on the bean. One interface method serves both cases.
        RetCodeBeans.GetRequest_Interface gri = retrofit.create(RetCodeBeans.GetRequest_Interface.class);
        SmsBeans smsBeans = new SmsBeans();
        smsBeans.setCountryNo(countryNo);
        smsBeans.setMobile(mobile);
        smsBeans.setImgID(imgId);
        smsBeans.setImgCode(imgCode);
        Call<RetCodeBeans> call = gri.request(smsBeans);
        call.enqueue(callback);
    }

    /**
     * The caller fills the bean, and it is sent exactly as given, with no token.
     */
    public void requestFindPass(FindPassBeans bean, Callback<RetCodeBeans> callback){
         FindPassBeans.GetRequest_Interface  gri = retrofit.create(FindPassBeans.GetRequest_Interface.class);
         Call<RetCodeBeans> call = gri.request(bean);
         call.enqueue(callback);
    }

    public void requestRegister(RegisterBeans bean, Callback<RetCodeBeans> callback){
        RegisterBeans.GetRequest_Interface gri = retrofit.create(RegisterBeans.GetRequest_Interface.class);
        Call<RetCodeBeans> call = gri.request(bean);
        call.enqueue(callback);
    }

    /**
     * Login, WeChat login and WeChat bind each use a different interface nested in LoginRspBeans.
     * All three share the LoginRspBeans response type, so one callback type handles them all.
     */
    public void requestLogin(LoginReqBeans bean, Callback<LoginRspBeans> callback){
        LoginRspBeans.GetRequest_Login gr = retrofit.create(LoginRspBeans.GetRequest_Login.class);
        Call<LoginRspBeans> call = gr.request(bean);
        call.enqueue(callback);
    }

    public void requestWXLogin(WXLoginReqBean bean, Callback<LoginRspBeans> callback){
        LoginRspBeans.GetRequest_WXLogin gr = retrofit.create(LoginRspBeans.GetRequest_WXLogin.class);
        Call<LoginRspBeans> call = gr.request(bean);
        call.enqueue(callback);
    }

    public void requestWXBind(WXBindReqBean bean, Callback<LoginRspBeans> callback){
        LoginRspBeans.GetRequest_WXBind gr = retrofit.create(LoginRspBeans.GetRequest_WXBind.class);
        Call<LoginRspBeans> call = gr.request(bean);
        call.enqueue(callback);
    }

    /**
     * No token and no body: this is the only request here whose interface method takes no
     * arguments.
     */
    public void requestCommdoity(Callback<CommodityBeans> callback){
        CommodityBeans.GetRequest_Interface gri = retrofit.create(CommodityBeans.GetRequest_Interface.class);
        Call<CommodityBeans> call = gri.getCall();
        call.enqueue(callback);
    }

    /**
     * The current token is the only argument. The server's reply comes back as a TokenBeans
     * through the callback.
     */
    public void updateToken(String token, Callback<TokenBeans> callback){
        TokenBeans.GetRequest_Interface gri = retrofit.create(TokenBeans.GetRequest_Interface.class);
        Call<TokenBeans> call = gri.getCall(token);
        call.enqueue(callback);
    }

    public void requestUserInfo(String token, Callback<UserBeans> callback){
         UserBeans.GetRequest_Interface gri = retrofit.create(UserBeans.GetRequest_Interface.class);
         Call<UserBeans> call = gri.getCall(token);
         call.enqueue(callback);
    }

    /**
     * Only the email address goes into the bean, and no token is sent.
     */
    public void requestEmailVerify(String email, Callback<RetCodeBeans> callback){
        EmailVerCodeBeans.GetRequest_Interface gri = retrofit.create(EmailVerCodeBeans.GetRequest_Interface.class);
        EmailVerCodeBeans mailBeans = new EmailVerCodeBeans();
        mailBeans.setEmail(email);
        Call<RetCodeBeans> call = gri.getCall(mailBeans);
        call.enqueue(callback);
    }

    /**
     * The token travels beside the bean as a separate argument to the interface method rather than
     * inside the body. modPhone, modPass, modUserName and most later token methods follow this
     * pattern.
     */
    public void modEmail(String token, EmailBeans bean, Callback<RetCodeBeans> callback){
        EmailBeans.GetRequest_Interface gri = retrofit.create(EmailBeans.GetRequest_Interface.class);
        Call<RetCodeBeans> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void modPhone(String token, PhoneBeans bean, Callback<RetCodeBeans> callback){
        PhoneBeans.GetRequest_Interface gri = retrofit.create(PhoneBeans.GetRequest_Interface.class);
        Call<RetCodeBeans> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void modPass(String token, ModPassBeans bean, Callback<RetCodeBeans> callback){
        ModPassBeans.GetRequest_Interface getRequest_interface = retrofit.create(ModPassBeans.GetRequest_Interface.class);
        Call<RetCodeBeans> call = getRequest_interface.getCall(token, bean);
        call.enqueue(callback);
    }

    public void modUserName(String token, UserNameBeans bean, Callback<RetCodeBeans> callback){
        UserNameBeans.GetRequest_Interface gri = retrofit.create(UserNameBeans.GetRequest_Interface.class);
        Call<RetCodeBeans> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void modHeadImg(String token, String path, Callback<RetCodeBeans> callback){
        // Builds a multipart parameter map holding the image file and posts it with the token.
        HttpParameterBuilder builder = HttpParameterBuilder.newBuilder();
        // Empties the map that bulider() returns before adding the file. The request then carries
        // only the HeadImg part, even if that map already held entries.
        builder.bulider().clear();
        // new File(path) does not check that the file exists and throws NullPointerException for a
        // null path. A missing file shows up only later, when the part body is read.
        builder.addParameter("HeadImg", new File(path));
        // The map that bulider() returns, now holding the file part, is handed to the interface as
        // the part map.
        Map<String, RequestBody> params = builder.bulider();
        HeadImageBeans.GetRequest_Interface gri = retrofit.create(HeadImageBeans.GetRequest_Interface.class);
        Call<RetCodeBeans>  call = gri.getCall(token, params);
        call.enqueue(callback);
    }

    public void search(String token, SearchReqBeans bean, Callback<SearchRspBeans> callback){
         SearchReqBeans.GetRequest_Interface gri = retrofit.create(SearchReqBeans.GetRequest_Interface.class);
         Call<SearchRspBeans> call = gri.getCall(token, bean);
         call.enqueue(callback);
    }

    public void searchFullText(String token, SearchFullTextReqBeans bean, Callback<SearchFullTextRspBeans> callback){
        SearchFullTextReqBeans.GetRequest_Interface gri = retrofit.create(SearchFullTextReqBeans.GetRequest_Interface.class);
        Call<SearchFullTextRspBeans> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void updateFriendImg(String token, String path, Callback<RetCodeBeans> callback){
        HttpParameterBuilder builder = HttpParameterBuilder.newBuilder();
        builder.bulider().clear();
        // Uses the same "HeadImg" part name as modHeadImg. Only the request interface, taken from
        // FriendImageBeans, differs.
        builder.addParameter("HeadImg", new File(path));
        Map<String, RequestBody> params = builder.bulider();
        FriendImageBeans.GetRequest_Interface gri = retrofit.create(FriendImageBeans.GetRequest_Interface.class);
        Call<RetCodeBeans>  call = gri.getCall(token, params);
        call.enqueue(callback);
    }

    public void getMsgRemind(String token, String type, Callback<MsgRemindBeans> callback){
        // The type string is wrapped in a MsgRemindInfo bean and sent with the token.
        MsgRemindInfo msgRemindInfo = new MsgRemindInfo();
        msgRemindInfo.setType(type);
        MsgRemindBeans.GetRequest_Interface gri = retrofit.create(MsgRemindBeans.GetRequest_Interface.class);
        Call<MsgRemindBeans> call = gri.getCall(token, msgRemindInfo);
        call.enqueue(callback);

    }

    public void update(int currentVersion, Callback<UpdateBeans> callback){
        UpdateBeans.GetRequest_Interface gri = retrofit.create(UpdateBeans.GetRequest_Interface.class);
        // The version number is turned into a string by concatenation, so 42 becomes "42". No
        // token is sent.
        Call<UpdateBeans> call = gri.getUpdateInfo(currentVersion + "");
        call.enqueue(callback);
    }

    public void getMyMsg(String token, MyMsgReqBean bean, Callback<MyMsgRepBean> callback){
        MyMsgRepBean.GetRequest_Interface gri = retrofit.create(MyMsgRepBean.GetRequest_Interface.class);
        Call<MyMsgRepBean> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void getMsgDetail(String token, MsgDetailReqBean bean, Callback<MsgDetailRepBean> callback){
        MsgDetailRepBean.GetRequest_Interface gri = retrofit.create(MsgDetailRepBean.GetRequest_Interface.class);
        Call<MsgDetailRepBean> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void getMyVideo(String token, MyVideoReqBean bean, Callback<MyVideoRepBean> callback){
        MyVideoRepBean.GetRequest_Interface gri = retrofit.create(MyVideoRepBean.GetRequest_Interface.class);
        Call<MyVideoRepBean> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

    public void authId(String token, AuthReqBean bean, Callback<AuthRepBean> callback){
        AuthRepBean.GetRequest_Interface gri = retrofit.create(AuthRepBean.GetRequest_Interface.class);
        Call<AuthRepBean> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }
    //获取APP相关信息
    public void loadAppStyle(String AppType, String width, Callback<LoadAppStyle> callback) {
        // Builds a bean from the app type and width strings and sends it without a token. Like the
        // SMS calls, it goes through an interface method named request.
        LoadAppStyle.GetRequest_Interface gri = retrofit.create(LoadAppStyle.GetRequest_Interface.class);
        LoadAppStyleBeans loadAppStyleBeans = new LoadAppStyleBeans();
        loadAppStyleBeans.setAppType(AppType);
        loadAppStyleBeans.setWidth(width);
        Call<LoadAppStyle> call = gri.request(loadAppStyleBeans);
        call.enqueue(callback);
    }

    /**
     * Sends the caller-built GetuiCidReqBean with the token. The reply arrives as a
     * GetuiCidRspBean.
     */
    public void uploadCid(String token, GetuiCidReqBean bean, Callback<GetuiCidRspBean> callback){
        GetuiCidReqBean.GetRequest_Interface gri = retrofit.create(GetuiCidReqBean.GetRequest_Interface.class);
        Call<GetuiCidRspBean> call = gri.getCall(token, bean);
        call.enqueue(callback);
    }

}
