/*
 * Shows a loading toast with the localized please-wait text, using the handler's context.
 */
package com.brireno.club.utils

import com.brireno.screen.R

/**
 *@Description: <p>加载提示</p>
 */

fun showSinaWeiboLoadingTip(outerListener: ActivityResultHandler) {
    ToastUtil.showLoading(
        outerListener.context,
        outerListener.context.getString(R.string.loading_pls_wait))
}
