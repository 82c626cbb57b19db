package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Server reply whose fields nothing in the app reads.
 */
@Keep
class UnreadCountBean : Serializable
