/*
 * Reads the "isSelectFans" boolean extra from FriendActivity's launching intent into its
 * isSelectFans field, keeping the field's current value when the extra is absent.
 */
package com.quararen.user.friend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendActivity substitute = (FriendActivity)target;
    substitute.isSelectFans = substitute.getIntent().getBooleanExtra("isSelectFans", substitute.isSelectFans);
  }
}
