/*
 * Declares a MutableLiveData subclass that adds no members of its own.
 */
package com.brireno.club.base

import androidx.lifecycle.MutableLiveData

class SafeMutableLiveData<T> : MutableLiveData<T>()
