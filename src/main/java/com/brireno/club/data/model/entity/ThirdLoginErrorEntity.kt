package com.brireno.club.data.model.entity

//登录失败
data class ThirdLoginErrorEntity(var code: String,
                                 var msg: String,
                                 var requestCode: String?,
                                 var vendorName : String)
