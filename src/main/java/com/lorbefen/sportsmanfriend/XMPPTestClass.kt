/*
 * Wraps one XMPPRepository: login joins a room and loads up to 20 archived messages on success,
 * and sendMessage posts to the room last joined.
 */
package com.lorbefen.sportsmanfriend

import com.lorbefen.sportsmanfriend.repository.XMPPRepository

class XMPPTestClass(){

    private val xmppRepository: XMPPRepository = XMPPRepository()

    fun login(jid: String, password: String, room: String){
        if (!xmppRepository.login(jid, password)) return
        xmppRepository.messageListener(room, 20)
    }

    fun sendMessage(msg: String){
        xmppRepository.sendMessage(msg)
    }

}
