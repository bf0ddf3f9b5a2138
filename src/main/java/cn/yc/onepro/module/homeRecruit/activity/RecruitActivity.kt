/*
 * Shows a horizontal list of recruit cards fetched through the presenter, and lets the user open a
 * card's code dialog, share the current card as a picture or save it to the photo folder. Loading
 * starts at the end of initViews. The result arrives in onRefreshSuccess, which stores the list,
 * records the first item's app_id, builds the share manager and attaches the card helper. Sharing
 * and saving read the centred position from CardScaleHelper, so they depend on that success having
 * run first. A separate request fetches a string that, when it is non-empty, opens
 * RecruitAddDialog.
 */
package cn.yc.onepro.module.homeRecruit.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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
import cn.yc.onepro.module.homeRecruit.adapter.RecruitAdapter
import cn.yc.onepro.module.homeRecruit.dialog.RecruitAddDialog
import cn.yc.onepro.module.homeRecruit.dialog.RecruitShowCodeDialog
import cn.yc.onepro.module.homeRecruit.dialog.ShareDialog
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

import kotlinx.android.synthetic.main.recruit_activity.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/main/recruit")
class RecruitActivity : SunBaseActivity<RecruitPresenter>(), RecruitContacts.IView {

    var mAdapter: RecruitAdapter?=null
    /**
     * Tracks the centred card and starts at position 0. It is attached to the list only in
     * onRefreshSuccess.
     */
    private var mCardScaleHelper: CardScaleHelper? = null
    /**
     * Holds the last list from the presenter. It stays null until the first success and is handed
     * to ShareDialog.
     */
    private var data: List<RecruitBean>? = null
    /**
     * Stays null until onRefreshSuccess, and every share call uses safe calls, so sharing before
     * loading does nothing.
     */
    private var wechatShareManager: WechatShareManager? = null
    companion object{
        const val RC_PHOTO = 100
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.recruit_activity

    override fun initViews() {
        super.initViews()
        mAdapter = RecruitAdapter()
        recyclerView?.adapter = mAdapter
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mCardScaleHelper = CardScaleHelper();
        mCardScaleHelper?.setCurrentItemPos(0);
        shareBtn.setClick(true)
        // Does the same as the getInitPsd button; the reply comes back through onSuccessInitPsd or
        // onFailInitPsd.
        mComTitle.rightRl.setOnClickListener {
            showDialog()
            mPresenter?.getInitPsd(hashMapOf())

        }
        mAdapter?.setOnclickItemListener(object : RecruitAdapter.OnclickItemListener{
            override fun onItemClickListener(position: Int, data: RecruitBean) {
                showCord(data)
            }

        })
        // Runs last so the adapter and item listener exist before any result can arrive.
        getData()
    }


    override fun getData() {
        super.getData()
        showLoading()
        // The list comes back through onRefreshSuccess.
        mPresenter?.request(hashMapOf())
    }
    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask() {
        // Without the permissions it asks for them under RC_PHOTO; after a grant, EasyPermissions
        // calls this method again.
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {
            showDialog()
            var integer = mCardScaleHelper?.currentItemPos
            // getOrNull turns a position past the end of the list into null, which closes the
            // progress dialog instead of throwing.
            var bean = integer?.let { mAdapter?.data?.getOrNull(it) }
            var view = integer?.let { mAdapter?.getItemView(it) }
            // Saving needs a bean, a non-null title (used as the file name prefix) and the
            // rendered card view.
            if(bean!=null&&bean.title!=null&&view!=null)
            saveImage(view,bean.title!!)
            else
            dismissDialog()

        } else {

            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all),
                    RC_PHOTO, *PermissionUtils.PHOTO_PER)
        }
    }

    private fun saveImage(itemCl: View,name:String) {
        showDialog()

        showDialog()
        try {
            // The bitmap is drawn from the view, and the file is named title, underscore, current
            // millis, ".png"; for example, title "A" at 12345 ms gives "A_12345.png" under the
            // photo path.
            val saveFile = File(FileUtil.saveBitmap(FileUtil.getPhotoPath(mContext) + File.separator + name+"_"+System.currentTimeMillis() + ".png",
                    BitmapUtils.copyByCanvas2(itemCl)))
            dismissDialog()
            // The file is checked after writing; only an existing file is passed to
            // Utils.updatePhoto.
            if (saveFile.exists()) {
                Utils.updatePhoto(mContext, saveFile)
                showToast("图片保存成功")
            } else {
                showToast(R.string.toast_save_fail)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e(e)
            dismissDialog()
            showToast(R.string.toast_save_fail)
        }
    }
    @OnClick(R.id.getInitPsd)
    fun getInitPsd() {
        showDialog()
        mPresenter?.getInitPsd(hashMapOf())
    }

    override fun onSuccessInitPsd(entity: BaseResponse<String>) {
        dismissDialog()
        // An empty data string counts as failure and shows the server message.
        if (TextUtils.isEmpty(entity.data))
            ToastUtil.showToast(mContext, entity.msg)
        else {
            var recruitAddDialog = RecruitAddDialog()
            // onStart shows progress and every outcome hides it, but only onSuccess also closes
            // the add dialog and shows its message.
            recruitAddDialog.setResultListener(object : RecruitAddDialog.ResultListener{
                override fun onSuccess(msg: String?) {
                    dismissDialog()
                    cn.renneno.sbaselib.utils.Utils.dismiss(recruitAddDialog)
                    showToast(msg)
                }

                override fun onFailRegister(msg: String?) {
                    dismissDialog()
                }

                override fun onFailCode(msg: String?) {
                    dismissDialog()
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                }

                override fun onStart() {
                    showDialog()
                }

            })
            var bundle= Bundle()
            // The fetched string reaches the dialog as the "data" argument.
            bundle.putString("data",entity.data)
            recruitAddDialog.arguments=bundle
            recruitAddDialog.showAllowingLoss(supportFragmentManager, "recruitAddDialog")
        }
    }

    override fun onFailInitPsd(entity: BaseResponse<String>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    @OnClick(R.id.share)
    fun share(){
        // A new dialog is built on each click with the current list.
        var shareDialog = ShareDialog(mContext)
        shareDialog.setData(data)
        shareDialog.show()
        shareDialog.setOnclickItemListener(object :ShareDialog.OnclickItemListener{
            // The meaning of position depends on size: with one entry, 0 saves the picture;
            // otherwise 0 and 1 share the centred card with scene value 0 or 1, and 2 saves it.
            // The dialog closes after any choice.
            override fun onItemClickListener(position: Int,size: Int) {
                var integer =mCardScaleHelper?.currentItemPos
                // The card view is taken at click time, so the picture matches the card that is
                // centred then.
                var itemView =integer?.let { mAdapter?.getItemView(it) }
                when (position) {
                    0 -> {
                        // with a single option this entry saves the picture instead of sharing it
                        if(size==1){
                            cameraTask()
                        }else{
                            if (PackageInfo.isWeixinAvilible(mContext)) {
                                wechatShareManager?.shareByWebchat(wechatShareManager?.getShareContentPicture(BitmapUtils.copyByCanvas2(itemView)), 0)
                            } else {
                                showToast("请安装微信")
                            }
                        }

                    }
                    1 ->{
                        if (PackageInfo.isWeixinAvilible(mContext)) {
                            wechatShareManager?.shareByWebchat(wechatShareManager?.getShareContentPicture(BitmapUtils.copyByCanvas2(itemView)), 1)
                        } else {
                            showToast("请安装微信")
                        }
                    }
                    2 ->{
                        cameraTask()
                    }

                    else -> {
                    }
                }
                shareDialog.dismiss()
            }


        })
    }
    fun getDataList(): List<RecruitBean>? {
        return data
    }

    fun setData(data: List<RecruitBean>?) {
        this.data = data
    }
    /**
     * The order matters: first the data is stored, then the first app_id is saved under "APPID"
     * and the share manager is built with that same id, then the adapter is filled or the empty
     * state is shown.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<RecruitBean>>?) {
        showCompleted()
        data = entity?.data
        // Utils.isEmptySetValue receives null when the list is empty or app_id is missing.
        Cfsp.getInstance().putString("APPID",Utils.isEmptySetValue(data?.getOrNull(0)?.app_id ))
        wechatShareManager= WechatShareManager.getInstance(mContext, Utils.isEmptySetValue(data?.getOrNull(0)?.app_id ))

        if (Utils.checkListNotNull(data)) {
            // The list is cast because setNewData takes a MutableList.
            mAdapter?.setNewData(entity?.data as MutableList<RecruitBean>?)
        } else {
            showNoData(null)
        }
        // The helper is attached again on each success, including when no data arrived.
        mCardScaleHelper?.attachToRecyclerView(recyclerView)
    }

    fun showCord(item:RecruitBean){
        var dialog = RecruitShowCodeDialog()
        var bundle = Bundle()
        // The whole item is passed as a Serializable argument; the dialog uses the same tag as
        // RecruitAddDialog.
        bundle.putSerializable("data",item)
        dialog.setArguments(bundle)
        dialog.showAllowingLoss(supportFragmentManager, "recruitAddDialog")
    }



}
