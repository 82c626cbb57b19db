/*
 * Pairs a drawable id and a string id with an optional click listener; every field has a default.
 */
package com.brireno.club.data.model.entity

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class ShareModelEntity(@DrawableRes var resId: Int = 0, @StringRes var strId: Int = 0, var mOnClickListener: View.OnClickListener? = null) : Serializable
