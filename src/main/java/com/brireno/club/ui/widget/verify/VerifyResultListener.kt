package com.brireno.club.ui.widget.verify

import com.brireno.club.data.model.entity.RegistrationEntity
import com.brireno.club.data.model.entity.ThirdLoginErrorEntity

/**
 * 验证结果监听器
 */
interface VerifyResultListener {
    /**
     * 第三方登录错误
     */
    fun onThirdLoginError(error: ThirdLoginErrorEntity);

    /**
     * 注册回调
     */
    fun onRegistered(registerBack: RegistrationEntity);
}
