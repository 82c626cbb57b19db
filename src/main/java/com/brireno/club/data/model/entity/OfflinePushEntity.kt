/*
 * Mutable holder for an offline push payload: id, display type, a Body of notification text and
 * play flags kept as strings, and an Extra with an open URL.
 */
package com.brireno.club.data.model.entity

class OfflinePushEntity {
    var msgId: String? = null
    var displayType: String? = null
    var body: Body? = null
    var extra: Extra? = null

    class Body {
        var ticker: String? = null
        var title: String? = null
        var text: String? = null
        var playVibrate: String? = null
        var playLights: String? = null
        var playSound: String? = null
        var afterOpen: String? = null
    }

    class Extra {
        var openUrl: String? = null
    }
}
