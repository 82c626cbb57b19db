/*
 * An ActionListener whose onAction does nothing, left open so subclasses can override it.
 */
package com.brireno.club.ui.common.impl

import com.brireno.club.ui.common.listener.ActionListener

open class DefaultActionListener: ActionListener {
    override fun onAction() {
    }
}
