/*
 * Wraps a Smack TCP connection to an XMPP server for group chat rooms and publishes each room's
 * messages through LiveData. The constructor resolves the server address and builds the
 * connection. login must then succeed before any room call, since it creates the room manager that
 * connectToRoom relies on. messageListener joins a room, loads the last page of its archive and
 * keeps appending new messages to that same list. The muc field holds the room last handled by
 * messageListener or removeAllListener, and sendMessage writes to it; most methods catch and log
 * failures rather than rethrow them.
 */
package com.lorbefen.sportsmanfriend.repository

import android.os.StrictMode
import android.util.Log

import androidx.lifecycle.MutableLiveData

import java.net.InetAddress
import java.net.URL

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.MessageListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart

class XMPPRepository {

    private val TAG = XMPPRepository::class.java.simpleName

    /**
     * Replaced by login, but the connection is built from this initial domain before login ever
     * runs.
     */
    private var myJid : EntityBareJid = JidCreate.entityBareFrom("99999999999@chat.example")
    /**
     * If init fails this stays unset. Any access then throws, and login and connect catch that and
     * log it; logout skips it.
     */
    private lateinit var connection: AbstractXMPPConnection
    /**
     * Set only by a successful login; connectToRoom dereferences it, so room calls made before
     * login fail and are logged.
     */
    private var muc_manager: MultiUserChatManager? = null
    var muc : MultiUserChat? = null
    /**
     * The archive list of the room fetched most recently; each fetch replaces it.
     */
    private var message_list : ArrayList<Message>? = null
    /** The listener that messageListener added to each room, for removeAllListener. */
    private val roomListeners = HashMap<String, MessageListener>()

    /**
     * Receives the messages for idRoom 0; removeAllListener also publishes each room's fetched
     * list here.
     */
    var messagesLiveData = MutableLiveData<ArrayList<Message>>().apply { value = ArrayList() }
    var messageRoom1 = MutableLiveData<ArrayList<Message>>().apply { value = ArrayList() }
    var messageRoom2 = MutableLiveData<ArrayList<Message>>().apply { value = ArrayList() }
    var messageRoom3 = MutableLiveData<ArrayList<Message>>().apply { value = ArrayList() }

    init {
        try {
            // Allows the host lookup below to run on the calling thread
            val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            // The URL only serves to take the host part of the domain for the address lookup.
            val urlIP = URL("https://" + myJid.domain)
            val ip = InetAddress.getByName(urlIP.host)
            val config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(myJid.domain.toString())
                .setHost(ip.hostAddress)
                .build()
            connection = XMPPTCPConnection(config)
            Log.e(TAG, "XMPP repos init")
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    /** False when the login failed, and the error is logged. */
    fun login(jid: String, password: String): Boolean {
        try {
            myJid = JidCreate.entityBareFrom(jid)
            connect()
            connection.login(myJid.toString().split("@")[0], password)
            // Created after login so that connectToRoom can look rooms up on this connection.
            muc_manager = MultiUserChatManager.getInstanceFor(connection)
            Log.i(TAG, "XMPP successfully login")
            return true
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
        return false
    }

    /**
     * idRoom picks which LiveData gets the fetched and the new messages. Values outside 0..3 still
     * grow the list but publish nothing.
     */
    fun messageListener(room: String, message_count: Int, idRoom: Int = 0){
        try {
            // connectToRoom returns null on failure, so the !! below throws into the catch and no
            // listener is added.
            muc = connectToRoom(room)
            message_list = getRoomMessage(message_count, muc!!)
            // This room's own list: message_list is replaced when the next room is joined.
            val room_list = message_list!!
            roomLiveData(idRoom)?.setValue(room_list)
            // The callback may run off the main thread, so it uses postValue, while the first
            // publish above uses setValue.
            muc!!.addMessageListener(MessageListener {
                // Messages with a null or empty body are skipped; the same list instance is posted
                // each time, so observers see it grow in place.
                if (it.body != null && it.body.isNotEmpty()) {
                    room_list.add(it)
                    Log.e(TAG, idRoom.toString())
                    roomLiveData(idRoom)?.postValue(room_list)
                }
            }.also { roomListeners[room] = it })
            Log.i(TAG, "XMPP successfully add message listener")
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    /** The LiveData that idRoom publishes to, or null outside 0..3. */
    private fun roomLiveData(idRoom: Int) = when (idRoom) {
        0 -> messagesLiveData
        1 -> messageRoom1
        2 -> messageRoom2
        3 -> messageRoom3
        else -> null
    }

    fun removeAllListener(rooms: ArrayList<String>){
        try {
            rooms.forEach { room ->
                muc = connectToRoom(room)
                message_list = getRoomMessage(0, muc!!)
                // Each room's fetched list replaces messagesLiveData's value in turn, so after the
                // loop it shows the last room's list.
                messagesLiveData.setValue(message_list!!)
                // remove drops the stored entry, so a second call for the same room removes
                // nothing; a room never passed to messageListener has no entry and is skipped.
                roomListeners.remove(room)?.let { muc!!.removeMessageListener(it) }
            }
            Log.i(TAG, "XMPP successfully add message listener")
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    fun sendMessage(msg: String){
        try {
            // With no room joined yet, muc is null and the !! throws; the catch logs it and
            // nothing is sent.
            muc!!.sendMessage(msg)
            Log.i(TAG, "XMPP successfully send message")
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    fun connect(){
        try {
            // Connecting only when not already connected lets repeated login calls reuse the same
            // connection.
            if (!connection.isConnected) {
                connection.connect()
            }
            Log.i(TAG, "XMPP successfully connected")
        }catch (e:Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    fun connectToRoom(room: String) : MultiUserChat? {
        try {
            val joinRoom = JidCreate.entityBareFrom(room)
            val muc = muc_manager!!.getMultiUserChat(joinRoom)
            val nickname = Resourcepart.from(myJid.toString())

            // A room that is already joined is returned as it is, without joining again.
            if (!muc.isJoined)
            {
                Log.i(TAG, "XMPP successfully connect to Room")
                muc.join(nickname)
            }
            else
                Log.i(TAG, "XMPP error connect to Room")
            return muc
        }catch (e: Exception){
            Log.e(TAG, e.message.toString())
        }

        return null

    }

    private fun getRoomMessage(message_count: Int, muc_conn: MultiUserChat?): ArrayList<Message>? {
        try {
            val mamManager: MamManager = MamManager.getInstanceFor(muc_conn!!)
            // Asks for the last archive page with message_count messages per page, so 20 gives at
            // most the 20 newest messages.
            val mamQueryArgs: MamManager.MamQueryArgs = MamManager.MamQueryArgs.builder()
                .setResultPageSizeTo(message_count)
                .queryLastPage()
                .build()
            val mamQuery: MamManager.MamQuery? = mamManager.queryArchive(mamQueryArgs)
            val list = arrayListOf<Message>()
            // Copies the result into a new list that messageListener can append to.
            list.addAll(mamQuery!!.messages)
            return list
        }catch (e: Exception){
            Log.e(TAG, e.message.toString())
        }
        // Returns null on any failure; the caller's !! then throws into its own catch before
        // anything is published.
        return null
    }

    fun logout(){
        // The check avoids touching a connection that the constructor failed to create.
        if (::connection.isInitialized) connection.disconnect()
    }
}
