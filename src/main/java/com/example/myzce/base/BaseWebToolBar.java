/*
 * Runs a web-page toolbar that inflates a fixed row of text buttons and titles, hides most of
 * them, and turns parts back on from a ToolBarBeans config through setToolBarSetting. Two
 * WebViewRefreshHandle objects back a two-title layout: the left title shows the first page, the
 * right title the second, and mNowHandle tracks which page receives back and edit clicks. Back and
 * close clicks finish the hosting activity, but back does so only when the current page cannot go
 * back. setWebViewRefreshHandle must run before a two-title config is applied, because
 * setRightTitle loads its URL through the second handle at once.
 */
package com.example.myzce.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.example.myzce.R;
import com.example.myzce.data.RedDotBarBeans;
import com.example.myzce.data.ToolBarBeans;
import com.example.myzce.library.popupwindow.CustomBottomDialog;
import com.example.myzce.library.popupwindow.CustomItem;
import com.example.myzce.library.popupwindow.OnItemClickListener;
import com.example.myzce.ui.widget.BadgeView;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;

import java.util.List;

public class BaseWebToolBar  extends Toolbar {

    /**
     * Extra pixels added to each side of the back button's hit rectangle; a 40x40 button gets a
     * 140x140 touch region.
     */
    private int mTouchArea = 50;
    private TextView mClostBtn;
    private TextView mGoBackBtn;
    private TextView mTxtLeftTitle;
    private TextView mTxtMiddleTitle;
    private TextView mTxtRightTitle;
    private TextView mStarBtn;
    private TextView mEditBtn;
    private TextView mShareButton;
    private TextView mMenuBtn;
    private TextView mTextBtn;

    private Context mContext = null;
    private Typeface tf = null;
    private View mToolBarView = null;

    private View mBottomLine = null;

    private View mBackMain = null;

    /**
     * The first handle belongs to the left title and the second to the right one; mNowHandle is
     * whichever is showing and receives goback and callEditJs.
     */
    private WebViewRefreshHandle mFirstHandle;
    private WebViewRefreshHandle mSecHandle;
    private WebViewRefreshHandle mNowHandle;


    /**
     * True means the next edit click starts editing; the edit listener clears it after the first
     * click, and only SetToolEidt sets it back.
     */
    private  boolean IsEdit  = true;

    /**
     * Set when the config's back type is 1, and read by setGoBack to draw the back button in
     * white.
     */
    private  boolean IsBkBlue  = false;

    private String mBookTitle;

    private BadgeView  leftRedDotView  =null;
    private BadgeView  rightRedDotView =null;

    /**
     * Flipped on every menu-button click; true means the next click cancels the dialog instead of
     * showing it.
     */
    private  boolean IsMenu = false;
    /**
     * Built on the first non-empty menu list and reused afterwards, so later menu lists do not
     * rebuild its items.
     */
    CustomBottomDialog dialog = null;

    boolean IsInit = true;
    public TextView getShareButton() {
        return mShareButton;
    }

    /**
     * Applies a whole config. The right-part value selects one button: 1 shows edit, 2 shows
     * finish, 3 shows share. Both 1 and 2 use the same view. One title goes in the middle; two
     * titles split into left and right.
     */
    public void setToolBarSetting(ToolBarBeans toolBarBeans,boolean IsWhiteBack){
        // Clear only empties texts; visibility set by earlier calls stays as it was.
        Clear();

        // 判断背景颜色
        if(toolBarBeans.getBackType() ==1)
        {
            IsBkBlue = true;
        }

        List<ToolBarBeans.Title> titleList = toolBarBeans.getTitle();
        // The back button is shown for every config, after IsBkBlue is set so its colour choice
        // can see it.
        setGoBack();

        // 显示closebtn
        setCloseBtn(toolBarBeans.getShowCloseButton());

        // 显示右部的左按钮
        setStarBtn(toolBarBeans.getShowLeftButtonOfRightPart() ==1?true: false);
        setEditBtn(toolBarBeans.getShowRightButtonOfRightPart() ==1?true: false);
        setShareButton(toolBarBeans.getShowRightButtonOfRightPart() ==3?true: false);
        setFinishBtn(toolBarBeans.getShowRightButtonOfRightPart() ==2?true: false);

        if (titleList !=null)
        {
            SetTitle(toolBarBeans.getTitle());
        }
        setMenuBtn(toolBarBeans.getMenu());

        SetBottomLine(toolBarBeans.getShowBottomLine());

        if(!IsWhiteBack)
        {
            // mToolBarView is this toolbar itself, because inflate was given this as root. For
            // example, "255,255,255,1" gives an opaque white background.
            mToolBarView.setBackgroundColor(StringToColor(toolBarBeans.getBackground().getBgColor()));
        }

        IsInit = false;
    }

