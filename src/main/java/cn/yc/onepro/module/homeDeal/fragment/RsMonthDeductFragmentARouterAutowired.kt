/*
 * Assigns RsMonthDeductFragment.date from the "date" string in the fragment's arguments bundle
 * when ARouter injects it.
 */
package cn.yc.onepro.module.homeDeal.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `RsMonthDeductFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RsMonthDeductFragment
        // The arguments!! throws if the fragment has no arguments bundle; if the key is missing,
        // date becomes null.
        substitute.date = substitute.arguments!!.getString("date")
    }
}
