package com.brireno.club.data.model.bean

/**
 * 包裹离线消息bean
 */
class OfflineMessageContainerBean
