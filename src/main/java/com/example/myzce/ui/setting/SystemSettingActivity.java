/*
 * Shows the settings screen: a list of navigation rows backed by a fixed label array, plus an exit
 * row that logs the user out. initView loads the icon font, sets up the toolbar, attaches the
 * inner CustomAdapter and wires the exit button. Taps on list rows are dispatched by their label
 * text to AppRoutingTable screens.
 */
package com.example.myzce.ui.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.widget.SwitchButton;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;

@Route(path = "/estarUIApi/quote/systemsetting")
public class SystemSettingActivity extends BaseActivity
{
    private Typeface tf = null;
    private CustomAdapter mCustomAdapter;

    BaseWebToolBar mWebToolBar = null;
    private ListView mListView = null;
    private RelativeLayout mExit = null;

    @Override
    public void initView() {
        // The icon font is loaded before the adapter is attached, because getView sets it on every
        // row's arrow text.
        tf = Typeface.createFromAsset(getAssets(), "iconfont_zenbenia.ttf");
        mWebToolBar = (BaseWebToolBar) findViewById(R.id.simple_toolbar);
        mWebToolBar.setGoBack();
        mWebToolBar.setMainTitle("设置");
        mWebToolBar.SetBottomLine(true);

        mListView = (ListView) findViewById(R.id.list_view);
        mCustomAdapter = new CustomAdapter(this);
        mListView.setAdapter(mCustomAdapter);

        mExit = (RelativeLayout) findViewById(R.id.exit);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // 重设Home界面数据
                FragmentFactory.getInstance().getHomeFragment().saveData("");

                // The main activity is switched to login before the login flag and token are
                // cleared. finish() comes last, so this screen closes only after the logged-in
                // state is reset.
                AppConfig.getMainActivity().JumpToLoginFragment();
                AppConfig.setLogin(false);
                EsSPHelper.setToken("");
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initListener() {

    }

    public class CustomAdapter extends BaseAdapter {
        /**
         * Row labels also serve as dispatch keys: a click matches them with contains against the
         * clicked row's text.
         */
        private static final String BIND_PHONE = "绑定手机号";
        private static final String PERSONAL_CENTER = "个人中心";
        private static final String ABOUT = "关于";

        private Context mContext;
        private String[] mArray;

        public CustomAdapter(Context context) {
            mContext = context;
            // Row count and order come from this array: getCount returns its length and getView
            // indexes it by position.
            mArray = new String[]{BIND_PHONE,PERSONAL_CENTER};
        }

        public void setData(int position, String data, String name) {
        }

        @Override
        public int getCount() {
            return mArray.length;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Removes nothing; it only asks the list to redraw.
         */
        public void clear() {
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            // Row views are inflated once and then reused, with their holder kept in the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_setting, parent, false);
                holder = new ViewHolder();
                holder.tips = (TextView) convertView.findViewById(R.id.tips);
                holder.goback = (TextView) convertView.findViewById(R.id.go_back);
                holder.mButton = (SwitchButton) convertView.findViewById(R.id.switch_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tips.setText(mArray[position]);
            // The switch widget in the row layout is hidden but still takes up its space, and
            // every row shows the arrow glyph from the icon font.
            holder.mButton.setVisibility(View.INVISIBLE);
            holder.goback.setTypeface(tf);
            holder.goback.setText(R.string.action_bar_rightgoback);
            convertView.setOnClickListener(v -> {
                ViewHolder clickedHolder = (ViewHolder) v.getTag();
                String mTips = clickedHolder.tips.getText().toString();
                // A row with an empty label does nothing when tapped.
                if(TextUtils.isEmpty(mTips))
                    return;
                if (mTips.contains(BIND_PHONE)) {
                    // The bind-phone screen receives the current bind data, serialized to a JSON
                    // string with fastjson.
                    AppRoutingTable.startLoginOtherActivity(SystemSettingActivity.this, JSON.toJSONString(AppConfig.getWxBindBean()));
                } else if (mTips.contains(PERSONAL_CENTER)) {
                    AppRoutingTable.startPersonnalActivity(SystemSettingActivity.this);
                } else if (mTips.contains(ABOUT)) {
                    AppRoutingTable.startAboutActivity(SystemSettingActivity.this);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tips;
            TextView goback;
            SwitchButton mButton;
        }
    }
}
