/*
 * Wraps the post endpoints of a Retrofit service so that each suspend call runs on the IO
 * dispatcher and returns the server's BaseResp unchanged; callers share one lazily created
 * instance.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.PostBean
import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.PostService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class PostRepository {

    /**
     * Resolved from RetrofitManager on first access, not when the repository is constructed.
     */
    val service: PostService by lazy { RetrofitManager.instance.postService }

    suspend fun sendPost(body: RequestBody): BaseResp<Any>  {
        return withContext(Dispatchers.IO) { service.putPost(body) }
    }

    suspend fun postRemove(postId: String): BaseResp<Any>  {
        return withContext(Dispatchers.IO) { service.removePost(postId) }
    }

    /**
     * Forwards page, pageSize and the nullable lastId unchanged to the history request.
     */
    suspend fun historyPostList(page: Int, pageSize: Int, lastId: Long?): BaseResp<MutableList<PostBean>?>  {
        return withContext(Dispatchers.IO) { service.getPostHistory(page, pageSize, lastId) }
    }

    suspend fun widgetPostList(count: Int): BaseResp<MutableList<PostBean?>?>  {
        return withContext(Dispatchers.IO) { service.getWidgetPosts(count) }
    }

    companion object {
        val instance: PostRepository by lazy { PostRepository() }
    }
}
