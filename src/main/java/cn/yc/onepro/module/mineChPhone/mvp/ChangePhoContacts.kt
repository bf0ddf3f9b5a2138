/*
 * Contract between the change-phone screens and their presenter. The presenter sends three kinds
 * of requests built from string maps, and the view gets success or failure callbacks for code
 * checks and code sends.
 */
package cn.yc.onepro.module.mineChPhone.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import java.util.HashMap

interface ChangePhoContacts{


      interface IView: BaseMvp.BaseView<Any> {

         fun onSuccessCheck(entity: BaseResponse<Any>)

         fun onFailCheck(entity: BaseResponse<Any>)

         fun onSuccessCode(enity: BaseResponse<Any>)

         fun onFailCode(enity: BaseResponse<Any>)


      }

      abstract class AbPresent : BaseMvp.RxPresenter<IView>() {


         /**
          * Has no matching callbacks in `IView`; the presenter reports its result through the base
          * view's refresh callbacks instead.
          */
         abstract fun changePhone(params: HashMap<String, String>)

         abstract  fun checkCode(params: HashMap<String, String>)

         abstract  fun sendCode(params: HashMap<String, String>)

      }
   }
