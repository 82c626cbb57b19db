/*
 * Decodes standard Base64 (A–Z, a–z, 0–9, '+', '/', with '=' padding) into raw bytes. The init
 * block fills a 128-entry lookup table that maps each alphabet character to its 6-bit value and
 * every other ASCII code to -1. decode first strips every byte outside that alphabet, such as line
 * breaks, then sizes the output from the trailing padding. It decodes every full group but the
 * last in a loop and handles the last group separately for its padding case.
 */
package com.brireno.club.utils

object Base64Decoder {

    private val decodeTable = ByteArray(128)

    /**
     * before decode, remove the characters which are not base64 character
     */
    private fun filterBase64Bytes(src: ByteArray): ByteArray {
        // Kept bytes go into a buffer as long as the input, which is then trimmed to the number
        // actually kept.
        var result = ByteArray(src.size)

        var len = 0

        for (i in src.indices) {
            if (isBase64Char(src[i])) {
                result[len] = src[i]
                len++
            }
        }

        val temp = ByteArray(len)

        System.arraycopy(result, 0, temp, 0, len)

        result = temp

        return result

    }

    /**
     * '=' maps to -1 in the table, so it has to be allowed explicitly; bytes outside 0..127 are
     * rejected before they are used as a table index.
     */
    private fun isBase64Char(byte: Byte): Boolean = byte == '='.toByte() || byte >= 0 && byte < 128 && decodeTable[byte.toInt()] != (-1).toByte()

    fun decode(data: ByteArray): ByteArray {
        val base64Bytes = filterBase64Bytes(data)
        // Output length depends on the padding: "TQ==" (size 4) gives (1-1)*3+1 = 1 byte, "TWE="
        // gives 2, and "TWFu" gives 3.
        val result = if (base64Bytes[base64Bytes.size - 2] == '='.code.toByte())
            ByteArray((base64Bytes.size / 4 - 1) * 3 + 1)
        else if (base64Bytes[base64Bytes.size - 1] == '='.code.toByte())
            ByteArray((base64Bytes.size / 4 - 1) * 3 + 2)
        else
            ByteArray(base64Bytes.size / 4 * 3)

        var i = 0
        var j = 0

        // Stops before the final group, whose bytes may include padding.
        while (i < base64Bytes.size - 4) {
            var sextet1 = decodeTable[base64Bytes[i].toInt()].toInt()
            val sextet2 = decodeTable[base64Bytes[i + 1].toInt()].toInt()
            val sextet3 = decodeTable[base64Bytes[i + 2].toInt()].toInt()
            val sextet4 = decodeTable[base64Bytes[i + 3].toInt()].toInt()

            // Packs four 6-bit values into three bytes; toByte keeps only the low 8 bits, so the
            // high bits from the shifts drop out. Example "TWFu": sextets 19,22,5,46 give 77,
            // 353→97 and 366→110, that is "Man".
            result[j] = ((sextet1 shl 2) or (sextet2 shr 4)).toByte()
            result[j + 1] = ((sextet2 shl 4) or (sextet3 shr 2)).toByte()
            result[j + 2] = (sextet4 or (sextet3 shl 6)).toByte()

            i += 4
            j += 3
        }

        // Two pads: only the first two sextets carry data, and they yield one byte.
        if (base64Bytes[base64Bytes.size - 2] == '='.code.toByte()) {
            var sextet1 = decodeTable[base64Bytes[base64Bytes.size - 4].toInt()].toInt()
            val sextet2 = decodeTable[base64Bytes[base64Bytes.size - 3].toInt()].toInt()

            result[result.size - 1] = ((sextet1 shl 2) or (sextet2 shr 4)).toByte()
        } else if (base64Bytes[base64Bytes.size - 1] == '='.code.toByte()) {
            // One pad: three sextets yield the last two bytes.
            var sextet1 = decodeTable[base64Bytes[base64Bytes.size - 4].toInt()].toInt()
            var sextet2 = decodeTable[base64Bytes[base64Bytes.size - 3].toInt()].toInt()
            val sextet3 = decodeTable[base64Bytes[base64Bytes.size - 2].toInt()].toInt()

            result[result.size - 2] = ((sextet1 shl 2) or (sextet2 shr 4)).toByte()
            result[result.size - 1] = ((sextet3 shr 2) or (sextet2 shl 4)).toByte()
        } else {
            // No padding: a full group fills the last three bytes.
            var sextet1 = decodeTable[base64Bytes[base64Bytes.size - 4].toInt()].toInt()
            var sextet2 = decodeTable[base64Bytes[base64Bytes.size - 3].toInt()].toInt()
            val sextet3 = decodeTable[base64Bytes[base64Bytes.size - 2].toInt()].toInt()
            val sextet4 = decodeTable[base64Bytes[base64Bytes.size - 1].toInt()].toInt()

            result[result.size - 3] = ((sextet1 shl 2) or (sextet2 shr 4)).toByte()
            result[result.size - 2] = ((sextet2 shl 4) or (sextet3 shr 2)).toByte()
            result[result.size - 1] = (sextet4 or (sextet3 shl 6)).toByte()
        }

        return result
    }

    /**
     * Runs once, on first access to the object, so the table is filled before any decode call.
     */
    init {
        var count = 0
        while (count < 128) {
            decodeTable[count++] = -1
        }

        for (i in 'A'..'Z') {
            decodeTable[i.toInt()] = (i - 'A').toByte()
        }

        for (i in 'a'..'z') {
            decodeTable[i.toInt()] = (i - 'a' + 26).toByte()
        }

        for (i in '0'..'9') {
            decodeTable[i.toInt()] = (i - '0' + 52).toByte()
        }
        decodeTable['+'.toInt()] = 62
        decodeTable['/'.toInt()] = 63
    }
}
