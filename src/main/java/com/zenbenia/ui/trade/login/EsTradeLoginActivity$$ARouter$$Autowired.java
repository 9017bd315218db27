/*
 * Copies the "location", "function" and "tabLocation" int extras and the "userNo" string extra
 * from the launching intent into the matching fields of an EsTradeLoginActivity passed in as
 * Object. An absent int extra leaves its field as it was, while userNo is always overwritten. The
 * activity's initWidget reads the same extras again.
 */
package com.zenbenia.ui.trade.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsTradeLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsTradeLoginActivity substitute = (EsTradeLoginActivity)target;
    // Both branches pass the current field value as the default, so a missing key keeps the field
    // unchanged, whether the intent has no extras bundle or a bundle without this key.
    if (substitute.getIntent().hasExtra("location") || substitute.getIntent().getExtras() == null) {
      substitute.mStartLocation = substitute.getIntent().getIntExtra("location", substitute.mStartLocation);
    } else {
      substitute.mStartLocation = (int)substitute.getIntent().getExtras().getInt("location", substitute.mStartLocation);
    }
    if (substitute.getIntent().hasExtra("function") || substitute.getIntent().getExtras() == null) {
      substitute.mStartFunction = substitute.getIntent().getIntExtra("function", substitute.mStartFunction);
    } else {
      substitute.mStartFunction = (int)substitute.getIntent().getExtras().getInt("function", substitute.mStartFunction);
    }
    if (substitute.getIntent().hasExtra("tabLocation") || substitute.getIntent().getExtras() == null) {
      substitute.mStartTabLocation = substitute.getIntent().getIntExtra("tabLocation", substitute.mStartTabLocation);
    } else {
      substitute.mStartTabLocation = (int)substitute.getIntent().getExtras().getInt("tabLocation", substitute.mStartTabLocation);
    }
    // No default is given, so an absent "userNo" extra sets the field to null.
    substitute.mUserNo = substitute.getIntent().getStringExtra("userNo");
  }
}
