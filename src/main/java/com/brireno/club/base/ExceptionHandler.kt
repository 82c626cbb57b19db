/*
 * A coroutine context element under the standard exception-handler key whose handler does nothing,
 * so uncaught exceptions in coroutines that use it are dropped.
 */
package com.brireno.club.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 协程异常处理器，忽略所有异常
 */
class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
  }

}
