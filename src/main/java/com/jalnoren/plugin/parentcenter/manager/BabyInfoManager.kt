/*
 * Keeps one baby's info in the private "baby_info" preferences file, through a single lazily
 * created instance. getBabyInfo treats the "name" key as the sign that anything was saved.
 * saveBabyInfo writes all three keys in one edit with apply(), which updates the in-memory values
 * at once, so a later read sees them.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.content.Context
import android.content.SharedPreferences
import com.jalnoren.app.App
import com.jalnoren.bean.BabyInfoBean

/**
 * 宝宝信息：保存在 SharedPreferences 中
 */
class BabyInfoManager private constructor() {

    companion object {
        val instance: BabyInfoManager by lazy { BabyInfoManager() }
    }

    /**
     * Needs App.get() to be set, that is, App.onCreate must have run.
     */
    private fun sp(): SharedPreferences = App.get().getSharedPreferences("baby_info", Context.MODE_PRIVATE)

    /**
     * The saved info, or null when none was saved.
     */
    fun getBabyInfo(): BabyInfoBean? {
        val sp = sp()
        if (!sp.contains("name")) return null
        val bean = BabyInfoBean()
        bean.setName(sp.getString("name", ""))
        bean.setSex(sp.getString("sex", ""))
        bean.setBirthday(sp.getLong("birthday", 0))
        return bean
    }

    fun saveBabyInfo(bean: BabyInfoBean) {
        sp().edit()
                .putString("name", bean.getName())
                .putString("sex", bean.getSex())
                .putLong("birthday", bean.getBirthday())
                .apply()
    }
}
