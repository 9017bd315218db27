/*
 * Shows the signed-in user's profile as a list of label/value rows and sends taps on those rows to
 * editing or information screens. initView builds a label-to-position map from
 * AppConfig.mUserBeans, fills the inner CustomAdapter and attaches it to the list. refreshInfo
 * rewrites the name, username and phone rows whenever the shared user data changes. Head-image
 * picking asks for storage or camera permission under request code 2, and
 * onRequestPermissionsResult reopens the picker once every permission is granted. OnSuccess and
 * request code 1 in onActivityResult both fetch user info with the stored token, and the handle
 * callback stores the result and calls refreshInfo.
 */
package com.example.myzce.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.base.EsCommonWebActivity;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.zenbenia.ui.zce.TopSnackbarFactory;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.UserBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.image.ImageSelectorUtils;
import com.example.myzce.library.image.XCRoundImageView;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.google.android.material.snackbar.Snackbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/estarUIApi/quote/setting")
public class PersonalSettingActivity extends BaseActivity implements ImageSelectorUtils.HttpResult
{
    private static final String TAG = "PersonalSettingActivity";

    private Typeface tf = null;
    private CustomAdapter mCustomAdapter;
    private XCRoundImageView mHeadImage;
    private Snackbar mSnackBar;

    /**
     * Maps each row label to its list position. It is filled in initView, and refreshInfo reads
     * it, so refreshInfo depends on it already being filled.
     */
    private HashMap<String, Integer> mHashMap = new HashMap<>();
    /**
     * Shows the image picker and takes the chosen head image, receiving this activity as its
     * HttpResult listener.
     */
    private ImageSelectorUtils mHeadImg = new ImageSelectorUtils();

    @Override
    public int getContentView() {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void initView() {
        tf = Typeface.createFromAsset(getAssets(), "iconfont_zenbenia.ttf");
        BaseWebToolBar mWebToolBar = (BaseWebToolBar) findViewById(R.id.simple_toolbar);
        mWebToolBar.setGoBack();
        mWebToolBar.setMainTitle("个人中心");
        mWebToolBar.SetBottomLine(true);

        ListView mListView = (ListView) findViewById(R.id.list_view);
        mCustomAdapter = new CustomAdapter(this);

        // Without user data the adapter is never set on the list, so the screen stays empty and
        // the label map stays empty.
        if (null == AppConfig.mUserBeans.getData())
            return;
        // Positions must run from 0 without gaps, because the adapter's getCount is its map size
        // and getView looks rows up by position. Without the exchange flag: 姓名 0, 用户名 1, 电话 2,
        // 修改密码 3, 注销账号 4 (five rows). With getExchangeUser() equal to "Y", 部门 takes 2 and the last
        // three shift to 3, 4, 5 (six rows).
        int indexNumber = 2;
        mHashMap.put("姓名", 0);
        mHashMap.put("用户名", 1);

        if (AppConfig.mUserBeans.getData().getExchangeUser() != null
                && AppConfig.mUserBeans.getData().getExchangeUser().compareTo("Y") == 0) {
            indexNumber++;
            mHashMap.put("部门", 2);
        }
        mHashMap.put("电话",indexNumber++);
        mHashMap.put("修改密码", indexNumber++);
        mHashMap.put("注销账号", indexNumber++);

        if (AppConfig.mUserBeans.getData().getRealName() != null)
            mCustomAdapter.setData(mHashMap.get("姓名"), AppConfig.mUserBeans.getData().getRealName(), "姓名");
        else
            mCustomAdapter.setData(mHashMap.get("姓名"), "", "姓名");

        if (AppConfig.mUserBeans.getData().getUserName() != null)
            mCustomAdapter.setData(mHashMap.get("用户名"), AppConfig.mUserBeans.getData().getUserName(), "用户名");
        else
            mCustomAdapter.setData(mHashMap.get("用户名"), "", "用户名");

        if (AppConfig.mUserBeans.getData().getExchangeUser() != null
                && AppConfig.mUserBeans.getData().getExchangeUser().compareTo("Y") == 0) {
            mCustomAdapter.setData(mHashMap.get("部门"), AppConfig.mUserBeans.getData().getDepartMent(), "部门");
        }

        if (AppConfig.mUserBeans.getData().getMobile() != null) {
            mCustomAdapter.setData(mHashMap.get("电话"), dealPhone(AppConfig.mUserBeans.getData().getMobile()), "电话");
        } else {
            mCustomAdapter.setData(mHashMap.get("电话"), "", "电话");
        }
        // The password row shows a fixed mask rather than any stored value.
        mCustomAdapter.setData(mHashMap.get("修改密码"), "******", "修改密码");
        mCustomAdapter.setData(mHashMap.get("注销账号"), "", "注销账号");

        mListView.setAdapter(mCustomAdapter);
    }

    /**
     * Masks characters 4 to 7 of a phone string of at least 11 characters: "13812345678" becomes
     * "138" + "****" + "5678" = "138****5678". Shorter, empty or null input is returned unchanged.
     */
    private String dealPhone(String phone)
    {
        if(!TextUtils.isEmpty(phone)&&phone.length()>=11){
           return  phone.substring(0,3)+"****"+phone.substring(7);
        }
        return phone;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        refreshInfo();
    }

    /**
     * Only overwrites fields that are non-null, so a missing value leaves whatever the row already
     * shows. The 部门 row is not touched here.
     */
    public void refreshInfo() {

        if (null == AppConfig.mUserBeans.getData())
            return;

        if (AppConfig.mUserBeans.getData().getUserName() != null)
            mCustomAdapter.setData(mHashMap.get("用户名"), AppConfig.mUserBeans.getData().getUserName(), "用户名");
        if (AppConfig.mUserBeans.getData().getRealName() != null)
            mCustomAdapter.setData(mHashMap.get("姓名"), AppConfig.mUserBeans.getData().getRealName(), "姓名");
        if (AppConfig.mUserBeans.getData().getMobile() != null) {
            mCustomAdapter.setData(mHashMap.get("电话"), dealPhone(AppConfig.mUserBeans.getData().getMobile()), "电话");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = new ArrayList<>();
        // Request code 1 reloads user info from the server with the stored token, and the reply
        // lands in handle.
        if (requestCode == 1) {
            HttpInterface.getInstance().requestUserInfo("Bearer " + EsSPHelper.getToken(), handle);
        }
        else if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            // Only the first selected item is used; its cropped path is passed to updateHeadImg
            // with this activity as the result listener.
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0)
                mHeadImg.updateHeadImg(this, selectList.get(0).getCutPath(), mHeadImage, this);
        }
    }

