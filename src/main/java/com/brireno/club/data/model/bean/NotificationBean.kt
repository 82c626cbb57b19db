/*
 * List item with no fields of its own, identified only by view type.
 */
package com.brireno.club.data.model.bean

import com.brireno.club.ui.base.recyclerview.ItemViewTypeProvider
import java.io.Serializable

class NotificationBean : ItemViewTypeProvider, Serializable {
    /**
     * Every instance returns the constant 2.
     */
    override fun getItemViewType(): Int = 2
}
