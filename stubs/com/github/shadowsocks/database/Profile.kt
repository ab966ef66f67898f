// Stand-in for shadowsocks core's Profile entity (fields the app sets).
package com.github.shadowsocks.database

class Profile(
    var id: Long = 0L,
    var name: String? = "",
    var host: String = "198.51.100.1",
    var remotePort: Int = 8388,
    var method: String = "chacha20-ietf-poly1305",
    var password: String = "",
)
