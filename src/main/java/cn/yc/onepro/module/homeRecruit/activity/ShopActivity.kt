/*
 * Shows the fetched RecruitBean list as horizontally scrolling cards and lets the user save or
 * share the centred card as a picture, open a code dialog for a tapped card, or request a value
 * that opens RecruitAddDialog. initViews builds the adapter and CardScaleHelper, then calls
 * getData, which asks the presenter. The presenter answers through onRefreshSuccess,
 * onSuccessInitPsd and onFailInitPsd. onRefreshSuccess fills the adapter and creates
 * wechatShareManager, so WeChat sharing does nothing until the first refresh succeeds. Saving and
 * sharing both take the card view at CardScaleHelper.currentItemPos.
 */
package cn.yc.onepro.module.homeRecruit.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Cfsp
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.card.CardScaleHelper
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.module.homeRecruit.adapter.ShopAdapter
import cn.yc.onepro.module.homeRecruit.dialog.RecruitAddDialog
import cn.yc.onepro.module.homeRecruit.dialog.ShareDialog
import cn.yc.onepro.module.homeRecruit.dialog.ShopShowCodeDialog
import cn.yc.onepro.module.homeRecruit.mvp.RecruitContacts
import cn.yc.onepro.module.homeRecruit.mvp.RecruitPresenter
import cn.yc.onepro.utils.BitmapUtils
import cn.yc.onepro.utils.PackageInfo
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.utils.WechatShareManager

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File
import java.io.IOException
import java.util.HashMap

import kotlinx.android.synthetic.main.shop_activity.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/main/shop")
class ShopActivity: SunBaseActivity<RecruitPresenter>(), RecruitContacts.IView {

    override fun onRefreshSuccess(entity: BaseResponse<List<RecruitBean>>?) {
        showCompleted()
        data = entity?.data
        // an empty list falls through to showNoData below
        Cfsp.getInstance().putString("APPID", Utils.isEmptySetValue(data?.getOrNull(0)?.app_id))
        // The share manager is rebuilt on every refresh, keyed to the same first-item app_id.
        wechatShareManager = WechatShareManager.getInstance(mContext,
            Utils.isEmptySetValue(data?.getOrNull(0)?.app_id))
        if(Utils.checkListNotNull(data)){
            mAdapter?.setNewData(entity?.data as MutableList<RecruitBean>?)
        }else{
            showNoData(null)
        }
        // Attached on every refresh, including the no-data case, after the adapter has its data.
        mCardScaleHelper?.attachToRecyclerView(recyclerView)
    }

    companion object {
        const val RC_PHOTO = 100
    }

    override fun initInject() {
        getActivityComponent().inject(this)
    }

    override fun getLayoutId(): Int =  R.layout.shop_activity
    var data: List<RecruitBean>? = null

