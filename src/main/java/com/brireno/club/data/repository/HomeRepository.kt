/*
 * Loads the home feed and a paged connection feed through one lazily built repository instance.
 * Each suspend method runs its service call on the IO dispatcher and returns the response wrapper
 * as received, leaving its data unchecked.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.HomeFeedBean
import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.HomeFeedService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeRepository private constructor() {
    companion object {
        private val instance = lazy { HomeRepository() }
        fun getInstance() = instance.value
    }

    private val service = lazy { RetrofitManager.instance.homeService }
    private fun getService(): HomeFeedService = service.value

    suspend fun getHomeFeed(): BaseResp<List<HomeFeedBean>> {
        return withContext(Dispatchers.IO) {
            getService().getHomeFeed()
        }
    }

    /**
     * page and pageToken go to the friend feed endpoint unchanged, nulls included.
     */
    suspend fun getConnectionFeed(page: Int?, pageToken: String?)
            : BaseResp<List<HomeFeedBean>> {
        return withContext(Dispatchers.IO) {
            getService().getFriendFeed(page, pageToken)
        }
    }
}
