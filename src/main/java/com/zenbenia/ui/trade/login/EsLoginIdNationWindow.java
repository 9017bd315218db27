/*
 * Shows a popup list of nation or region names directly below an anchor view, spanning the full
 * width and a dimension-based height. The window holds one LoginIdNationView, which fills its list
 * with six fixed entries from string resources. Tapping a row passes that row's displayed name to
 * the listener given through setListener. Choosing an entry does not dismiss the popup here.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsLoginIdNationWindow extends PopupWindow {

	private LoginIdNationView mView;
	private View mRootView;

	public EsLoginIdNationWindow(Context context,
	                             View rootView) {
		// Width follows the parent and height comes from a dimension resource in pixels.
		super(
				ViewGroup.LayoutParams.MATCH_PARENT,
				context.getResources().getDimensionPixelSize(R.dimen.x600)
						);

		mRootView = rootView;
		initWindow(context);
	}

	public void setListener(OnNationItem listener){
		// mView exists from construction onward, so the listener is stored whenever this is called
		// after the constructor.
		if (mView != null) mView.setListener(listener);
	}

	public void showWindow(){
		// No offset is given, so the popup's left edge lines up with the anchor's left edge.
		showAsDropDown(mRootView);
	}

	private void initWindow(Context context) {
		mView = new LoginIdNationView(context);
		setContentView(mView);
		setOutsideTouchable(true);
	}

	public interface OnNationItem{
		void onItemClick(String name);
	}

	/**
	 * Non-static inner view; each constructor inflates the list and builds the rows through
	 * initView.
	 */
	public class LoginIdNationView extends LinearLayout{

		private Context mContext;
		private List<String> mData = new ArrayList<>();
		private LinearLayout mLayout;
		private EsLoginIdNationWindow.OnNationItem mListener;

		public LoginIdNationView(Context context) {
			super(context);
			initView(context);
		}

		public LoginIdNationView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView(context);
		}

		public LoginIdNationView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			initView(context);
		}

		public LoginIdNationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
			initView(context);
		}

		public void setListener(OnNationItem listener){
			mListener = listener;
		}

		private void initView(Context context){
			mContext = context;
			// The layout is attached to this view on inflation and the list container is then
			// looked up inside it.
			mLayout = LayoutInflater.from(mContext)
					.inflate(R.layout.es_login_input_interface_view_layout,this)
					.findViewById(R.id.es_login_interface_window_list);
			initData();
			initLayout();
		}

		/**
		 * Rows appear in this order, and the listener gets the localized display name rather than
		 * an identifier.
		 */
		private void initData(){
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_mainland));
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_hongkong));
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_macao));
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_taiwan));
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_malaysia));
			mData.add(mContext.getString(R.string.es_login_activity_login_id_nation_Singapore));
		}

		private void initLayout(){
			// Removes existing rows so a rebuild does not append duplicates.
			mLayout.removeAllViews();

			for (String item : mData) {
				addViewIn(item);
			}
		}

		private void addViewIn(final String item){
			// Not attached on inflation so it takes the container's layout params, then added
			// explicitly after setup.
			View view = LayoutInflater.from(mContext).inflate(R.layout.es_login_account_list_item_layout,mLayout,false);
			TextView textView = view.findViewById(R.id.es_login_account_item_text);
			EsIconTextView delete = view.findViewById(R.id.es_login_account_item_delete);
			// The delete control of the shared row layout is hidden because entries here cannot be
			// removed.
			delete.setVisibility(View.GONE);

			textView.setText(item);
			// Fires the text view's own click first, then reports the selected name if a listener
			// is set.
			view.setOnClickListener(v -> {
				textView.performClick();
				if (mListener != null) mListener.onItemClick(item);
			});
			mLayout.addView(view);
		}
	}
}
