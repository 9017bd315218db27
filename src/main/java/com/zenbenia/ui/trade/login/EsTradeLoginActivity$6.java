package com.zenbenia.ui.trade.login;

import android.content.Intent;
import android.net.Uri;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

/**
 * Confirm opens this app's system details page, where a permanently denied phone-state permission
 * can be granted by hand. Cancel only logs.
 */
class EsTradeLoginActivity$6 implements EsTwoButtonTipDialog.EsDialogClickListener {
	  final EsTradeLoginActivity activity;
	  
	  EsTradeLoginActivity$6(EsTradeLoginActivity loginActivity) {
	    this.activity = loginActivity;
	  }
	  
	  public void onConfirm() {
	    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", 
	        Uri.parse("package:" + this.activity.getPackageName()));

		  EsLog.d("EsTradeLoginActivity", "READ_PHONE_STATE onConfirm");
	    this.activity.startActivity(intent);
	  }
	  
	  public void onCancel() {
		  EsLog.d("EsTradeLoginActivity", "READ_PHONE_STATE onCancel");
	  }
}
