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

/**
 * Each request only updates its LiveData from the success callback. A failed request leaves the
 * last value in place.
 */
class MainViewModel : BaseViewModel() {

    // notice profile stuff
    val profileLiveData = MutableLiveData<UserBean>()

    /**
     * Loads the profile for the given uid, unlike getUserInfo, which takes no id.
     */
    fun getProfile(uidStr: String) {
        // postValue can be called from any thread. If several results are posted before the main
        // thread runs, observers see only the latest.
        launchOnIO {
            val resp = UserRepository.getInstanceLazy()
                .getProfile(uidStr)
            handlingHttpResponse(resp.toHttpResponse(), onSuccess = {
                profileLiveData.postValue(it)
            })
        }
    }

    // notice user info
    val userInfoLiveData = MutableLiveData<UserBean>()

    fun getUserInfo() {
        launchOnIO {
            val resp = UserRepository.getInstanceLazy()
                .getUserInfo()
            handlingHttpResponse(resp.toHttpResponse(), onSuccess = {
                userInfoLiveData.postValue(it)
            })
        }
    }

    // notice check message
    val messageCheckLiveData = MutableLiveData<MessageCheckBean>()

    fun messageCheck() {
        launchOnIO {
            val resp = MessageRepository.getInstance()
                .checkMessage()
            handlingHttpResponse(resp.toHttpResponse(), onSuccess = {
                messageCheckLiveData.postValue(it)
            })
        }
    }

    // notice list of appreciate card
    val appreciateCardsLiveData = SingleLiveData<List<ProfileAppreciateBean>>()

    /**
     * A null page or size is passed to the repository unchanged.
     */
    fun getUserAppreciateCardList(uid: String, page: Int? = null, size: Int? = null) {
        launchOnIO {
            val resp = UserRepository.getInstanceLazy()
                .listAppreciateCards(uid, page, size)
            handlingHttpResponse(resp.toHttpResponse(), onSuccess = {
                appreciateCardsLiveData.postValue(it)
            })
        }
    }

    // notice user sig
    val userSigLiveData = MutableLiveData<UserSigBean>()

    fun getUserSig() {
        launchOnIO {
            val resp = UserRepository.getInstanceLazy()
                .getTrtcSig()
            handlingHttpResponse(resp.toHttpResponse(), onSuccess = {
                userSigLiveData.postValue(it)
            })
        }
    }

}