    var mAdapter: ShopAdapter? = null
    override fun initViews() {
        super.initViews()

        mAdapter = ShopAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

        //init helper
        mCardScaleHelper = CardScaleHelper()
        // Starts at the first card, so a save or share before any scrolling uses item 0.
        mCardScaleHelper?.currentItemPos = 0

        shareBtn.isClick = true
        mAdapter?.setOnclickItemListener(object : ShopAdapter.OnclickItemListener {
            override fun onItemClickListener(position: Int, data: RecruitBean) {
                showCord(data)
            }
        })
        // Called last, so the adapter and helper exist before the response can reach
        // onRefreshSuccess.
        getData()
    }
    private var mCardScaleHelper: CardScaleHelper? = null
    override fun getData() {
        super.getData()
        showLoading()
        mPresenter?.request(HashMap())
    }
    private var wechatShareManager: WechatShareManager? = null

    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask(){
        // With permission, the progress dialog is shown and the current card is saved under its
        // title. If the position has no item, no title or no view, the dialog is just dismissed.
        // Without permission, a request is made and the annotation retries this method.
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)){
            showDialog()
            val pos = mCardScaleHelper?.currentItemPos
            val item = pos?.let { mAdapter?.data?.getOrNull(it) }
            val data = pos?.let { mAdapter?.getItemView(it) }
            val name = item?.title
            if (name != null && data != null) saveImage(data, name) else dismissDialog()
        }else{
            EasyPermissions.requestPermissions(this,getString(R.string.permission_call_all),RC_PHOTO,*PermissionUtils.PHOTO_PER)
        }
    }
    private fun saveImage(itemCl: View, name: String) {
        showDialog()
        showDialog()
        try {
            // The file name is the card title plus the current millisecond time, for example
            // "<title>_<millis>.png", so repeated saves of one card do not collide.
            val path = FileUtil.getPhotoPath(mContext) + File.separator + name +"_"+ System.currentTimeMillis() + ".png"
            // The value returned by saveBitmap is used as the saved file's path, and the file's
            // existence decides which toast is shown.
            path.let { FileUtil.saveBitmap(it,BitmapUtils.copyByCanvas2(itemCl)) }
                .let {
                    val file = File(it)
                    dismissDialog()
                    if (file.exists()) {
                        Utils.updatePhoto(mContext, file)
                        showToast("图片保存成功")
                    } else {
                        showToast(R.string.toast_save_fail)
                    }
                }
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e(e)
            dismissDialog()
            showToast(R.string.toast_save_fail)
        }
    }
    @OnClick(R.id.btn_get)
    fun getInitPsd(){
        showDialog()
        mPresenter?.getInitPsd(HashMap())
    }
    @OnClick(R.id.shareBtn)
    fun share(){
        val mShareDialog = ShareDialog(mContext)
        mShareDialog.setData(data)
        mShareDialog.show()
        mShareDialog.setOnclickItemListener(object: ShareDialog.OnclickItemListener{
            override fun onItemClickListener(position: Int, size: Int) {
                // The view of the card centred at click time is captured before the branch, so
                // both WeChat options send the same card.
                val data = mCardScaleHelper?.currentItemPos?.let { mAdapter?.getItemView(it) }
                // Position 0 saves the card when size is 1 and otherwise shares to WeChat with
                // scene 0. Position 1 shares with scene 1, and position 2 saves. Any other
                // position only closes the dialog.
                when(position){
                    0 ->{
                        if(size == 1) {
                            cameraTask()
                        }else{
                            if(PackageInfo.isWeixinAvilible(mContext)){
                                wechatShareManager?.shareByWebchat(
                                    wechatShareManager?.getShareContentPicture(BitmapUtils.copyByCanvas2(data)),
                                    0)
                            }else{
                                showToast("请安装微信")
                            }
                        }

                    }
                    1 ->{
                        if(PackageInfo.isWeixinAvilible(mContext)){
                            wechatShareManager?.shareByWebchat(
                                wechatShareManager?.getShareContentPicture(BitmapUtils.copyByCanvas2(data)),
                                1)
                        }else{
                            showToast("请安装微信")
                        }
                    }
                    2 ->{
                        cameraTask()
                    }
                }
                mShareDialog.dismiss()
            }
        })
    }
    override fun onSuccessInitPsd(entity: BaseResponse<String>) {
        dismissDialog()
        // An empty payload shows the server message and opens no dialog.
        if(TextUtils.isEmpty(entity.data)){
            ToastUtil.showToast(mContext,entity.msg)
            return
        }
        val mRecruitAddDialog = RecruitAddDialog()
        mRecruitAddDialog.setResultListener(object : RecruitAddDialog.ResultListener{
            // Each callback of RecruitAddDialog ends the progress dialog. Only onSuccess also
            // closes RecruitAddDialog and shows its message, so after a failure the dialog stays
            // open.
            override fun onStart() {
                showDialog()
            }

            override fun onSuccess(msg: String?) {
                dismissDialog()
                cn.renneno.sbaselib.utils.Utils.dismiss(mRecruitAddDialog)
                showToast(msg)
            }

            override fun onFailCode(msg: String?) {
                dismissDialog()
            }

            override fun onFailRegister(msg: String?) {
                dismissDialog()
            }

            override fun onError(msg: String?) {
                dismissDialog()
            }
        })
        val bundle = Bundle()
        // The returned string is passed to the dialog under the "data" key.
        bundle.putString("data",entity.data)
        mRecruitAddDialog.arguments = bundle
        mRecruitAddDialog.showAllowingLoss(supportFragmentManager, "recruitAddDialog")
    }

    override fun onFailInitPsd(entity: BaseResponse<String>) {
        dismissDialog()
        ToastUtil.showToast(mContext,entity.msg)
    }
    /**
     * Opens the code dialog with the tapped RecruitBean serialized under "data". It reuses the
     * "recruitAddDialog" tag from onSuccessInitPsd.
     */
    fun showCord(item: RecruitBean){
        val mRecruitShowCodeDialog = ShopShowCodeDialog()
        val bundle = Bundle()
        bundle.putSerializable("data",item)
        mRecruitShowCodeDialog.setArguments(bundle)
        mRecruitShowCodeDialog.showAllowingLoss(supportFragmentManager, "recruitAddDialog")
    }
}
