package com.brireno.club.data.repository

import com.brireno.club.network.RetrofitManager
import com.brireno.club.network.api.UserService

// Supplies the lazily created UserService used by UserRepository.
internal object UserRepositoryService : () -> UserService {
    /**
     * Looks up userService again on every invoke instead of keeping one.
     */
    override fun invoke() = RetrofitManager.instance.userService
}
