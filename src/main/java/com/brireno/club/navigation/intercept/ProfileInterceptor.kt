/*
 * Lets a route through only when the stored profile_complete flag is true; otherwise it stops the
 * route and starts the completion screen instead.
 */
package com.brireno.club.navigation.intercept

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.utils.SPUtil

/**
 * DRouter interceptor for user profile completeness.
 * Redirects to profile completion screen if user hasn't finished
 * setting up their profile.
 */
class ProfileInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        // With no stored flag the default false applies, so a missing flag leads to the redirect.
        val isComplete = SPUtil.getBoolean("profile_complete", false)
        if (isComplete) {
            request.getInterceptor().onContinue()
        } else {
            request.getInterceptor().onInterrupt()
            DRouter.build("completion".buildScreenUrl()).start()
        }
    }
}
