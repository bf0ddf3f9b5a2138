/*
 * Builds a SpannableStringBuilder by joining text parts and making every other part clickable,
 * drawn in a fixed colour without an underline. showNotice uses the lazily created shared instance
 * to build this text. When a part is clicked, it opens the user agreement or the privacy
 * agreement, depending on which title the clicked part contains. ClickSpanInterface passes each
 * click back with the clicked part's text.
 */
package cn.yc.onepro.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.AgreementBean

class TextSpanUtils {

    companion object {
        /**
         * Created on first access, with synchronized initialisation.
         */
        val instance: TextSpanUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TextSpanUtils() }
    }

    fun showNotice(
        mContext: Context,
        isEvent: Boolean,
        strings: List<String>,
        mAgreementBean: AgreementBean
    ): SpannableStringBuilder? = instance.addClickablePart(
        mContext,
        isEvent,
        strings,
        R.color.color_4E7BF5,
        object : TextSpanUtils.ClickSpanInterface {
            override fun onClickSpan(widget: View, name: String) {
                if (android.text.TextUtils.isEmpty(name)) {
                    return
                }
                // The user-agreement title is checked first, so a part that contains both titles
                // opens the user agreement.
                if (name.contains(mAgreementBean.title)) {
                    RouterUtils.getInstance().launchAgreen(
                        mAgreementBean.title,
                        Utils.isEmptySetValue(mAgreementBean.content)
                    )
                } else if (name.contains(Utils.isEmptySetValue(mAgreementBean.privacy_title))) {
                    RouterUtils.getInstance().launchAgreen(
                        Utils.isEmptySetValue(mAgreementBean.privacy_title),
                        Utils.isEmptySetValue(mAgreementBean.privacy_content)
                    )
                }


            }
        })

    private fun addClickablePart(
        context: Context,
        isEvent: Boolean,
        parts: List<String>,
        color: Int,
        clickSpanInterface: ClickSpanInterface
    ): SpannableStringBuilder {
        val ss = SpannableString("")
        val builder = SpannableStringBuilder(ss)
        if (!Utils.checkListNotNull(parts)) {
            return builder
        }
        if (parts.isNotEmpty()) {
            for (part in parts) {
                builder.append(part)
            }
            val size = parts.size
            for (i in 0 until size) {
                val name = parts[i]
                // indexOf finds the first occurrence, so a part whose text already appears earlier
                // gets its span at that earlier position. ss is empty, so adding its length
                // changes nothing.
                val index = builder.indexOf(name) + ss.length
                // With isEvent set, parts 0, 2 and 4 become clickable; otherwise parts 1, 3 and 5
                // do.
                if (if (isEvent) i % 2 == 0 else i % 2 != 0) {
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            LogUtils.i("name$name")
                            clickSpanInterface.onClickSpan(widget, name)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Replaces the default link look with the colour resource and removes
                            // the underline.
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, color)
                            ds.isUnderlineText = false
                        }
                    }, index, index + name.length, 0)
                }
            }
        }
        return builder.append("")
    }


    interface ClickSpanInterface {
        fun onClickSpan(widget: View, name: String)
    }
}
