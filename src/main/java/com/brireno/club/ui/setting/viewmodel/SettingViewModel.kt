/*
 * Declares a settings view model that adds nothing to BaseViewModel.
 */
package com.brireno.club.ui.setting.viewmodel

import com.brireno.club.ui.base.BaseViewModel

class SettingViewModel : BaseViewModel()
