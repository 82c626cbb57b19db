/*
 * Keeps two red-point flags and derives a combined flag that is true when either one is true.
 * Setters post new values, and each source callback recomputes the OR from both current values and
 * posts it. The shared instance is created lazily under a lock. As with any MediatorLiveData,
 * sources feed combinedState only while it has an active observer.
 */
package com.brireno.club.ui.base

import androidx.lifecycle.MediatorLiveData
import com.brireno.club.utils.LogUtil

class RedPointManager : RedPointSource {
    
    companion object {
        private const val TAG = "RedPointManager"
        
        val instance: RedPointSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RedPointManager() }
    }
    
    private val combinedState = MediatorLiveData<Boolean>()
    val primaryState = MediatorLiveData<Boolean>()
    val secondaryState = MediatorLiveData<Boolean>()
    
    init {
        LogUtil.instance.i(TAG, "RedPointManager init")
        
        combinedState.addSource(primaryState, ::onPrimaryChanged)
        combinedState.addSource(secondaryState, ::onSecondaryChanged)
    }
    
    private fun onPrimaryChanged(changed: Boolean?) {
        // Recomputes from both sources rather than the changed argument, and an unset source
        // counts as false. For example, primary true and secondary unset yields true.
        combinedState.postValue(primaryState.value == true || secondaryState.value == true)
    }
    
    private fun onSecondaryChanged(changed: Boolean?) {
        combinedState.postValue(primaryState.value == true || secondaryState.value == true)
    }
    
    override fun setSecondaryRedPoint(show: Boolean) {
        // postValue delivers on the main thread later, so observers of getCombinedState see the
        // change only after the combined value is posted again.
        secondaryState.postValue(show)
    }
    
    override fun setPrimaryRedPoint(show: Boolean) {
        primaryState.postValue(show)
    }
    
    override fun getCombinedState(): MediatorLiveData<Boolean> {
        return combinedState
    }
}
