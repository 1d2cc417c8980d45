/*
 * Copies the "user_id" intent extra into UserHomepageActivity.userId when ARouter injects the
 * activity, and keeps the field's current value when there are no extras or that key is absent.
 */
package com.quararen.user.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserHomepageActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * 序列化对象用于解析对象、对象数组、集合、集合数组参数，若你使用了自己实现的SerializationService那请注意子类初始化时机。
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserHomepageActivity substitute = (UserHomepageActivity)target;
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);

  }

}
