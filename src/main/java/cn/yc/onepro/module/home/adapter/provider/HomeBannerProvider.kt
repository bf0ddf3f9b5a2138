/*
 * Binds the home banner row. The item's banner list drives a BGABanner whose pages load each
 * entry's img_url with rounded corners. A tap on a page opens that entry's url with its title
 * through RouterUtils. Auto-play runs unless there is exactly one image.
 */
package cn.yc.onepro.module.home.adapter.provider

import android.text.TextUtils
import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *function:首页banner
 */

class HomeBannerProvider : BaseItemProvider<HomeMutilBean>(){
    override val itemViewType: Int get() {
       return HomeMutilBean.HOME_BANNER
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        var banner=helper.getView<BGABanner>(R.id.homeBanner)
        // The banner field must be a non-null ArrayList, or this cast throws before anything is
        // bound.
        var list=item?.banner as ArrayList<HomeMutilBean.BannerBean>
        banner.setAdapter(object :BGABanner.Adapter<ImageView,String>{
            override fun fillBannerItem(banner: BGABanner, itemView: ImageView, model: String?, position: Int) {
                itemView.scaleType = ImageView.ScaleType.FIT_XY
                GlideUtils.loadImageRound(context, model, itemView, 4)
            }
        })
        banner.setDelegate { banner, itemView, model, position ->
            val data = list[position]
            if (!TextUtils.isEmpty(data.url)) {
                RouterUtils.getInstance().launchAgreen(data.title, data.url)
            }
        }
        var list1=ArrayList<String>()
        list.forEach {
            list1.add(it.img_url)
        }
        // One image turns auto-play off; any other count, including zero, turns it on.
        if (list1 != null && list1.size > 0 && list1.size == 1) {
            banner.setAutoPlayAble(false)
        } else {
            banner.setAutoPlayAble(true)
        }
        banner.setData(list1, listOf("", "", ""))
    }

    override val layoutId: Int get() {
        return R.layout.home_item_banner
    }
}
