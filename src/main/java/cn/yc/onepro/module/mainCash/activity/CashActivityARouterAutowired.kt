/*
 * Copies the "type" int extra from CashActivity's intent into cashType and keeps the current value
 * when the extra is missing. ARouter runs it when CashActivity calls inject(this).
 */
package cn.yc.onepro.module.mainCash.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CashActivity
        substitute.cashType = substitute.intent.getIntExtra("type", substitute.cashType)
    }
}
