/*
 * Shows a settings screen of quote plates, where picking a plate lists its commodities with an
 * editable add-price point and depth for each one. initPreData keeps only the plates whose number
 * is in a fixed list and fills mNameList in the same order as mPlateList, so a click position in
 * the name list indexes straight into mPlateList. initRecyclerView sends each name click to
 * updateParamView, and initData shows plate 0. updateParamView builds one row per commodity from
 * the stored settings and keys each row by its commodity number. editLostFocus saves an edited
 * value under that key, or restores the stored value when the text is not a number.
 */
package com.zenbenia.ui.setting.trade;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.setting.chart.param.EsParamSettingActivity;
import com.zenbenia.ui.setting.chart.param.EsParamSettingBean;
import com.zenbenia.ui.setting.chart.param.EsParamSettingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EsAddPriceParamsActivity extends EsParamSettingActivity {

	private static final String MAIN_PLATE_NO = "MAIN";
	private static final String FOREX_PLATE_NO = "FOREX";
	private static final String SPREAD_PLATE_NO = "SPREAD";
	private static final String FOREIGN_PLATE_NO = "FOR";

	private final List<Plate> mPlateList = new ArrayList<>();

	@Override
	protected void initPreData() {
		super.initPreData();
		// The order of this list sets the display order, and any plate whose number is not in it
		// is dropped.
		final List<String> plateNo = Arrays.asList(
				"ZCE"
				);

		List<Plate> allPlateList = EsDataApi.getPlate();
		List<Plate> spreadPlateList = new ArrayList<>();
		for (Plate plate : allPlateList) {
			if (plateNo.contains(plate.getPlateNo())) {
				mPlateList.add(plate);
			}
		}

		//将板块按照上面列表中的顺序进行排序
		Collections.sort(mPlateList, new Comparator<Plate>() {
			@Override
			public int compare(Plate o1, Plate o2) {
				// Only listed plates are kept, so indexOf never returns -1 here. With the single
				// entry "ZCE", every plate compares equal, and the stable Collections.sort keeps
				// the order returned by getPlate.
				return plateNo.indexOf(o1.getPlateNo()) - plateNo.indexOf(o2.getPlateNo());
			}
		});
		mPlateList.addAll(spreadPlateList);
		// The names are built after sorting, so mNameList.get(i) always names mPlateList.get(i).
		mNameList = new ArrayList<>();
		for (Plate plate : mPlateList){
			mNameList.add(plate.getPlateName());
		}
	}

	@Override
	protected void initRecyclerView() {
		super.initRecyclerView();
		mNameAdapter.setCallback(new EsIndexNameAdapter.EsIndexNameCallback() {
			@Override
			public void onClick(String name, int position) {
				updateParamView(position);
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// Shows the first plate when the screen opens, if at least one plate matched.
		if (!mPlateList.isEmpty()) {
			updateParamView(0);
		}
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		mToolbar.setSimpleBack(getString(R.string.es_setting_trade_add_price_params));
	}


	/**
	 * The position must be a valid index into mPlateList. Nothing is done if the parameter view
	 * has not been created yet.
	 */
	private void updateParamView(int position) {
		if (mParamView == null) {
			return;
		}
		Plate plate = mPlateList.get(position);

		List<Commodity> commodities;

		// Option plates take their commodities from the full option list instead, keeping only
		// non-foreign ones whose number starts with "ZCE".
		if (plate.isOptionPlate()){
			List<Commodity> optionCommodityList = EsDataApi.getOptionCommodity();
			commodities = new ArrayList<>();
			for (Commodity commodity : optionCommodityList) {
				if (!commodity.isForeignContract() && commodity.getCommodityNo().startsWith("ZCE")) {
					commodities.add(commodity);
				}
			}
		}else {
			commodities = EsUIApi.getCommoditiesOfPlate(plate);
		}

		List<EsParamSettingBean> itemDataList =
				getBeanList(commodities);

		mParamView.setData(itemDataList, EsParamSettingView.CONTENT_VIEW_TWO_EDIT);
	}

	private List<EsParamSettingBean> getBeanList(List<Commodity> commodityList) {
		List<EsParamSettingBean> itemDataList = new ArrayList<>();
		for (Commodity commodity : commodityList) {
			String commodityName = commodity.getCommodityName();
			String commodityNo = commodity.getCommodityNo();
			// Each row starts from the point and depth stored for the commodity number.
			long point = EsSettingApi.getAddPricePoint(commodityNo);
			long deep = EsSettingApi.getAddPriceDeep(commodityNo);

			EsParamSettingBean item
					= new EsParamSettingBean(
							commodityName,
							String.valueOf(point),
							String.valueOf(deep)
			);
			item.setLimitDown(0);
			item.setLimitDownEx(0);
			itemDataList.add(item);
			// The key lets editLostFocus save the edit against the right commodity.
			item.setKey(commodityNo);
		}

		return itemDataList;
	}

	@Override
	protected void initParamView() {
		super.initParamView();
		List<String> topName = new ArrayList<>();
		topName.add(getString(R.string.es_activity_default_hand_amount_variety_name));
		topName.add(getString(R.string.es_setting_trade_add_price_point));
		topName.add(getString(R.string.es_setting_trade_add_price_deep));
		mParamView.setTitleName(topName);
	}

	@Override
	protected void showKeyboard(EditText view, EsParamSettingBean item, int type) {
		super.showKeyboard(view, item, type);
		// Type 1 is the point column, and any other type is the depth column, so the tip matches
		// the field being edited.
		int tipStringId = type == 1 ? R.string.es_could_arbitrage_add_price_point_tip
				: R.string.es_could_arbitrage_add_price_deep_tip;
		mKeyboard.setTipText(getString(tipStringId));
		mKeyboard.showWindow();
	}

	@Override
	protected void editLostFocus(EditText v, EsParamSettingBean item, int type) {
		String code = item.getKey();
		String editValue = v.getText().toString();
		// A point of 0 is stored as entered, but a depth of 0 is raised to 1 and the field is
		// reset to show "1".
		if (isNumber(editValue)) {
			long value = Long.parseLong(editValue);
			if (type == 1) {
				EsSettingApi.setAddPricePoint(code, value);
			} else {
				if (value == 0) {
					value = 1;
					v.setText("1");
				}
				EsSettingApi.setAddPriceDeep(code, value);
			}
		} else {
			// When the text is not a number, the stored value is put back into both the row bean
			// and the field, so the row does not keep the bad text.
			long lastValue = type == 1 ? EsSettingApi.getAddPricePoint(code)
					: EsSettingApi.getAddPriceDeep(code);
			String value = String.valueOf(lastValue);
			item.setParam(value, type);
			v.setText(value);
		}
	}
	@Override
	protected void initTipsTv() {
		super.initTipsTv();
		String text = getString(R.string.es_setting_trade_add_price_params_tip);
		mTipsTv.setText(text);
		// LinkMovementMethod makes any links in the tip text clickable.
		mTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
		mTipsTv.setVisibility(View.VISIBLE);
	}
}
