package com.brireno.club.data.repository

/**
 * Each call returns the one UserRepository.
 */
internal val instance: () -> UserRepository =  { UserRepository.instance }
