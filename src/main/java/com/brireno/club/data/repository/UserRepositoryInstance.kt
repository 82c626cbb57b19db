package com.brireno.club.data.repository

/**
 * Each call builds a new UserRepository, so callers never share one instance.
 */
internal val instance: () -> UserRepository =  { UserRepository() }
