package com.brireno.club.data.model.entity

import android.content.Intent

//sina 回调
data class SinaBridgeEntity(val requestCode: Int, val resultCode: Int, var data: Intent? = null)
