/*
 * Shows a chat room that talks to XMPPViewModel. When the view is created, it reads the stored
 * login and password and picks a room. If the view model has no messages yet, it logs in inside a
 * coroutine and starts observing once that coroutine ends. Otherwise it starts observing right
 * away. Each change to the message list rebuilds every message bubble. The send button hands the
 * typed text to the view model, and a TextToSpeech engine lives from onCreate to onDestroy.
 */
package com.lorbefen.sportsmanfriend.view.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.lorbefen.sportsmanfriend.OnBackPressedListener
import com.lorbefen.sportsmanfriend.R
import com.lorbefen.sportsmanfriend.SharedPreferencesHelperClass
import com.lorbefen.sportsmanfriend.databinding.FragmentChat2Binding
import com.lorbefen.sportsmanfriend.viewmodel.XMPPViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jivesoftware.smack.packet.Message

class ChatFragment : Fragment(), TextToSpeech.OnInitListener, OnBackPressedListener {
    companion object {
        private val TAG = ChatFragment::class.java.simpleName
    }

    private lateinit var xmppViewModel: XMPPViewModel

    private var pref: SharedPreferences? = null
    private var tts: TextToSpeech? = null

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding !!
    private var _binding: FragmentChat2Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tts = TextToSpeech(context, this)
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChat2Binding.inflate(inflater, container, false)
        // Scoped to this fragment, so the message list outlives a rebuilt view, which is why the
        // list is checked below.
        xmppViewModel = ViewModelProvider(this)[XMPPViewModel::class.java]
        val username = SharedPreferencesHelperClass.getStringVar(activity, "userLogin") + "@ej.service.example"
        val password = SharedPreferencesHelperClass.getStringVar(activity, "userPassword")
        // The room comes from the hosting activity's intent extra "room", with a fixed room used
        // when the extra is absent.
        val room = activity?.intent?.getStringExtra("room") ?: "room1@chat.ej.service.example"

        val messages = xmppViewModel.message.value
        // A null or empty list means no login has run; a non-empty list means a previous view
        // already joined, so only the observer is attached again.
        if (messages == null || messages.isEmpty()) {
            val job = lifecycleScope.launch(Dispatchers.Main, block = {
                xmppViewModel.login(username, password, room=room)
                Log.e("MAIN", "Out from corutine")
            })
            // Runs once the login coroutine ends, whether it completed or was cancelled, so the
            // observer is attached only after that point, and only while the view still exists.
            job.invokeOnCompletion {
                Log.e("MAIN", job.toString())
                // viewLifecycleOwner, used in generateMessage, throws when there is no view, so
                // the check is required.
                if (view != null) generateMessage(login = username)
            }
        }
        else generateMessage(login = username)

        binding.sendBtn.setOnClickListener {
            xmppViewModel.sendMessage(binding.messageEditText.text.toString())
            // Clearing comes after the text was read, so the text already typed is what gets sent.
            binding.messageEditText.text.clear()
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        return binding.root
    }

    fun generateMessage(login: String) {
        // Each emission removes all bubbles and redraws the whole list, so redraw cost grows with
        // the list's length.
        xmppViewModel.message.observe(viewLifecycleOwner) { messages ->
            binding.messageContainer.removeAllViews()
            for (message in messages) {
                val newMessage = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                context?.let { newMessage.setTextColor(it.getColor(R.color.black)) }

                // The resource part of the sender's address identifies the author
                val isUser = (message.from?.toString()?.split("/")?.getOrNull(1) == login)
                val bg = context?.getDrawable(R.drawable.white_border)
                if (isUser) {
                    // A 200 px left margin pushes the user's bubble toward the right; the other
                    // branch mirrors this with a 200 px right margin.
                    layoutParams.setMargins(200, 20, 10, 10)
                    newMessage.setPadding(45, 45, 45, 45)
                    newMessage.background = bg
                    layoutParams.gravity = Gravity.RIGHT
                    newMessage.layoutParams = layoutParams
                } else {
                    layoutParams.setMargins(10, 20, 200, 10)
                    newMessage.setPadding(45, 45, 45, 45)
                    newMessage.background = bg
                    newMessage.layoutParams = layoutParams
                }
                newMessage.text = message.body.toString()
                binding.messageContainer.addView(newMessage)
                scrollToBottom()
                Log.e("XMPP", message.body)
            }
        }
    }

    private fun scrollToBottom() {
        // Posting defers the scroll until the new views are laid out, so fullScroll sees the full
        // height.
        binding.chatScroll.post { binding.chatScroll.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale("ru"))

            // Only these two codes count as failure; any other result is logged as supported.
            if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language not supported!")
            } else Log.e("TTS", "Supported!")
        } else Log.e("TTS", "some error $status")
    }

    override fun onBackPressed() {
        // Pops the activity's fragment back stack; when the fragment has no activity, nothing
        // happens.
        activity?.supportFragmentManager?.popBackStack()
    }
}
