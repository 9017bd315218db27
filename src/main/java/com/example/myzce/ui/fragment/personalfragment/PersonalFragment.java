/*
 * Shows the logged-in user's profile page: the name and avatar, a friend entry with an unread
 * badge, a horizontal row of function shortcuts, and a child message-list fragment. initView wires
 * the views and the collapsing app bar. It then calls initFragments, which attaches the message
 * fragment and calls refreshUrl. refreshUrl fetches user info and friend reminders over HTTP. A
 * user-info reply with code 0 is stored in the shared AppConfig.mUserBeans and drawn by
 * refreshUserInfo. The fragment registers on the default EventBus in initView and unregisters in
 * onDestroy. An event with action 1003 reloads the message list and, while logged in, uploads the
 * push client id.
 */
package com.example.myzce.ui.fragment.personalfragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.data.GetuiCidReqBean;
import com.example.myzce.data.GetuiCidRspBean;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.MsgRemindBeans;
import com.example.myzce.data.UserBeans;
import com.example.myzce.data.UserData;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.callback.AppBarStateChangeListener;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.library.image.ImageSelectorUtils;
import com.example.myzce.library.image.XCRoundImageView;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.widget.BadgeView;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalFragment extends BaseLazyFragment {
    private final static String TAG = "PersonalFragment";
    private View mParentView = null;
    private MainActivity mActivity;
    private TextView mPersonalSetting = null;
    private TextView mPersonalBack = null;
    private XCRoundImageView mPersonImage = null;
    private TextView mPersonName = null;

    private TextView mExchangePersonName = null;
    private View mFriendLayout = null;
    private ImageView mFriendImage = null;
    private TextView mFriendText = null;
    private BadgeView mFriendBadgeView = null;

    private TabLayout mTabLayout = null;
    private ArrayList<String> mTabTitle = new ArrayList<>();
    private Typeface tf = null;
    private int mTabCurPosition = 0;
    /**
     * Child fragments in order. Index 0 is the MyMsgFragment that OnEvent casts back, so the list
     * is filled only after initView has run initFragments.
     */
    private ArrayList<Fragment> fragments;
    ImageSelectorUtils mImgUtils = new ImageSelectorUtils();
    private RecyclerView mRecyclerView;
    private View mRecyclerLayout = null;
    private ImageView mLeftArrow;
    private ImageView mRightArrow;
    private PersonItemAdapter mAdapter;

    private RelativeLayout collapsedRl;//折叠的布局，头部
    private AppBarLayout appBarLayout;
    private TextView collapsedBarUserName;

    /**
     * Starts false. The first onFragmentVisibleChange call only flips it, so that call sends no
     * request.
     */
    private boolean isFirst = false;

    private ViewPager msgViewPager;

    /**
     * Reminder type passed to getMsgRemind in refreshUrl. Its reply turns the friend badge on or
     * off.
     */
    public final String MSG_REMIND_FRIEND = "Friend";

    /**
     * Holds the app bar height from the first offset callback that reads a non-zero height. A
     * value of 0 means it has not been read yet.
     */
    private int appbarHeight = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity, or attaching throws ClassCastException.
        // The reference is cleared again in onDetach.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_personal;
    }


    @Override
    public void initListener() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        setUserVisibleHint(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so that unregister is only called when initView has registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The first call is consumed without a request. Later calls that report visible fetch
        // again with isFirst false. The first showing is handled by onFragmentFirstVisible.
        if (!isFirst) {
            isFirst = true;
            return;
        }
        if (isVisible) {
            refreshUrl(false);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        refreshUrl(true);
    }

    @Override
    public void initView(View view) {
        // Guarded because EventBus throws if the same subscriber registers twice, for example when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mParentView = view;
        // Icon font loaded from assets. It is applied to the back and setting labels below and to
        // the collapsed user name in refreshUserInfo.
        tf = Typeface.createFromAsset(mActivity.getAssets(), "iconfont.ttf");

        mPersonalBack = view.findViewById(R.id.personal_back);
        // Going back means switching the main activity to tab 0.
        mPersonalBack.setOnClickListener(v -> AppConfig.getMainActivity().changeTabPosition(0));

        collapsedBarUserName = view.findViewById(R.id.collapsed_user_name);
        TextPaint collapsedPaint = collapsedBarUserName.getPaint();
        collapsedPaint.setFakeBoldText(true);

        //设置图标
        mPersonalSetting = view.findViewById(R.id.personal_setting);
        collapsedRl = view.findViewById(R.id.collapsed_rl);//折叠的头布局
        appBarLayout = view.findViewById(R.id.app_bar);//appBar

        mPersonImage = (XCRoundImageView) view.findViewById(R.id.personal_pic);
        mExchangePersonName = view.findViewById(R.id.exchange_personal_name);
        mPersonName = view.findViewById(R.id.personal_name);
        mRecyclerLayout = view.findViewById(R.id.recycler_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Caps a fling on the shortcut row at 10 * 1000 = 10000 pixels per second.
        setMaxFlingVelocity(mRecyclerView, 10 * 1000);

        //设置生效
        mPersonalBack.setTypeface(tf);
        mPersonalBack.setText(R.string.action_bar_goback);
        mPersonalSetting.setTypeface(tf);
        mPersonalSetting.setText(R.string.action_bar_setting);

        mPersonalSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRoutingTable.startSystemnActivity(mActivity);
            }
        });
        mPersonImage.setImageResource(R.drawable.me);

        mPersonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRoutingTable.startPersonnalActivity(mActivity);
            }
        });

        //好友
        mFriendLayout = view.findViewById(R.id.friend_layout);
        // Hidden until refreshUserInfo finds an exchange user, which makes it VISIBLE. Any other
        // user makes it GONE.
        mFriendLayout.setVisibility(View.INVISIBLE);
        mFriendImage = view.findViewById(R.id.friend_view);
        mFriendText = view.findViewById(R.id.friend_text);
        TextPaint textPaint = mFriendText.getPaint();
        textPaint.setFakeBoldText(true);

        mFriendBadgeView = new BadgeView(getContext());
        mFriendBadgeView.setBadgeType(0).setBadgeOverlap(false)
                .setBadgeMargins(10, 0, 0, 0);
        mFriendBadgeView.bindToTargetView(mFriendText);

        // Starts hidden. refreshUrl enables it only when the friend-reminder reply has code 0. A
        // tap hides it again before the friend page opens.
        mFriendBadgeView.setBadgeEnable(false);

        mFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFriendBadgeView.setBadgeEnable(false);
                AppRoutingTable.startEsWebActivity(mActivity, AppConstant.FriendUrl, 1);
            }
        });

        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.drawable.friends);
        mFriendImage.setImageDrawable(drawable);


        //创建Fragment
        initFragments();
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state,
                                       int verticalOffset) {
                // Maps collapse distance to opacity. An offset of -40 gives 40 * 255 / 100 = 102.
                // Any offset past 100 px is capped at 255, so after 100 px the collapsed header is
                // opaque white with black name text.
                int alpha = Math.abs(verticalOffset) * 255 / 100;//offset从0-最大值，最大值除以100
                if (alpha > 255)
                    alpha = 255;
                collapsedRl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                collapsedBarUserName.setTextColor(Color.argb(alpha, 0, 0, 0));

                if (appbarHeight == 0) {
                    // Read inside the listener because the height is known only after layout. A
                    // zero reading is tried again on the next callback.
                    appbarHeight = appBarLayout.getHeight();
                }


            }
        });
    }

    /**
     * Puts the message fragment into the list and the container, then requests user info right
     * after view creation. onFragmentFirstVisible sends its own request as well.
     */
    private void initFragments() {
        //把Fragment添加到List集合里面
        fragments = new ArrayList<>();

        // After rotation or process restore the child manager already holds the restored list.
        MyMsgFragment myMsgFragment = (MyMsgFragment) getChildFragmentManager().findFragmentById(R.id.msg_container);
        if (myMsgFragment == null) {
            myMsgFragment = new MyMsgFragment();
            // commit is asynchronous, so the fragment is in the list before it is attached to the
            // container.
            getChildFragmentManager().beginTransaction().add(R.id.msg_container, myMsgFragment).commit();
        }
        fragments.add(myMsgFragment);
        refreshUrl(true);
    }

    //刷新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(MessageEvent messageEvent) {
        // 1003 is the only action handled. The cast assumes initFragments has already put
        // MyMsgFragment at index 0.
        if (messageEvent.getAction() == 1003) {
            MyMsgFragment myMsgFragment = (MyMsgFragment) fragments.get(0);
            myMsgFragment.refreshList();

            if (AppConfig.getLogin()) {
                // The push id is uploaded on every 1003 event while logged in, not only the first.
                sendGetuiCid();
            }
        }
    }

    // 上传个推cid
    private void sendGetuiCid() {
        LoginRspBeans accountInfo = EsSPHelper.getLoginInfo();
        PushClientInfo pushClientInfo = EsDataApi.getPushInfo();

        // Nothing is sent unless both the saved login data and the push client info exist.
        if (accountInfo == null || pushClientInfo == null) {
            return;
        }

        UserData data = accountInfo.getData();

        GetuiCidReqBean getuiCidReqBean = new GetuiCidReqBean();
        getuiCidReqBean.setCIDCode(pushClientInfo.getCID());
        getuiCidReqBean.setPhoneVersion("android");

        // Uses the same Bearer scheme as refreshUrl, but the token comes from the saved login data
        // rather than EsSPHelper.getToken.
        String access_token = "Bearer " + data.getAccessToken();
        HttpInterface
                .getInstance()
                .uploadCid(access_token, getuiCidReqBean, new Callback<GetuiCidRspBean>() {
                    @Override
                    public void onResponse(Call<GetuiCidRspBean> call, Response<GetuiCidRspBean> response) {
                        // The reply is only logged and a failure is ignored, so the next 1003
                        // event simply sends the id again.
                        if (response.body() != null) {
                            Log.d(TAG, "msg: " + response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetuiCidRspBean> call, Throwable t) {

                    }
                });
    }


    /**
     * Builds the tab view for the title at position. Pressed: title-coloured text over a filled
     * rect. Unpressed: grey text with the rect removed from layout. Inflation uses mTabLayout as
     * the parent without attaching, so that field has to be set first.
     */
    private View makeTabView(int position, boolean pressed) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_tabitem, mTabLayout, false);

        TextView mTabText = view.findViewById(R.id.tab_title);
        TextView tabRect = view.findViewById(R.id.tab_rect);

        TextPaint textPaint = mTabText.getPaint();
        textPaint.setFakeBoldText(true);
        mTabText.setText(mTabTitle.get(position));

        mTabText.setText(mTabTitle.get(position));

        if (pressed) {
            int color = getContext().getColor(R.color.TabPressBackColor);
            mTabText.setTextColor(getContext().getColor(R.color.toolbarTitleColor));
            tabRect.setBackgroundColor(color);
        } else {
            mTabText.setTextColor(getContext().getColor(R.color.SearchHintColor));
            tabRect.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Swaps the tab's custom view for a newly built one in the pressed or unpressed style. It
     * returns early for a null tab, no tab at that position, or a tab without a custom view. The
     * old view is detached from its parent before the new one is set.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isPressed) {
        if (tab == null) {
            return;
        }

        int position = tab.getPosition();

        if (mTabLayout.getTabAt(position) == null) {
            return;
        }

        View tabView = mTabLayout.getTabAt(position).getCustomView();
        if (tabView == null)
            return;

        ViewParent parent = tabView.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(tabView);

        tab.setCustomView(makeTabView(position, isPressed));
    }


    /**
     * Draws AppConfig.mUserBeans into the header. Nothing happens when logged out or when no data
     * is cached. An exchange user gets the exchange name view, the friend entry and the shortcut
     * row. Any other flag, a null flag or a null user name gets the plain name view with the
     * friend entry and row hidden.
     */
    public void refreshUserInfo(boolean isFirst) {
        boolean hasLogin = AppConfig.getLogin();
        if (!hasLogin) {
            return;
        }
        if (AppConfig.mUserBeans.getData() == null) {
            return;
        }
        if (AppConfig.mUserBeans.getData().getUserName() != null) {
            String exchange = AppConfig.mUserBeans.getData().getExchangeUser();
            if (exchange != null) {
                // compareTo returns 0 only for exactly "Y". Values such as "y" or "N" fall through
                // to the plain view.
                if (AppConfig.mUserBeans.getData().getExchangeUser().compareTo("Y") == 0) {
                    mPersonName.setVisibility(View.INVISIBLE);
                    mExchangePersonName.setVisibility(View.VISIBLE);
                    TextPaint textPaint = mExchangePersonName.getPaint();
                    textPaint.setFakeBoldText(true);
                    mExchangePersonName.setText(AppConfig.mUserBeans.getData().getUserName());
                    collapsedBarUserName.setTypeface(tf);
                    collapsedBarUserName.setText(AppConfig.mUserBeans.getData().getUserName());

                    //好友
                    mFriendLayout.setVisibility(View.VISIBLE);
                    mRecyclerLayout.setVisibility(View.VISIBLE);

                    List<UserData.AccountInfo> accountList = AppConfig.mUserBeans.getData().getFunctionList();
                    if (accountList != null) {
                        //不显示通讯录
                        List<UserData.AccountInfo> data = new ArrayList<>();
                        for (UserData.AccountInfo item : accountList) {
                            if (item != null && !item.getFunName().equals("通讯录")) {
                                data.add(item);
                            }
                        }

                        // Arrows and scroll tracking are set up only when more than five shortcuts
                        // remain after filtering.
                        if (data.size() > 5) {

                            mLeftArrow = mParentView.findViewById(R.id.left_arrow);
                            mRightArrow = mParentView.findViewById(R.id.right_arrow);
                            mLeftArrow.setImageResource(R.drawable.right_arrow);
                            mRightArrow.setImageResource(R.drawable.left_arrow);
                            // The row starts at its beginning, so only mLeftArrow is shown at
                            // first.
                            mLeftArrow.setVisibility(View.VISIBLE);
                            mRightArrow.setVisibility(View.GONE);

                            // Replaces any listener set by an earlier refresh, since only one
                            // listener is held.
                            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                boolean isSlidingToLast = false;

                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    // Example with 8 shortcuts: a right swipe that ends with item
                                    // 7 fully visible shows mRightArrow and hides mLeftArrow. Back
                                    // at the start, with item 4 as the last fully visible, the
                                    // reverse happens. Anywhere in between, both show.
                                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    // 当不滚动时
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // 获取最后一个完全显示的 item position
                                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                                        // 判断是否滚动到底部
                                        if (lastVisibleItem == (manager.getItemCount() - 1) && isSlidingToLast) {
                                            mRightArrow.setVisibility(View.VISIBLE);
                                            mLeftArrow.setVisibility(View.INVISIBLE);
                                        } else if (lastVisibleItem == 4) {
                                            mRightArrow.setVisibility(View.INVISIBLE);
                                            mLeftArrow.setVisibility(View.VISIBLE);
                                        } else {
                                            mRightArrow.setVisibility(View.VISIBLE);
                                            mLeftArrow.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // dx>0 则表示右滑, dx<0 表示左滑, dy<0 表示上滑, dy>0 表示下滑
                                    if (dx > 0) {
                                        // Keeps only the direction of the latest scroll step. A dx
                                        // of 0 counts as not sliding toward the end.
                                        isSlidingToLast = true;
                                    } else {
                                        isSlidingToLast = false;
                                    }

                                }
                            });
                        }


                        // Keys are positions 0 to size - 1 of the filtered list, so the adapter
                        // gets the shortcuts in their original order, with the dropped entry
                        // closed up.
                        HashMap<Integer, UserData.AccountInfo> map = new HashMap<>();
                        for (int i = 0; i < data.size(); i++) {
                            map.put(i, data.get(i));
                        }


                        // A new adapter is built on every refresh and replaces the old one.
                        mAdapter = new PersonItemAdapter(mContext, mActivity, map);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } else {
                    mExchangePersonName.setVisibility(View.INVISIBLE);
                    mPersonName.setVisibility(View.VISIBLE);
                    //不显示好友
                    mFriendLayout.setVisibility(View.GONE);
                    mRecyclerLayout.setVisibility(View.GONE);

                    TextPaint textPaint = mPersonName.getPaint();
                    textPaint.setFakeBoldText(true);
                    mPersonName.setText(AppConfig.mUserBeans.getData().getUserName());
                    collapsedBarUserName.setTypeface(tf);
                    collapsedBarUserName.setText(AppConfig.mUserBeans.getData().getUserName());
                }
            } else {
                mExchangePersonName.setVisibility(View.INVISIBLE);
                mPersonName.setVisibility(View.VISIBLE);
                //不显示好友
                mFriendLayout.setVisibility(View.GONE);
                mRecyclerLayout.setVisibility(View.GONE);

                TextPaint textPaint = mPersonName.getPaint();
                textPaint.setFakeBoldText(true);
                mPersonName.setText(AppConfig.mUserBeans.getData().getUserName());
                collapsedBarUserName.setTypeface(tf);
                collapsedBarUserName.setText(AppConfig.mUserBeans.getData().getUserName());
            }
        }
        // Reached for any cached data after the name branches. A null head URL keeps the current
        // image, which starts as the drawable me.
        if (AppConfig.mUserBeans.getData().getHeadUrl() != null) {
            Glide.with(this).load(AppConfig.mUserBeans.getData().getHeadUrl()).into(mPersonImage);
        }
    }

    /**
     * Handles two request codes. A picture-selector result uploads the first picked image as the
     * new avatar. A return from the personal page redraws the header from the cached user data
     * without a new request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult "+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        List<String> selectHeadImgList = new ArrayList<String>();
        //更换头像
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            // Only the first picked item's compressed file is used. An empty selection changes
            // nothing.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                mImgUtils.updateHeadImg(mActivity, selectList.get(0).getCompressPath(), mPersonImage, null);
            }
        } else if (AppRoutingTable.Person_Res_Code == requestCode) {
            //刷新数据
            refreshUserInfo(false);
        }
    }

    /**
     * Sends two independent requests with the same Bearer token, and their replies can arrive in
     * either order. The user-info request refreshes the cache and header as described below, and
     * its failure shows an error dialog. The friend-reminder request turns the badge on or off,
     * and its failure leaves the badge as it is.
     */
    public void refreshUrl(boolean isFirst) {
        Callback<UserBeans> callback = new Callback<UserBeans>() {
            @Override
            public void onResponse(Call<UserBeans> call, Response<UserBeans> response) {
                if (response.body() != null) {
                    // Only code 0 replaces the cached user data. Any other code or a null body
                    // leaves the screen unchanged. A fragment no longer attached only keeps the
                    // data; the screen is refreshed again when it is shown.
                    if (response.body().getCode() == 0) {
                        AppConfig.mUserBeans.setData(response.body().getData());
                        if (isAdded()) {
                            refreshUserInfo(isFirst);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBeans> call, Throwable t) {
                AppManager.getAppManager().showErrorDialog(mActivity, "提示", "获取用户信息失败", null);
            }
        };
        String access_token = "Bearer " + EsSPHelper.getToken();
        HttpInterface.getInstance().requestUserInfo(access_token, callback);

        Callback<MsgRemindBeans> msgRemindCallback = new Callback<MsgRemindBeans>() {
            @Override
            public void onResponse(Call<MsgRemindBeans> call, Response<MsgRemindBeans> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        // Any code other than 0 hides the badge. A null body leaves the badge
                        // unchanged.
                        mFriendBadgeView.setBadgeEnable(true);
                    } else {
                        mFriendBadgeView.setBadgeEnable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<MsgRemindBeans> call, Throwable t) {
            }
        };
        HttpInterface.getInstance().getMsgRemind(access_token, MSG_REMIND_FRIEND, msgRemindCallback);
    }

    //设置最大滑动速度，防止滑动太快
    private void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // The field is looked up on the runtime class, so it must be declared on that exact
            // class and not on a superclass. If the lookup or the write fails, the stack trace is
            // printed and the default fling speed stays.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
