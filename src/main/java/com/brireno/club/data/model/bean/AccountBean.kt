/*
 * Pairs an account type code, one of the companion constants, with a nickname. @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep

@Keep
data class AccountBean(
    val accountType: Int,
    val nickName: String
){
    companion object {
        const val ACCOUNT_TYPE_MOBILE = 0
        const val ACCOUNT_TYPE_WECHAT = 1
        const val ACCOUNT_TYPE_SINA = 2
        const val ACCOUNT_TYPE_QQ = 3
        const val ACCOUNT_TYPE_APPLE = 4
        const val ACCOUNT_TYPE_EMAIL = 9
    }
}
