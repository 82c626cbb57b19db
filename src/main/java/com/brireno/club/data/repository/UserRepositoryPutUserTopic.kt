/*
 * Passes topic to putTopics on serviceOf(); the BaseResp comes back untouched.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.putUserTopic(topic: String): BaseResp<Any?> = serviceOf().putTopics(topic)
