/*
 * Copies the "type" and "date" route arguments from the fragment's arguments bundle into its
 * matching fields when ARouter injects it.
 */
package cn.yc.onepro.module.homeDeal.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name ("<target>$$ARouter$$Autowired") to inject the route arguments.
class `MonthDeductFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MonthDeductFragment
    // The !! throws if the fragment has no arguments bundle; a missing key yields null.
    substitute.type = substitute.arguments!!.getString("type")
    substitute.date = substitute.arguments!!.getString("date")
  }
}
