/*
 * Turns the current option selections into JSON that maps each group key to the ids of its
 * selected options. It also keeps an in-memory store of parameter maps, keyed by string. Because
 * this is an object, the store is shared by every caller in the process, and both accessors create
 * it when Utils.checkMapNotNull rejects it.
 */
package cn.yc.onepro.module.filter.utils

import android.text.TextUtils

import cn.renneno.sbaselib.utils.JsonUtils
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.utils.Utils

import java.util.ArrayList
import java.util.HashMap

object FilterUtils {
   private var hideKeyMap :HashMap<String,HashMap<String,ArrayList<String>>> ?= null
    fun getFilter(filter: ArrayList<FilterBean>): String {
        val map = HashMap<String, ArrayList<String>>()
        filter.forEach { mFilter ->
            val params = ArrayList<String>()
            mFilter.value.forEach {
                if (it.isSelected()) {
                    // Selected entries with id "-1" go out as an empty string, so key k with "a"
                    // and "-1" selected gives {"k":["a",""]}.
                    if (it.id == "-1") {
                        params.add("")
                    } else {
                        params.add(it.id)
                    }
                }
            }
            // Groups with nothing selected still appear with an empty list, and a later group with
            // the same key replaces an earlier one.
            map[mFilter.key] = params
        }
        return JsonUtils.toJson(map)
    }
    fun getHideKeyMap(key:String) : HashMap<String,ArrayList<String>> ?{
        if (!Utils.checkMapNotNull(hideKeyMap)){
            hideKeyMap = HashMap()
        }
      // The key passes through Utils.isEmptySetValue before lookup, and null comes back when
      // nothing was saved under it.
      return    hideKeyMap?.get(Utils.isEmptySetValue(key))
    }
    fun saveHideKeyMap(key:String,params:HashMap<String,ArrayList<String>>){
        if (!Utils.checkMapNotNull(hideKeyMap)){
            hideKeyMap = HashMap()
        }
        // Empty keys are never stored, and saving again under a key replaces its previous map.
        if (!TextUtils.isEmpty(key)) {
            hideKeyMap?.put(key,params)
        }
    }
}
