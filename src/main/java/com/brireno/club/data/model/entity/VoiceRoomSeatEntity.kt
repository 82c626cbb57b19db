/*
 * Mutable state of one voice-room seat: its occupancy, close, mute and talk flags, plus the seated
 * user's details.
 */
package com.brireno.club.data.model.entity

class VoiceRoomSeatEntity {
    var isUsed = false;
    var isCreator = false;
    var isClose = false;
    var isUserMute = false;
    var isSeatMute = false;
    var isTalk = false;
    var userId: String? = null;
    var userName: String? = null;
    var userAvatar: String? = null;
    var index = 0

}
