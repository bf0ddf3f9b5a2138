/*
 * Injector for CashBackActivity: when ARouter.getInstance().inject runs on it, this copies the
 * "brandId", "id" and "KT_IS_QK" intent extras into the matching fields.
 */
package cn.yc.onepro.module.homeTrans.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its generated name
class `CashBackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CashBackActivity

        substitute.brandId = substitute.intent.getStringExtra("brandId")
        substitute.terminalId = substitute.intent.getStringExtra("id")
        // The fallback is the field's existing value, false by default, so an absent extra leaves
        // the save branch active.
        substitute.isMemBind = substitute.intent.getBooleanExtra(
            "KT_IS_QK",
            substitute.isMemBind
        )
    }
}
