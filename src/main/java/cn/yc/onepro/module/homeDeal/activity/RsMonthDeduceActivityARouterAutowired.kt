/*
 * When ARouter injects a RsMonthDeduceActivity, this copies the "date" string extra of its launch
 * intent into the date field. Any other target type makes the cast throw.
 */
package cn.yc.onepro.module.homeDeal.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RsMonthDeduceActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RsMonthDeduceActivity
    substitute.date = substitute.intent.getStringExtra("date")
  }
}
