package cn.yc.onepro.module.home.fragment

import cn.yc.onepro.module.home.impl.GridListener
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

/**
 * The merchant-entry (商户入网) grid action of the home page: asks whether the entry page is open
 * for this user; MerchantEntryCallback opens it or says why not.
 */
class HomeGridListener(val fragment: HomeNewFragment) : GridListener {

    override fun onItemListener(pos: Int) {
        fragment.showDialog()
        fragment.startHttpTask(ApiServiceManager.createApiRequestService().getShrw(RequestBodyUtils.getInstance().getParams(HashMap())),
            MerchantEntryCallback(this))
    }
}
