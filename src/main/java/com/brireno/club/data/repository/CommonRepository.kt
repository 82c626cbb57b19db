/*
 * Fetches the shared app tool configuration through a lazily created network service, running the
 * call on the IO dispatcher.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.CommonAppTool
import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.CommonAppToolService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonRepository(){
    companion object{
        private val instance = lazy { CommonRepository() }
        fun getInstance() = instance.value
    }

    private val service = lazy { RetrofitManager.instance.commonService }
    fun getService(): CommonAppToolService = service.value

    suspend fun getAppCommonTool(): CommonAppTool = withContext(Dispatchers.IO) {
        // The !! unwraps the response data, so a null data field reaches the caller as a
        // NullPointerException.
        getService().getCommonAppTools().data!!
    }
}
