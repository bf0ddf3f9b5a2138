package cn.yc.onepro.moduleFq.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgJsBean

interface FqMsgZdContacts {
    interface IView :
        BaseMvp.BaseLoadView<List<MsgJsBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun loadMore(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
    }
}
