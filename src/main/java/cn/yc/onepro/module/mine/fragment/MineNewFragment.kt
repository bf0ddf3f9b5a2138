/*
 * The "mine" tab: it shows the stored user's avatar, nickname, phone and verification badge, keeps
 * an unread-message badge current, and sends each row tap to another screen through RouterUtils.
 * On every resume it first paints the header from UserBaseManager, then asks the presenter for
 * base info and starts a message fetch through AllTemManager. onRefreshSuccess paints the header
 * again from the same store. The unread count reaches the badge only through EventBus MsgBean
 * events, so the register in initViews must stay paired with the unregister in onDestroyView.
 */
package cn.yc.onepro.module.mine.fragment

import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.MsgView
import cn.renneno.sbaselib.widget.tablayout.UnreadMsgUtils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.AboutBean
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.bean.UserBaseBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mine.mvp.MineContacts
import cn.yc.onepro.module.mine.mvp.MinePresenter
import cn.yc.onepro.staticManager.AllTemManager

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/sun4/mine/fr/mine")
class MineNewFragment : SunBaseFragment<MinePresenter>(), MineContacts.IView {
    @BindView(R.id.msgTv)
    lateinit var  msgTv :MsgView
    @BindView(R.id.mineIconIv)
    lateinit var  mineIconIv :ImageView
    @BindView(R.id.nameTv)
    lateinit var  nameTv :TextView
    @BindView(R.id.waitTv)
    lateinit var  waitTv :TextView
    @BindView(R.id.phoneTv)
    lateinit var  phoneTv :TextView
    override fun initInject() {
        fragmentComponent.inject(this)
    }
    override fun initViews() {
        super.initViews()
        // The matching unregister is in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so this must not move to a callback that runs more than once per view.
        EventBus.getDefault().register(this)
    }
    @OnClick(R.id.iv_set)
    fun onSet(){
        RouterUtils.getInstance().launchSetActivity();
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_new
    }

    override fun getData() {
        super.getData()
        mPresenter?.getUserBaseInfo(HashMap())
    }

    override fun onResume() {
        super.onResume()
        // Stored values are painted before the request so the header is filled at once, not blank
        // until the reply arrives.
        initData()
        getData()
        // This only starts the fetch; msgTv changes later, in onMessageEvent.
        AllTemManager().getMsg()


    }
    /**
     * Reads UserBaseManager, not a response, so every caller shows whatever that store holds at
     * the time. The avatar is loaded rounded with 6 as the corner argument. view!! throws if this
     * runs after the view is gone, so it must only be called while the view exists.
     */
    fun initData(){
        val user = UserBaseManager.getUserInfo()
        GlideUtils.loadImageRound(mContext,user.avatar, mineIconIv,6)
        nameTv.text=Utils.isEmptySetValue(user.nickname)
        phoneTv.text=Utils.isEmptySetValue(user.phone)
        // Picks the badge image: a verified user gets ic_mine_new_auth and any other user gets
        // ic_mine_new_auth_no.
        if(UserBaseManager.isAuth()){
            view!!.findViewById<ImageView>(R.id.authIv).setImageResource(R.drawable.ic_mine_new_auth)
        }else{
            view!!.findViewById<ImageView>(R.id.authIv).setImageResource(R.drawable.ic_mine_new_auth_no)

        }

    }
    @OnClick(R.id.mineUserView)
    fun person(){
        RouterUtils.getInstance().launchPersonActivity()
    }
    override fun onFailAgree(entity: BaseResponse<AgreementBean>) {

    }

    override fun onSuccessAgree(entity: BaseResponse<AgreementBean>) {

    }


    override fun onFailAbout(entity: BaseResponse<AboutBean>) {
        // Closes the dialog opened in onAbout before showing the server message.
        dismissDialog()
        ToastUtil.showToast(mContext,entity.msg)
    }

    override fun onSuccessAbout(entity: BaseResponse<AboutBean>) {
        dismissDialog()
        // Opens the agreement screen titled "About us" with the returned URL; if data is null, the
        // URL passed is null.
        RouterUtils.getInstance().launchAgreen("关于我们",entity.data?.about_us_url)

    }

    override fun onRefreshSuccess(entity: BaseResponse<UserBaseBean>?) {
       // The entity is ignored; the header is painted again from UserBaseManager.
       initData()
    }
    @OnClick(R.id.codeLayout)
    fun onCode(){
        RouterUtils.getInstance().launchQrCodeActivity()
    }
    @OnClick(R.id.accountLayout)
    fun onAccountYue(){
        RouterUtils.getInstance().launchAccountBuild()
    }
    @OnClick(R.id.bankLayout)
    fun onBanck(){
        RouterUtils.getInstance().launchBank(mContext,0)
    }
    @OnClick(R.id.loadLayout)
    fun onLoad(){
        RouterUtils.getInstance().launchPaymentManagerActivity()
    }
    @OnClick(R.id.propertyLayout)
    fun onRate(){
        // The property row and the reward row share launchMyBrand and differ only in the argument,
        // 1 here and 0 in onAward.
        RouterUtils.getInstance().launchMyBrand(1)
    }
    @OnClick(R.id.rewardLayout)
    fun onAward(){
        RouterUtils.getInstance().launchMyBrand(0)
    }
    @OnClick(R.id.msgLayout)
    fun onMsg(){
        RouterUtils.getInstance().launchMsg()
    }

    @OnClick(R.id.fwLayout)
    fun onService(){
        RouterUtils.getInstance().launchServiceCenter()
    }
    @OnClick(R.id.schoolLayout)
    fun onSchool(){
        RouterUtils.getInstance().launchBusiness()
    }
    @OnClick(R.id.aboutLayout)
    fun onAbout(){
        // The dialog stays up until onSuccessAbout or onFailAbout dismisses it.
        showDialog()
        mPresenter?.getAbout(HashMap())

    }
    /**
     * Delivered on the main thread because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MsgBean) {
            UnreadMsgUtils.show(msgTv,event.message_count)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
        // Calls dispos on a new AllTemManager instance when the view is destroyed.
        AllTemManager().dispos()
    }

}