    /**
     * Only ever shows the line; passing false leaves it in its current state.
     */
    public void SetBottomLine(boolean IsShowBottomLine){
        if(IsShowBottomLine){
            mBottomLine.setVisibility(View.VISIBLE);
        }
    }


	public void SetColorChange(int textColor){
    }

    /**
     * Callbacks into the page host. If goback returns false, the back button finishes the
     * activity.
     */
    public interface WebViewRefreshHandle{
        void callEditJs(boolean isEdit);
        void loadUrl(String url);
        void setVisible(int vis);
        void updateIndex();
        boolean goback();
    }

    /**
     * Every constructor funnels into this one, so init runs exactly once per instance.
     */
    public BaseWebToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseWebToolBar(Context context) {
        this(context, null);
    }

    public BaseWebToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    void Clear(){
        mGoBackBtn.setText("");
        mClostBtn.setText("");
        mTxtLeftTitle.setText("");
        mTxtMiddleTitle.setText("");
        mTxtRightTitle.setText("");
        mStarBtn.setText("");
        mShareButton.setText("");
        mMenuBtn.setText("");
        mEditBtn.setText("");
    }


    /**
     * Binds every child view by id and hides most of them; the plain text button and back-to-main
     * view keep their layout visibility.
     */
    private void init(Context context) {
        mContext = context;
        mToolBarView  = LayoutInflater.from(context).inflate(R.layout.item_web_bar, this);
        mGoBackBtn = (TextView) findViewById(R.id.action_bar_goback);
        mClostBtn = (TextView) findViewById(R.id.action_bar_close);
        mTxtLeftTitle = (TextView) findViewById(R.id.action_bar_lefttitle);
        mTxtMiddleTitle  = (TextView)findViewById(R.id.action_bar_title);
        mTxtRightTitle = (TextView) findViewById(R.id.action_bar_righttitle);
        mStarBtn = (TextView) findViewById(R.id.action_bar_star);
        mShareButton = (TextView) findViewById(R.id.action_bar_share);
        mMenuBtn = (TextView) findViewById(R.id.action_bar_menu);
        mEditBtn = (TextView) findViewById(R.id.action_bar_edit);
        mTextBtn = (TextView) findViewById(R.id.action_bar_text);
        mBottomLine = findViewById(R.id.bottomline);
        mBackMain = findViewById(R.id.action_back_main);

        mGoBackBtn.setVisibility(View.GONE);
        mClostBtn.setVisibility(View.GONE);
        mTxtLeftTitle.setVisibility(View.GONE);
        mTxtMiddleTitle.setVisibility(View.GONE);
        mTxtRightTitle.setVisibility(View.GONE);
        mStarBtn.setVisibility(View.GONE);
        mShareButton.setVisibility(View.GONE);
        mMenuBtn.setVisibility(View.GONE);
        mEditBtn.setVisibility(View.GONE);
        mBottomLine.setVisibility((View.GONE));

        // Loaded once and applied to each button before its text is set, so the string resources
        // render in this font.
        tf = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
        // Lets this ViewGroup's onDraw run; ViewGroups skip drawing by default.
        this.setWillNotDraw(false);

        // Badges are bound to the left and right titles but start disabled until
        // setRedDotVisibility turns them on.
        leftRedDotView = new BadgeView(mContext)
                .setBadgeType(0)
                .setBadgeOverlap(false)
                .setBadgeMargins(10, 0, 0, 0);
        leftRedDotView.bindToTargetView(mTxtLeftTitle);
        leftRedDotView.setBadgeEnable(false);

        rightRedDotView = new BadgeView(mContext)
                .setBadgeType(0)
                .setBadgeOverlap(false)
                .setBadgeMargins(10, 0, 0, 0);
        rightRedDotView.bindToTargetView(mTxtRightTitle);
        rightRedDotView.setBadgeEnable(false);
    }

