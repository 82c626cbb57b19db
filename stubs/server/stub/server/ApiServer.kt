// Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine
// with the endpoints the app's jobs call, real in-memory state, and replies encrypted the way the
// app decrypts them (that encoding is the protocol between the two).
package stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class ApiServer(private val key: String, port: Int = 0) {

    class User(
        val uidStr: String,
        var mobile: String,
        var userName: String? = null,
        var avatarUri: String = "",
        var wxUnionid: String? = null,
        var invitedBy: String? = null,
        var pushToken: String? = null,
        var blocked: Boolean = false
    )

    class FriendRequest(val id: Int, val from: String, val to: String, val mobile: String)

    class Post(val feedId: String, val uid: String, val picture: String, val createdAt: Long, val type: Int)

    private class Reply(val result: Int, val message: String, val data: Any? = null)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson: Gson = GsonBuilder().create()
    private val ids = AtomicInteger(1000)

    val users = LinkedHashMap<String, User>()
    val codes = HashMap<String, Pair<String, Long>>()
    val sessions = HashMap<String, String>()
    val friends = HashSet<Pair<String, String>>()
    val requests = ArrayList<FriendRequest>()
    val posts = ArrayList<Post>()
    private val files = HashMap<String, ByteArray>()
    /** The paths requested, in order, as the server's access log shows them. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Codes are valid this long (ms). */
    var codeLifetime = 5 * 60 * 1000L

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): ApiServer {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The code last texted to a number, as an SMS gateway's log shows it. */
    fun lastCode(mobile: String): String? = codes[mobile]?.first

    fun userByMobile(mobile: String) = users.values.firstOrNull { it.mobile == mobile }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        calls.add(path)
        if (exchange.requestMethod == "GET" && path.startsWith("files/")) {
            val bytes = files[path.removePrefix("files/")]
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
            exchange.close()
            return
        }
        val body = exchange.requestBody.readBytes()
        val params = parse(exchange.requestHeaders.getFirst("Content-Type").orEmpty(), body)
        val reply = try {
            route(path.substringAfter("photo/v1/"), params)
        } catch (e: IllegalArgumentException) {
            Reply(1, e.message ?: "参数错误")
        }
        val json = HashMap<String, Any?>()
        json["result"] = reply.result
        json["message"] = reply.message
        if (reply.data != null) json["encryptStr"] = encrypt(gson.toJson(reply.data))
        val out = gson.toJson(json).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.write(out)
        exchange.close()
    }

    /** Base64 of the JSON, each character XORed with the repeated key, plus 29, as three digits
     *  with the first two swapped. */
    fun encrypt(text: String): String {
        val plain = Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))
        val out = StringBuilder()
        plain.forEachIndexed { i, c ->
            val digits = "%03d".format((c.code xor key[i % key.length].code) + 29)
            out.append(digits[1]).append(digits[0]).append(digits[2])
        }
        return out.toString()
    }

    private fun parse(contentType: String, body: ByteArray): Map<String, Any> {
        val params = HashMap<String, Any>()
        if (contentType.startsWith("multipart/form-data")) {
            val boundary = "--" + contentType.substringAfter("boundary=")
            val raw = String(body, Charsets.ISO_8859_1)
            raw.split(boundary).drop(1).filter { !it.startsWith("--") }.forEach { part ->
                val head = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                params[name] = if (head.contains("filename=")) content.toByteArray(Charsets.ISO_8859_1)
                else String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
        } else {
            String(body, Charsets.UTF_8).split('&').filter { it.contains('=') }.forEach {
                params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }
        return params
    }

    private fun Map<String, Any>.text(name: String) = (this[name] as? String).orEmpty()

    private fun route(path: String, p: Map<String, Any>): Reply {
        when (path) {
            "common/app/tools" -> return Reply(0, "", appTools())
            "user/mobile/sendCode" -> return sendCode(p.text("mobile"))
            "user/login" -> return login(p)
        }
        val me = sessions[p.text("accessToken")]?.let { users[it] } ?: return Reply(2, "登录已失效，请重新登录")
        if (me.blocked) return Reply(6, "账号已被封禁")
        return when (path) {
            "user/update" -> {
                p.text("userName").takeIf { it.isNotEmpty() }?.let { me.userName = it }
                Reply(0, "", bean(me))
            }
            "user/get", "user/profile" -> {
                val user = p.text("uidStr").takeIf { it.isNotEmpty() }?.let { users[it] } ?: me
                Reply(0, "", bean(user))
            }
            "user/updateToken" -> {
                me.pushToken = p.text("androidToken")
                Reply(0, "")
            }
            "user/sendCode" -> sendCode(me.mobile)
            "user/mobile/checkCode" -> checkCode(me.mobile, p.text("code"))?.let { Reply(1, it) } ?: Reply(0, "")
            "user/account/cancel" -> {
                users.remove(me.uidStr)
                sessions.values.removeAll { it == me.uidStr }
                friends.removeAll { it.first == me.uidStr || it.second == me.uidStr }
                Reply(0, "")
            }
            "user/friend/list" -> Reply(0, "", friendsOf(me.uidStr).map { bean(it) })
            "user/search" -> Reply(0, "", users.values.filter { it.mobile == p.text("mobile") && it != me }.map { bean(it) })
            "user/friend/apply" -> applyFriend(me, p.text("uidStr"), p.text("mobile"))
            "user/friend/receive/list" -> Reply(0, "", requests.filter { it.to == me.uidStr }.mapNotNull { users[it.from] }.map { bean(it) })
            "user/friend/request/list" -> Reply(0, "", requests.filter { it.from == me.uidStr }.map {
                mapOf("id" to it.id, "mobile" to it.mobile, "type" to 0, "user" to users[it.to]?.let { u -> bean(u) })
            })
            "user/friend/confirm" -> {
                val request = requests.firstOrNull { it.from == p.text("uidStr") && it.to == me.uidStr }
                    ?: return Reply(1, "好友申请不存在")
                requests.remove(request)
                if (p.text("type") == "1") friends.add(request.from to request.to)
                Reply(0, "")
            }
            "user/friend/remove" -> {
                friends.removeAll { it == me.uidStr to p.text("uidStr") || it == p.text("uidStr") to me.uidStr }
                Reply(0, "")
            }
            "user/friend/request/remove" -> {
                requests.removeAll { it.id.toString() == p.text("id") && it.from == me.uidStr }
                Reply(0, "", requests.filter { it.from == me.uidStr }.mapNotNull { users[it.to] }.map { bean(it) })
            }
            "post/put" -> {
                val photo = p["photo"] as? ByteArray ?: return Reply(1, "请选择照片")
                val name = UUID.randomUUID().toString() + ".png"
                files[name] = photo
                posts.add(Post(ids.incrementAndGet().toString(), me.uidStr, name, System.currentTimeMillis(), p.text("type").toIntOrNull() ?: 0))
                Reply(0, "")
            }
            "post/history/list" -> {
                val before = p.text("pageTime").toLongOrNull() ?: Long.MAX_VALUE
                val count = p.text("count").toIntOrNull() ?: 10
                Reply(0, "", visibleTo(me.uidStr).filter { it.createdAt < before }.take(count).map { bean(it) })
            }
            "post/widget/list" -> {
                val count = p.text("count").toIntOrNull() ?: 1
                Reply(0, "", visibleTo(me.uidStr).filter { it.uid != me.uidStr }.take(count).map { bean(it) })
            }
            "post/remove" -> {
                val post = posts.firstOrNull { it.feedId == p.text("feedId") } ?: return Reply(1, "照片不存在")
                if (post.uid != me.uidStr) return Reply(1, "只能删除自己的照片")
                posts.remove(post)
                Reply(0, "")
            }
            else -> Reply(1, "未知接口：$path")
        }
    }

    private fun appTools() = mapOf(
        "apiUrl" to url, "resourceUrl" to url + "files", "webUrl" to url + "web",
        "homeConfig" to mapOf("focusType" to 1, "viewType" to 11), "inviteCoins" to 5,
        "officialUid" to "0"
    )

    private fun sendCode(mobile: String): Reply {
        if (!Regex("^1\\d{10}$").matches(mobile)) return Reply(1, "手机号格式不正确")
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes[mobile] = code to System.currentTimeMillis() + codeLifetime
        // The code is only printed here and kept for lastCode; a real SMS gateway delivers it to
        // the phone.
        println("[sms gateway] to $mobile: 验证码 $code")
        return Reply(0, "")
    }

    /** Null when the code is right; the code is used up then. */
    private fun checkCode(mobile: String, code: String): String? {
        val sent = codes[mobile] ?: return "请先获取验证码"
        if (System.currentTimeMillis() > sent.second) return "验证码已过期"
        if (sent.first != code) return "验证码错误"
        codes.remove(mobile)
        return null
    }

    private fun login(p: Map<String, Any>): Reply {
        val mobile: String
        when {
            p.text("wxCode").isNotEmpty() -> {
                // WeChat's authorization resolves the code to the user's WeChat identity.
                val unionid = "wx_" + p.text("wxCode")
                users.values.firstOrNull { it.wxUnionid == unionid }?.let { return session(it, 1) }
                // The profile is fixed and openid equals unionid; WeChat gives the user's own
                // nickname and avatar, and an openid per app that differs from the unionid.
                return Reply(4, "请绑定手机号", mapOf(
                    "weixinUser" to mapOf("unionid" to unionid, "openid" to unionid, "nickname" to "微信用户",
                        "headimgurl" to "", "city" to "", "country" to "", "province" to "", "sex" to 0)
                ))
            }
            p.text("umengToken").isNotEmpty() -> {
                // The carrier verifies the SIM's number; its token names that number.
                mobile = p.text("umengToken").substringAfter("carrier:", "")
                require(mobile.isNotEmpty()) { "本机号码校验失败" }
            }
            else -> {
                mobile = p.text("mobile")
                checkCode(mobile, p.text("code"))?.let { return Reply(1, it) }
            }
        }
        val existing = userByMobile(mobile)
        val user = existing ?: User(ids.incrementAndGet().toString(), mobile).also {
            it.invitedBy = p.text("inviteUidStr").takeIf { s -> s.isNotEmpty() }
            users[it.uidStr] = it
        }
        p.text("wxUnionid").takeIf { it.isNotEmpty() }?.let { user.wxUnionid = it }
        return session(user, if (existing == null || user.userName == null) 0 else 1)
    }

    private fun session(user: User, status: Int): Reply {
        val token = UUID.randomUUID().toString()
        sessions[token] = user.uidStr
        return Reply(0, "", mapOf("accessToken" to token, "status" to status, "user" to bean(user)))
    }

    private fun applyFriend(me: User, uidStr: String, mobile: String): Reply {
        val target = users[uidStr] ?: userByMobile(mobile) ?: return Reply(1, "用户不存在")
        if (target == me) return Reply(1, "不能添加自己")
        if (friendsOf(me.uidStr).contains(target)) return Reply(1, "你们已经是好友")
        if (requests.none { it.from == me.uidStr && it.to == target.uidStr }) {
            requests.add(FriendRequest(ids.incrementAndGet(), me.uidStr, target.uidStr, target.mobile))
        }
        return Reply(0, "")
    }

    fun friendsOf(uid: String) = friends.mapNotNull {
        when (uid) {
            it.first -> users[it.second]
            it.second -> users[it.first]
            else -> null
        }
    }

    private fun visibleTo(uid: String) = posts.filter {
        it.uid == uid || (it.type == 0 && friendsOf(uid).any { f -> f.uidStr == it.uid })
    }.sortedByDescending { it.createdAt }

    private fun bean(user: User) = mapOf(
        "uidStr" to user.uidStr, "userName" to user.userName, "avatarUri" to user.avatarUri, "mobile" to user.mobile
    )

    private fun bean(post: Post) = mapOf(
        "feedId" to post.feedId, "picture" to post.picture, "createdAt" to post.createdAt, "content" to "",
        "contentType" to 1, "user" to users[post.uid]?.let { bean(it) }
    )
}
