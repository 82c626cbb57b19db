/*
 * Declares a BaseViewModel subclass that adds no state or behavior.
 */
package com.brireno.club.ui.main.viewmodel

import com.brireno.club.ui.base.BaseViewModel

class MainRightViewModel : BaseViewModel() {

}
