/*
 * A single-callback contract, invoked by CommonActionFragment when report is tapped.
 */
package com.brireno.club.ui.common.listener

interface ActionListener {
    fun onAction()
}
