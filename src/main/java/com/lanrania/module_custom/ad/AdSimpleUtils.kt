/*
 * Gates a paid action on the current user's VIP status from UserInfoManger, checked afresh on
 * every call; the refusal shows the pay_vip_required string as a short toast.
 */
package com.lanrania.module_custom.ad

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.lanrania.module_custom.R
import com.rz.lib_user.UserInfoManger

object AdSimpleUtils {

    /**
     * 付费校验：会员才执行 onPass，否则提示开通会员，操作不执行。
     */
    fun checkShowPay(activity: Activity, funPos: Int, onPass: () -> Unit) {
        if (UserInfoManger.checkVip()) {
            onPass()
        } else {
            ToastUtils.showShort(activity.getString(R.string.pay_vip_required))
        }
    }
}
