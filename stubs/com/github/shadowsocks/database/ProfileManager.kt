// Stand-in for shadowsocks core's ProfileManager: in-memory store, ids increase from 1 and are never reused.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    fun createProfile(profile: Profile = Profile()): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }
    fun updateProfile(profile: Profile) { profiles[profile.id] = profile }
    fun getProfile(id: Long): Profile? = profiles[id]
    fun clear() = profiles.clear()
}
