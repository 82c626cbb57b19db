/*
 * Lets a route through only when a stored access token exists; otherwise it stops the route and
 * restarts the app at its start activity.
 */
package com.brireno.club.navigation.intercept

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.brireno.club.base.TalkUApplication
import com.brireno.club.utils.SPUtil

/**
 * DRouter interceptor for authentication.
 * Checks if user is logged in (has an access token)
 * before allowing navigation to protected screens.
 */
class LoginInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        val token = SPUtil.getString("key_access_token", "")
        // A missing key falls back to "", so a token that was never saved counts as logged out.
        val isLoggedIn = token.isNotEmpty()
        if (isLoggedIn) {
            request.getInterceptor().onContinue()
        } else {
            request.getInterceptor().onInterrupt()
            TalkUApplication.application.restartToStartActivity()
        }
    }
}
