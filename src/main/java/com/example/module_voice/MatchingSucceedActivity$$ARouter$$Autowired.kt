/*
 * Fills MatchingSucceedActivity.matchUser from the launching intent when ARouter injection runs on
 * that activity. inject casts the target to MatchingSucceedActivity and the "data" extra to
 * MatchUserBean, so a different target, or a missing or differently typed extra, throws.
 */
package com.example.module_voice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.MatchUserBean

class `MatchingSucceedActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MatchingSucceedActivity
    substitute.matchUser =
        substitute.intent.getSerializableExtra("data") as MatchUserBean
  }
}
