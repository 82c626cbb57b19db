/*
 * One contact row: linked user, phone, name, friend count, invite flag.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.ui.base.recyclerview.ItemViewTypeProvider

class ContactEntity : ItemViewTypeProvider {
    var user: UserBean? = null
    var mobile: String = ""
    var name: String = ""
    var friendCount: Int = 0
    var inviteFlag: Int = 0
    /**
     * Always returns view type 1, so all contacts share one row layout.
     */
    override fun getItemViewType(): Int {
        return 1
    }

}
