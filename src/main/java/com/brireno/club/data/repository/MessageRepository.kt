/*
 * Process-wide singleton that fetches the message check from MessageService, which it takes lazily
 * from RetrofitManager on first use. checkMessage suspends while the call runs on the IO
 * dispatcher, so callers may invoke it from the main thread.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.MessageCheckBean
import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.MessageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRepository {

    val service: MessageService by lazy { RetrofitManager.instance.messageService }

    suspend fun checkMessage(): BaseResp<MessageCheckBean> {
        return withContext(Dispatchers.IO) { service.checkMessages() }
    }

    companion object {
        val instance: MessageRepository by lazy { MessageRepository() }
    }
}
