/*
 * Exposes profile, user info, message check, appreciate card and signature data to the UI. Each
 * fetch method starts work through launchOnIO and calls a repository singleton. It converts the
 * response with toHttpResponse and passes it to handlingHttpResponse, whose success lambda
 * publishes the decoded bean on the matching LiveData. The fetches share no state and may be
 * called in any order, and each result lands only in its own holder.
 */
package com.brireno.club.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brireno.club.base.SingleLiveData
import com.brireno.club.data.model.bean.MessageCheckBean
import com.brireno.club.data.model.bean.ProfileAppreciateBean
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.model.bean.UserSigBean
import com.brireno.club.data.repository.MessageRepository
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {

    // notice profile stuff
    val profileLiveData = MutableLiveData<UserBean>()

    fun getProfile(uidStr: String) {
        launchOnIO {
            val resp = UserRepository.instance
                .getProfile(uidStr)
            handlingHttpResponse<UserBean>(resp.toHttpResponse(), {
                // postValue may be called from any thread. If several results are posted before
                // the main thread runs, observers see only the latest.
                profileLiveData.postValue(it)
            })
        }
    }

    // notice user info
    val userInfoLiveData = MutableLiveData<UserBean>()

    /**
     * Results go to userInfoLiveData, which is kept apart from profileLiveData, so this result and
     * a profile fetched by uidStr never overwrite each other.
     */
    fun getUserInfo() {
        launchOnIO {
            val resp = UserRepository.instance
                .getUserInfo()
            handlingHttpResponse<UserBean>(resp.toHttpResponse(), {
                userInfoLiveData.postValue(it)
            })
        }
    }

    // notice check message
    val messageCheckLiveData = MutableLiveData<MessageCheckBean>()

    fun messageCheck() {
        launchOnIO {
            val resp = MessageRepository.instance
                .checkMessage()
            handlingHttpResponse<MessageCheckBean>(resp.toHttpResponse(), {
                messageCheckLiveData.postValue(it)
            })
        }
    }

    // notice list of appreciate card
    val appreciateCardsLiveData = SingleLiveData<List<ProfileAppreciateBean>>()

    /**
     * page and size default to null and are passed to listAppreciateCards unchanged.
     */
    fun getUserAppreciateCardList(uid: String, page: Int? = null, size: Int? = null) {
        launchOnIO {
            val resp = UserRepository.instance
                .listAppreciateCards(uid, page, size)
            handlingHttpResponse<List<ProfileAppreciateBean>>(resp.toHttpResponse(), {
                appreciateCardsLiveData.postValue(it)
            })
        }
    }

    // notice user sig
    val userSigLiveData = MutableLiveData<UserSigBean>()

    fun getUserSig() {
        launchOnIO {
            val resp = UserRepository.instance
                .getTrtcSig()
            // Only a success lambda is given here, so error handling is left to
            // handlingHttpResponse.
            handlingHttpResponse<UserSigBean>(resp.toHttpResponse(), {
                userSigLiveData.postValue(it)
            })
        }
    }

}
