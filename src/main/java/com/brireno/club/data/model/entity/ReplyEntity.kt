/*
 * Pairs a question id with the chosen sequence, and the data class gives value equality.
 */
package com.brireno.club.data.model.entity

data class ReplyEntity(var qid: Int, var chooseSeq: Int)
