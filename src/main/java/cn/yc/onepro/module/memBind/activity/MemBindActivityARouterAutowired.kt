/*
 * Copies the "id" and "position" intent extras into a MemBindActivity when ARouter injects it.
 */
package cn.yc.onepro.module.memBind.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MemBindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as MemBindActivity
        substitute.userId = substitute.intent.getStringExtra("id")
        // position keeps the field's current value, -1 by default, when the extra is absent.
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
