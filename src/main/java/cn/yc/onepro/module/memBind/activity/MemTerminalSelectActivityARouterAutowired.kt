/*
 * When ARouter injects a MemTerminalSelectActivity, copies the "KT_BRAND" parcelable extra from
 * its launch intent into the brand field.
 */
package cn.yc.onepro.module.memBind.activity

import cn.yc.onepro.bean.TransBrandBean

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MemTerminalSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target fails at the non-null assertion on the next line.
        val substitute = target as MemTerminalSelectActivity?
        substitute!!.brand = substitute.intent.getParcelableExtra<TransBrandBean>("KT_BRAND")
    }
}
