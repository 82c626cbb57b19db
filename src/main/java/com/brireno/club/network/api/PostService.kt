/*
 * Declares the suspend Retrofit calls for posts, covering publishing, widget and history lists,
 * and removal. Publishing takes a prebuilt request body, and the other calls send form fields.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.PostBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PostService {
    /**
     * This call is not form-encoded. The caller-built RequestBody is sent as the whole body and
     * sets the content type itself.
     */
    @POST("post/put")
    suspend fun putPost(@Body body: RequestBody): BaseResp<Any>

    @POST("post/widget/list")
    @FormUrlEncoded
    suspend fun getWidgetPosts(@Field("count") count: Int): BaseResp<MutableList<PostBean?>?>

    /**
     * pageTime is nullable and is left out of the form when null. The returned list has non-null
     * items, unlike getWidgetPosts.
     */
    @POST("post/history/list")
    @FormUrlEncoded
    suspend fun getPostHistory(
        @Field("count") count: Int,
        @Field("type") type: Int,
        @Field("pageTime") pageTime: Long?,
    ): BaseResp<MutableList<PostBean>?>

    @POST("post/remove")
    @FormUrlEncoded
    suspend fun removePost(@Field("feedId") feedId: String): BaseResp<Any>
}
