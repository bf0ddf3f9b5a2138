/*
 * Groups the view and presenter contracts for the award-info request, with String response data.
 */
package cn.yc.onepro.widget.dialog.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

import java.util.HashMap

class AwardInfoContacts {

    interface IView : BaseMvp.BaseView<String>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)
    }
}
