/*
 * Copies text to the system clipboard as plain text. copySn copies at once and shows a toast,
 * while copyOrderNum only registers a long-press listener that copies later.
 */
package cn.yc.onepro.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R

object CopyUtils {
    fun copySn(context: Context, copy: String) {
        copy(context, copy)
        ToastUtil.showToast(context, R.string.toast_pl_sn_copy)
    }


    private fun copy(context: Context, copy: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Label", copy)
        // If there is no clipboard service, the copy is skipped silently, yet copySn still shows
        // its toast.
        clipboard?.setPrimaryClip(clip)

    }

    fun copyOrderNum(context: Context, copy: String, view: View) {
        view.setOnLongClickListener {
            copy(context, copy)
            // Returning true consumes the long press.
            true
        }
    }

}
