package cn.yc.onepro.moduleFq.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqRepayDetailBean

interface FqZdDetailContacts {
    interface IView :BaseMvp.BaseView<FqRepayDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
