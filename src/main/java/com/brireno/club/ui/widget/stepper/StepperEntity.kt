/*
 * Holds one step's title and the resource id of the bitmap drawn for it.
 */
package com.brireno.club.ui.widget.stepper

data class StepperEntity(val title: String,val icon: Int)
