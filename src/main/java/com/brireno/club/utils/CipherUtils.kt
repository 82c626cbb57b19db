/*
 * Turns a digit string back into text. Each three-digit group becomes one character after a digit
 * swap, an offset and an XOR with the key. The joined characters then go through
 * Base64Decoder.decode and are read as UTF-8. expandKey gives exactly one key character per group.
 */
package com.brireno.club.utils

import android.text.TextUtils
import java.io.UnsupportedEncodingException

class CipherUtils {

    companion object {
        fun setMessage(message: String) {
            showMessage(message)
        }

        fun showMessage(message: String) {
        }
        /**
         * 字符串解密
         * @param key 密钥
         * @param text 需要解密的字符串
         * @return 解密后的字符串，参数为空时返回空字符串
         */
        fun decrypt(key: String, text: String): String {
            var buffer = ""
            //1.验证参数
            if (TextUtils.isEmpty(text)) {
                // The message goes to showMessage, whose body is empty, so only the empty return
                // is seen.
                setMessage("\u5b57\u7b26\u4e32\u4e3a\u7a7a\uff01")
                return ""
            } else if (TextUtils.isEmpty(key)) {
                setMessage("\u8bf7\u6307\u5b9a\u5bc6\u94a5\uff01")
                return ""
            }
            //2.字符串解密
            val encryptLength = text.length / 3
            // Characters past the last full group are ignored, so a 7-character text gives 2
            // groups.
            val tmpKey = expandKey(key, encryptLength)
            for (i in 0 until encryptLength) {
                val ascII = text.substring(i * 3, (i + 1) * 3).toInt()
                // Swaps the first two digits: "123" gives 10 + 200 + 3 = 213.
                val singleAscIIText = ascII / 100 * 10 + ascII / 10 % 10 * 100 + ascII % 10
                // Subtraction binds tighter than infix xor. With 213 and key char 'a' (97) this is
                // 184 xor 97 = 217.
                buffer += (singleAscIIText - 29 xor tmpKey[i].toInt()).toChar()
            }
            //3.Base64解密
            try {
                buffer = String(
                    Base64Decoder.decode(buffer.toByteArray(charset("utf-8"))),
                    Charsets.UTF_8
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return buffer
        }

        /**
         * 扩展密钥
         * @param key 密钥
         * @param length 源字符串长度
         * @return 密钥再拼接自己后返回
         */
        fun expandKey(key: String, length: Int): String {
            // With key "abc" and length 7 the key grows abc → abcabc → abcabca. A length of 2
            // returns "ab".
            var tmpKey = key
            val keyLength = key.length
            if (length <= keyLength) {
                return key.substring(0, length)
            } else {
                var addLength = keyLength
                while (addLength < length) {
                    if (addLength + key.length >= length) {
                        tmpKey += key.substring(0, length - addLength)
                    } else {
                        tmpKey += key
                    }
                    addLength = tmpKey.length
                }
            }
            return tmpKey
        }
    }

}