    public void setGoBack(){
        // Deferred through a post so the hit rectangle is read after layout.
        expandTouchArea(mGoBackBtn, mTouchArea);
        mGoBackBtn.setTypeface(tf);
        mGoBackBtn.setVisibility(View.VISIBLE);
        mGoBackBtn.setText(R.string.action_bar_goback);

        if(IsBkBlue)
        {
            int iColor = ContextCompat.getColor(mContext,  R.color.white);
            mGoBackBtn.setTextColor(iColor);
        }

        // With no handle, a click finishes the activity. Otherwise the current page tries to go
        // back first, and the activity is finished only when it reports it could not.
        mGoBackBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mNowHandle!=null){
                    if (!mNowHandle.goback()){
                        Activity activity = AppManager.getActivityByContext(mContext);
                        if (activity != null){
                            activity.finish();
                        }
                    }
                }else{
                    Activity activity = AppManager.getActivityByContext(mContext);
                    if (activity != null){
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Unlike back, this skips the page history and finishes the activity directly.
     */
    public void setBackMainBtn(){
        mBackMain.setVisibility(View.VISIBLE);
        mBackMain.setOnClickListener(v->{
                Activity activity = AppManager.getActivityByContext(mContext);
                if (activity != null){
                    activity.finish();
                }
        });
    }

    /**
     * At the top, the back button and title turn white. After scrolling, the back button takes
     * TabPressBackColor and the title turns black.
     */
    public void scrollChangeToolbar(boolean is_top) {
        if(is_top) {
            int iColor = ContextCompat.getColor(mContext,  R.color.white);
            mGoBackBtn.setTextColor(iColor);
            mTxtMiddleTitle.setTextColor(iColor);
        } else {
            int iColor = ContextCompat.getColor(mContext,  R.color.TabPressBackColor);
            int iColorBlack = ContextCompat.getColor(mContext,  R.color.black);
            mGoBackBtn.setTextColor(iColor);
            mTxtMiddleTitle.setTextColor(iColorBlack);
        }
    }

    /**
     * Lists of any size other than 1 or 2 leave all titles untouched.
     */
    public  void SetTitle(List<ToolBarBeans.Title> titleList)
    {
        // 只有一个标题时显示中间标题，两个标题时分左右显示
        if(titleList.size() == 1)
        {
            setMainTitle(titleList.get(0));
        }
        else if (titleList.size() == 2) {
            setLeftTitle(titleList.get(0));
            setRightTitle(titleList.get(1));
        }
    }

    /**
     * The index arrives as a string; a non-numeric value throws NumberFormatException, and values
     * other than 0 and 1 change nothing. Badges are turned off by the cancel methods, which the
     * title clicks also call.
     */
    public void setRedDotVisibility(final RedDotBarBeans redDotBean){
          int index= Integer.parseInt(redDotBean.getIndex());
          if(index == 0 )
          {
              leftRedDotView.setBadgeEnable(true);
          }

          if(index == 1)
          {
              rightRedDotView.setBadgeEnable(true);
          }
    }

    public void cancelLeftRedDot(){
        leftRedDotView.setBadgeEnable(false);
    }

    public void cancelRightRedDot(){
        rightRedDotView.setBadgeEnable(false);
    }

    /**
     * The first handle starts as current, so the left page is the default target for back and
     * edit.
     */
    public void setWebViewRefreshHandle(WebViewRefreshHandle firstHandle, WebViewRefreshHandle secHandle){
        mFirstHandle = firstHandle;
        mSecHandle = secHandle;
        mNowHandle = firstHandle;
    }


    public void setCloseBtn(boolean isCanClose){
        if (isCanClose){
            mClostBtn.setTypeface(tf);
            mClostBtn.setVisibility(View.VISIBLE);
            mClostBtn.setText(R.string.action_bar_close);
            mClostBtn.getPaint().setFakeBoldText(true);//加粗
            mClostBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = AppManager.getActivityByContext(mContext);
                    if (activity != null){
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Starts in the chosen colour as the default tab. A click switches pages only when the title
     * has a URL and both the current and second handles are set. It then shows the first page,
     * makes it current, and clears the left badge.
     */
    public void setLeftTitle(ToolBarBeans.Title title){
        mTxtLeftTitle.setTypeface(tf);
        mTxtLeftTitle.setVisibility(View.VISIBLE);
        mTxtLeftTitle.setText(title.getTitle());
        mTxtLeftTitle.getPaint().setFakeBoldText(true);//加粗
        mTxtLeftTitle.setTextColor(StringToColor(title.getChosenFontColor()));
        mTxtLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (title.getUrl()!=null && mNowHandle!=null && mSecHandle!=null){
                    mFirstHandle.setVisible(View.VISIBLE);
                    mSecHandle.setVisible(View.GONE);
                    mNowHandle = mFirstHandle;
                    mTxtLeftTitle.setTextColor(StringToColor(title.getChosenFontColor()));
                    mTxtRightTitle.setTextColor(StringToColor(title.getNormalFontColor()));
                    cancelLeftRedDot();
                }
            }
        });
    }

    /**
     * Plain-text variant with a fixed resource colour and no click handling.
     */
    public void setMainTitle(String title){
        mTxtMiddleTitle.setTypeface(tf);
        mTxtMiddleTitle.setVisibility(View.VISIBLE);
        mTxtMiddleTitle.getPaint().setFakeBoldText(true);//加粗
        mTxtMiddleTitle.setTextColor(getResources().getColor(R.color.toolbarTitleColor));
        mTxtMiddleTitle.setText(title);
    }

    /**
     * Replaces whatever listener setEditBtn or setFinishBtn put on the same view.
     */
    public void setEditTitle(String title,final View.OnClickListener onClickListener){
        mEditBtn.setTypeface(tf);
        mEditBtn.setVisibility(View.VISIBLE);
        int iColor = ContextCompat.getColor(mContext,  R.color.TabPressBackColor);
        mEditBtn.setTextColor(iColor);
        mEditBtn.setText(title);
        mEditBtn.getPaint().setFakeBoldText(true);//加粗
        mEditBtn.setOnClickListener(onClickListener);
    }

    /**
     * Only sets the listener; setText is what makes this button visible.
     */
    public void setTextClickListener(final View.OnClickListener onClickListener){
        mTextBtn.setOnClickListener(onClickListener);
    }

    public void setText(String title){
        mTextBtn.setTypeface(tf);
        mTextBtn.setVisibility(View.VISIBLE);
        int iColor = ContextCompat.getColor(mContext,  R.color.TabPressBackColor);
        mTextBtn.setTextColor(iColor);
        mTextBtn.setText(title);
        mTextBtn.getPaint().setFakeBoldText(true);//加粗
    }

    public TextView getEditTitle() {
        return mEditBtn;

    }

    /**
     * Colour depends on whether the title is marked chosen. A click only recolours it and does not
     * switch pages.
     */
    public void setMainTitle(ToolBarBeans.Title title){
        mTxtMiddleTitle.setTypeface(tf);
        mTxtMiddleTitle.setVisibility(View.VISIBLE);
        mTxtMiddleTitle.setText(title.getTitle());
        mTxtMiddleTitle.getPaint().setFakeBoldText(true);//加粗

        if(title.getIsChosen())
        {
            mTxtMiddleTitle.setTextColor(StringToColor(title.getChosenFontColor()));
        }
        else
        {
            mTxtMiddleTitle.setTextColor(StringToColor(title.getNormalFontColor()));
        }

        mTxtMiddleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtMiddleTitle.setTextColor(StringToColor(title.getChosenFontColor()));
            }
        });

    }

    /**
     * The second page starts loading right away, so it is ready when the tab is picked. The title
     * starts in its normal colour; a click with a URL and second handle hides the first page,
     * makes the second current and clears the right badge.
     */
    public void setRightTitle(ToolBarBeans.Title title){
        mTxtRightTitle.setTypeface(tf);
        mTxtRightTitle.setVisibility(View.VISIBLE);
        mTxtRightTitle.setText(title.getTitle());
        mTxtRightTitle.getPaint().setFakeBoldText(true);//加粗
        mSecHandle.loadUrl(title.getUrl());
        mTxtRightTitle.setTextColor(StringToColor(title.getNormalFontColor()));
        mTxtRightTitle.setOnClickListener(v -> {
            if (title.getUrl()!=null && mSecHandle!=null){
                mFirstHandle.setVisible(View.GONE);
                mSecHandle.setVisible(View.VISIBLE);
                mNowHandle = mSecHandle;
                mTxtRightTitle.setTextColor(StringToColor(title.getChosenFontColor()));
                mTxtLeftTitle.setTextColor(StringToColor(title.getNormalFontColor()));
                cancelRightRedDot();
            }
        });
    }




    /**
     * Show-only: false leaves the button as it was.
     */
    public void setStarBtn(boolean isStarVisibility){
        if (isStarVisibility){
            mStarBtn.setTypeface(tf);
            mStarBtn.setVisibility(View.VISIBLE);
            mStarBtn.setText(R.string.action_bar_star);
        }
    }

    /**
     * Show-only as well; getShareButton lets callers attach the click behaviour.
     */
    public void setShareButton(boolean isShareVisibility){
        if (isShareVisibility){
            mShareButton.setTypeface(tf);
            mShareButton.setVisibility(View.VISIBLE);
            mShareButton.setText(R.string.action_bar_share);
        }
    }

    /**
     * Stored for callers through getBookTitle; nothing else in this class reads it.
     */
    public void setBookTitle(String title)
    {
        mBookTitle = title;
    }


    public String getBookTitle()
    {
        return mBookTitle;
    }


    /**
     * The first click calls callEditJs(true), swaps the text to the finish label and clears
     * IsEdit. Later clicks call callEditJs(false) and keep that label.
     */
    public void setEditBtn(boolean isHasEdit){
        if (isHasEdit){
            mEditBtn.setTypeface(tf);
            mEditBtn.setVisibility(View.VISIBLE);
            mEditBtn.setText(R.string.action_bar_edit);
            mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNowHandle!=null){
                        mNowHandle.callEditJs(IsEdit);
                    }
                    if(IsEdit)
                    {
                        mEditBtn.setText(R.string.action_bar_edit_over);
                        IsEdit = !IsEdit;
                    }
                }
            });
        }
    }


    /**
     * Shares mEditBtn with setEditBtn; in setToolBarSetting only one of right-part values 1 and 2
     * can match, so only one listener is set.
     */
    public void setFinishBtn(boolean isHasEdit){
        if (isHasEdit){
            mEditBtn.setTypeface(tf);
            mEditBtn.setVisibility(View.VISIBLE);
            mEditBtn.setText(R.string.action_bar_edit_over);

            mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNowHandle!=null){
                        // This always asks the page to finish editing and never flips IsEdit.
                        mNowHandle.callEditJs(false);
                    }
                }
            });
        }
    }



    /**
     * Resets the label and IsEdit so the existing edit listener starts editing again on its next
     * click; the listener itself is kept.
     */
    public void SetToolEidt(){

        IsEdit = true;

        mEditBtn.setTypeface(tf);
        mEditBtn.setVisibility(View.VISIBLE);
        mEditBtn.setText(R.string.action_bar_edit);

        IsEdit = true;
    }


    /**
     * A null or empty list returns early, so the menu button stays hidden.
     */
    public void setMenuBtn(List<ToolBarBeans.Menu> menuList){

        if(menuList == null)
        {
            return;
        }

        if(menuList.size() <=0 )
        {
            return;
        }

        if(dialog == null)
        {
            dialog  =  new CustomBottomDialog(mContext)
                    .layout(1)
                    .orientation(1)
                    .inflateMenu(R.menu.menu_share, menuList , new OnItemClickListener() {
                        @Override
                        public void click(CustomItem item) {
                            // Each item opens its own URL in a new web activity started from this
                            // toolbar's activity.
                            AppRoutingTable.startEsWebActivity(AppManager.getActivityByContext(mContext), item.getUrl(), 1);
                        }
                    });
        }



        mMenuBtn.setTypeface(tf);
        mMenuBtn.setVisibility(View.VISIBLE);
        mMenuBtn.setText(R.string.action_bar_menu);
        int iColor = ContextCompat.getColor(mContext,  R.color.TabPressBackColor);
        mMenuBtn.setTextColor(iColor);


        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!IsMenu)
                {
                    dialog.show();
                }
                else
                {
                    dialog.cancel();
                }

                IsMenu = !IsMenu;
            }
        });
    }




    /**
     * 将 "R,G,B,A" 格式的字符串转换为颜色值，空字符串返回白色
     * @param color
     * @return  颜色值
     */
    public int   StringToColor(String color){
			int colorInt = Color.argb(255,255,255,255);
			if (color.length() > 0){
				String[] colorNum =color.split(",");
				// Alpha is a 0 to 1 fraction scaled by 255 and truncated, and spaces are stripped
				// from each part. For example, "0, 122, 255, 0.5" gives alpha 127, red 0, green
				// 122, blue 255. Fewer than four parts throws ArrayIndexOutOfBoundsException.
				colorInt = Color.argb((int)(255 *  Double.valueOf(colorNum[3].replaceAll(" " ,"") )),
                                      Integer.parseInt(colorNum[0].replaceAll(" " ,"")),
                                      Integer.parseInt(colorNum[1].replaceAll(" " ,"")),
                                      Integer.parseInt(colorNum[2].replaceAll(" ","")));
			}
			return colorInt;
	}


    /**
     * A parent holds a single TouchDelegate, so a second call for a sibling replaces the first.
     * The posted runnable grows the view's hit rectangle by the given width on all four sides, in
     * the parent's coordinates.
     */
    public void expandTouchArea(final View view, final int expandTouchWidth) {
        final View parentView = (View) view.getParent();
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= expandTouchWidth;
                bounds.bottom += expandTouchWidth;
                bounds.left -= expandTouchWidth;
                bounds.right += expandTouchWidth;
                parentView.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
