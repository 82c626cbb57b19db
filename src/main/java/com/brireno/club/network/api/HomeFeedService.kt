/*
 * Requests the home feed and a paged friend feed, and parses both as HomeFeedBean lists inside
 * BaseResp.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.HomeFeedBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeFeedService {
    @POST("home/feed")
    suspend fun getHomeFeed(): BaseResp<List<HomeFeedBean>>

    /**
     * A null count or feedId is left out of the form, so passing both as null sends an empty form.
     */
    @POST("home/friend/feed")
    @FormUrlEncoded
    suspend fun getFriendFeed(
        @Field("count") count: Int?,
        @Field("feedId") feedId: String?,
    ): BaseResp<List<HomeFeedBean>>
}