    /**
     * Shared by every user-info request. A null body or a non-zero code is dropped without any
     * message, while a transport failure shows an error dialog.
     */
    private Callback<UserBeans> handle = new Callback<UserBeans>() {
        @Override
        public void onResponse(Call<UserBeans> call, Response<UserBeans> response) {
            if (null == response.body() || 0 != response.body().getCode()) {
                return;
            }
            // Replaces the shared user data first so that refreshInfo reads the new values.
            AppConfig.mUserBeans.setData(response.body().getData());
           refreshInfo();
        }

        @Override
        public void onFailure(Call<UserBeans> call, Throwable t) {
            AppManager.getAppManager().showErrorDialog(PersonalSettingActivity.this, "提示", "获取用户信息失败", null);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission hint banner is dismissed whatever the outcome.
        hideSnackBar();
        switch (requestCode) {
            case 2: {
                // One denied permission ends handling without reopening the picker. An empty
                // result array passes this loop, so the picker opens.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                mHeadImg.showPop(this, this,true,1,0,null,null);
            }
        }
    }

    /**
     * Nulls the field after dismissing, so the next showSnackBar builds a new banner with its own
     * title and text instead of reusing the old one.
     */
    private void hideSnackBar()
    {
        if(mSnackBar != null) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
    }

    @Override
    public void OnSuccess() {
        // After updateHeadImg reports success, user info is fetched again so the shared data and
        // the rows match the server.
        HttpInterface.getInstance().requestUserInfo("Bearer " + EsSPHelper.getToken(), handle);
    }

    @Override
    public void OnFail() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the rows on return to this screen, since another screen may have changed the
        // shared user data that getView reads.
        if (mCustomAdapter != null)
            mCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps two maps keyed by position: one holds the value text and one holds the row label. Both
     * are written together in setData, so they always have the same keys.
     */
    public class CustomAdapter extends BaseAdapter {
        private Context mContext;
        private HashMap<Integer, String> mHashMap;
        private HashMap<Integer, String> mNameHashMap;

        public CustomAdapter(Context context) {
            mContext = context;
            mHashMap = new HashMap<Integer, String>();
            mNameHashMap = new HashMap<Integer, String>();
        }

        /**
         * Writing an existing position replaces its value and label rather than adding a row. Each
         * call notifies the list to redraw.
         */
        public void setData(int position, String data, String name) {
            mHashMap.put(position, data);
            mNameHashMap.put(position, name);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mHashMap.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void clear() {
            notifyDataSetChanged();
        }

        /**
         * Opens the image picker. When it reports a missing permission, the matching permissions
         * are requested under code 2 and a top banner explains why, until
         * onRequestPermissionsResult hides it.
         */
        public void showPicSelect() {
            mHeadImg.showPop(PersonalSettingActivity.this, PersonalSettingActivity.this, true, 1, 0, null, new ImageSelectorUtils.PermissionRequestHandler() {
                @Override
                public void onNeedStoragePermission() {
                    PermissionChecker.requestPermissions(PersonalSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    showSnackBar(getString(R.string.permission_storage_title), getString(R.string.permission_storage_content));
                }
                @Override
                public void onNeedCameraPermission()
                {
                    PermissionChecker.requestPermissions(PersonalSettingActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                    showSnackBar(getString(R.string.permission_camera_title), getString(R.string.permission_camera_content));
                }
            });
        }

        /**
         * Keeps one banner at a time; while one exists, it is shown again with its original text.
         */
        private void showSnackBar(String title,String content)
        {
            if(mSnackBar == null) {
                mSnackBar = TopSnackbarFactory.create(PersonalSettingActivity.this, title, content);
            }
            mSnackBar.show();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_setting, parent, false);
                holder = new ViewHolder();
                holder.tips = (TextView) convertView.findViewById(R.id.tips);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.goback = (TextView) convertView.findViewById(R.id.go_back);
                holder.image = (XCRoundImageView) convertView.findViewById(R.id.image);
                holder.authState = convertView.findViewById(R.id.auth_mask);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled row views keep state from earlier rows, so the auth mask and the arrow are
            // reset before each bind.
            holder.authState.setVisibility(View.GONE);
            holder.goback.setText("");
            // Read at bind time and captured by the click listener below.
            String authState = AppConfig.mUserBeans.getData().getRealNameState();
            holder.tips.setText(mNameHashMap.get(position));
            holder.name.setText(mHashMap.get(position));
            if (mNameHashMap.get(position).compareTo("姓名") == 0
                    || mNameHashMap.get(position).compareTo("部门") == 0
                    || mNameHashMap.get(position).compareTo("电话") == 0
                    || mNameHashMap.get(position).compareTo("用户名") == 0) {
                // display-only rows: no arrow
            }
            else if(mNameHashMap.get(position).compareTo("实名认证") == 0 && !TextUtils.isEmpty(authState) && authState.equals("Y"))
            {
                // When the real-name state is "Y", the 实名认证 row shows the verified mask and gets
                // no arrow.
                holder.authState.setVisibility(View.VISIBLE);
            }
            else {
                // Every other row gets the arrow glyph, drawn with the icon font loaded in
                // initView.
                holder.goback.setTypeface(tf);
                holder.goback.setText(R.string.action_bar_rightgoback);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read back from the clicked view's holder, so dispatch follows
                    // the text the row currently shows.
                    ViewHolder holder = (ViewHolder) v.getTag();
                    if (holder.tips.getText().toString().compareTo("头像") == 0) {
                    } else if (holder.tips.getText().toString().compareTo("实名认证") == 0 ) {
                        // Opens the verification screen if the state captured at bind time is
                        // empty or the current state is anything other than "Y".
                        if (TextUtils.isEmpty(authState) || !AppConfig.mUserBeans.getData().getRealNameState().equals("Y")) {
                        AppRoutingTable.startAuthenticationActivity(PersonalSettingActivity.this);
                        }
                    } else if (holder.tips.getText().toString().compareTo("用户名") == 0) {
                    } else if (holder.tips.getText().toString().compareTo("邮箱") == 0) {
                        AppRoutingTable.startDetialActivity(PersonalSettingActivity.this, getString(R.string.change_mail), "完成", false, holder.name.getText().toString());
                    } else if (holder.tips.getText().toString().compareTo("电话") == 0) {
                    } else if (holder.tips.getText().toString().compareTo("修改密码") == 0) {
                        AppRoutingTable.startDetialActivity(PersonalSettingActivity.this, getString(R.string.change_pass), "提交", true, holder.name.getText().toString());
                    } else if (holder.tips.getText().toString().compareTo("注销账号") == 0)
                    {
                        // Opens the shared web screen, passing the title and the account-logoff
                        // URL as extras.
                        Intent intent = new Intent(PersonalSettingActivity.this, EsCommonWebActivity.class);
                        intent.putExtra("title", "郑商所账号注销说明");
                        intent.putExtra("url", EsWebUrlData.getZceAccountLogoffUrl());
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tips;
            TextView name;
            TextView goback;
            TextView authState;
            XCRoundImageView image;
        }
    }
}
