/*
 * Settings help row holding a sequence, title and drawable id, each with a default.
 */
package com.brireno.club.data.model.entity

import androidx.annotation.DrawableRes

data class SettingHelpEntity(
    var seq:String = "",
    var title: String = "",
    @DrawableRes var resId: Int = 0
)
