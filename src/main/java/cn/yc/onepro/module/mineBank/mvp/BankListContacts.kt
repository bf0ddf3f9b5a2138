/*
 * Declares the contract for the bank list screen: a view fed a list of BankListBean, and a
 * presenter loading it from given parameters.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BankListBean

import java.util.HashMap

interface BankListContacts {

    //数据加载
    interface IView : BaseMvp.BaseView<List<BankListBean>>

    //业务
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        //获取数据
        abstract fun getBankList(params:HashMap<String,String>)
    }


}
