/*
 * Holds app-wide settings in one Serializable data class. Every field has a default, so it can be
 * built with no arguments and filled in later. A nested HomeConfigBean holds two integers.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonAppTool(
    var adminUrl: String = "",
    var apiUrl: String = "",
    var email: String = "",
    var env: String = "",
    var homeConfig: HomeConfigBean = HomeConfigBean(),
    var meetingRewardTips: String? = "",
    var inviteSms: String = "",
    var inviteCoins: Int = 5,
    var meetingRewardCoins: Int = 5,
    var officialName: String = "",
    var officialUid:String = "",
    var proclubWeixin: String = "",
    var resourceUrl:String = "",
    var telephone: String = "",
    var weChatOfficialAccount:String = "",
    var webUrl:String = "",
    var weiboAccount:String = "",
    var welcome:String = "",
    var unInvite:String ="",
    var inviteContent:String = ""

):Serializable{

    /**
     * Must also be Serializable, because the outer class stores it as a field.
     */
    data class HomeConfigBean(
        var focusType: Int = 1,
        var viewType:Int = 11
    ):Serializable
}
