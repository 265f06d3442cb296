/*
 * Exposes the repository's message lists as LiveData and drives login and room listening. Each
 * login path signs in on a GlobalScope coroutine that the caller's suspend function awaits.
 * Listeners are registered on the main thread only if login returns true.
 */
package com.lorbefen.sportsmanfriend.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.lorbefen.sportsmanfriend.repository.XMPPRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.packet.Message

class XMPPViewModel (application: Application): AndroidViewModel(application) {

    private val xmppRepository = XMPPRepository()

    val message: LiveData<ArrayList<Message>> get() = xmppRepository.messagesLiveData

    val roomMessage1: LiveData<ArrayList<Message>> get() = xmppRepository.messageRoom1

    val roomMessage2: LiveData<ArrayList<Message>> get() = xmppRepository.messageRoom2

    val roomMessage3: LiveData<ArrayList<Message>> get() = xmppRepository.messageRoom3

    suspend fun login(jid: String, password: String, room: String){

        GlobalScope.async(){
            // If login returns false, nothing is registered and await still completes normally, so
            // the caller gets no failure signal.
            if (!xmppRepository.login(jid, password)) return@async

            // Registration switches to the main thread only after login succeeds.
            withContext(Dispatchers.Main) {
                xmppRepository.messageListener(room, 20)
            }

        }.await()
    }

    suspend fun addRoomListener(jid: String, password: String, rooms: ArrayList<String>){
        GlobalScope.async {

            if (!xmppRepository.login(jid, password)) return@async
            withContext(Dispatchers.Main) {
                // Keys count from 1 in list order, so rooms[0] gets key 1 and rooms[1] gets key 2.
                var key = 1

                for (r in rooms){
                    Log.e("XMPP", key.toString())
                    xmppRepository.messageListener(r, 1, key)
                    key++
                }
            }
        }.await()
    }

    /**
     * This class does no login check before handing the text to the repository.
     */
    fun sendMessage(msg: String) {
        xmppRepository.sendMessage(msg)
    }
}
