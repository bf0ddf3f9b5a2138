/*
 * Copies "type" and "date" from a DayDeductFragment's arguments bundle into its fields when
 * ARouter injects it. The target must have non-null arguments, or the `!!` throws.
 */
package cn.yc.onepro.module.homeDeal.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by the name "<target>$$ARouter$$Autowired"
class `DayDeductFragment$$ARouter$$Autowired` : ISyringe {
     private var serializationService: SerializationService? = null

     override fun inject(`target`: Any) {
         // Looked up from ARouter on every inject call.
         serializationService = ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)

         val substitute = `target` as DayDeductFragment
         substitute.type = substitute.arguments!!.getString("type")
         substitute.date = substitute.arguments!!.getString("date")
     }
 }
