/*
 * Fetches app tool settings with one form-encoded POST that carries a fixed NO_AUTH_HEADER header.
 */
package com.brireno.club.network.api

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.CommonAppTool

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CommonAppToolService {
    /**
     * Retrofit rejects a form-encoded method that has no field, so the defaulted placeholder field
     * keeps this declaration valid.
     */
    @Headers("NO_AUTH_HEADER:TAG_WITHOUT_AUTH")
    @POST("common/app/tools")
    @FormUrlEncoded
    suspend fun getCommonAppTools(
        @Field("placeHolderParam") placeHolderParam: String = "placeHolderParam",
    ): BaseResp<CommonAppTool?>
}
