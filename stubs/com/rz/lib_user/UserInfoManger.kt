// Stand-in for the sign-in / VIP service: nobody is signed in or VIP (only tests flip vip, by reflection).
package com.rz.lib_user

object UserInfoManger {

    private var vip = false

    fun checkVip(): Boolean = vip
}
