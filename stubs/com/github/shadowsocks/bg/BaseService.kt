// Stand-in for shadowsocks core's BaseService: only the State enum (ordinal = the service's int state).
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
