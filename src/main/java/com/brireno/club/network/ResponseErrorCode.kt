package com.brireno.club.network

/**
 * code holds the numeric value for each case; only SUCCESS uses 0.
 */
enum class ResponseErrorCode(val code: Int) {

    SUCCESS(0),             // 请求成功
    REQUEST_FAILURE(1),     // 请求错误
    TOKEN_INVALID(2),       // Token 失效
    PRIVACY_MODE(3),        // 未开社牛模式
    THIRD_PARTY_FAILURE(4), // 第三方服务出现问题
    RECOMMEND_FULL(5),      // 互相推荐已满
    BLOCKED(6),             // 被拉黑
    PRO_COIN_NOT_ENOUGH(7)  // Pro币不足
}
