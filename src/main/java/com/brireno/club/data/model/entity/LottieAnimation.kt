/*
 * Names the Lottie animation asset file for each key; QUICK loads room.json.
 */
package com.brireno.club.data.model.entity

enum class LottieAnimation(val value: String) {
    HOME("home.json"), SCHEDULE("schedule.json"), INVITE("invite.json"), NOTIFICATION("notification.json"),
    MINE("mine.json"),QUICK("room.json")
}
