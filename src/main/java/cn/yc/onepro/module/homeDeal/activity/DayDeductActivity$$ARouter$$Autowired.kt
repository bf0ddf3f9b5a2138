/*
 * Copies the "date" and "type" string extras from the launching intent into a DayDeductActivity's
 * fields when ARouter injects it.
 */
package cn.yc.onepro.module.homeDeal.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DayDeductActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any object that is not a DayDeductActivity.
        val substitute = `object` as DayDeductActivity
        // An absent extra leaves the field null.
        substitute.date = substitute.getIntent().getStringExtra("date")
        substitute.type = substitute.getIntent().getStringExtra("type")
    }
}
