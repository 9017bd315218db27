package com.zenbenia.ui.trade.login;

import android.content.Intent;
import android.net.Uri;

import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

/**
 * The same settings-page shortcut for storage permissions. Cancel does nothing and nothing is
 * logged.
 */
class EsTradeLoginActivity$8 implements EsTwoButtonTipDialog.EsDialogClickListener {
	  final EsTradeLoginActivity activity;
	  
	  EsTradeLoginActivity$8(EsTradeLoginActivity loginActivity) {
	    this.activity = loginActivity;
	  }
	  
	  public void onConfirm() {
	    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", 
	        Uri.parse("package:" + this.activity.getPackageName()));
	    this.activity.startActivity(intent);
	  }
	  
	  public void onCancel() {
	  }
}
