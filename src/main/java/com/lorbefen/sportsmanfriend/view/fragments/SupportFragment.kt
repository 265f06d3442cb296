/*
 * Shows three group-chat rows and opens a chat screen for the one tapped. On view creation it
 * reads the login and password from shared preferences and builds the user ID. If any of the
 * ViewModel's three room message lists is still null or empty, it joins all three rooms in a
 * coroutine and binds the rows once that finishes; otherwise it binds them at once. A tap writes
 * the room address and display name as extras on the host activity's intent, then swaps in a
 * ChatFragment. Observers show each room's newest message body in its row.
 */
package com.lorbefen.sportsmanfriend.view.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.lorbefen.sportsmanfriend.R
import com.lorbefen.sportsmanfriend.SharedPreferencesHelperClass
import com.lorbefen.sportsmanfriend.databinding.FragmentSupportBinding
import com.lorbefen.sportsmanfriend.viewmodel.XMPPViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SupportFragment : Fragment() {
    private var pref : SharedPreferences? = null



    private var _binding: FragmentSupportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var xmppViewModel: XMPPViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so the ViewModel and its message lists outlive a view rebuilt
        // from the back stack, which is what lets the else branch below skip rejoining.
        xmppViewModel = ViewModelProvider(this).get(XMPPViewModel::class.java)

        //import from SP
        val jid = SharedPreferencesHelperClass.getStringVar(activity, "userLogin")+"@im.example"
        val pass = SharedPreferencesHelperClass.getStringVar(activity, "userPassword")

        Toast.makeText(activity, jid, Toast.LENGTH_LONG).show()

        val room1 = "room1@conference.im.example"
        val room2 = "room2@conference.im.example"
        val room3 = "order001@conference.messaging.example"




        // One unfilled room is enough to rejoin all three: if room1 has messages but room3's list
        // is empty, addRoomListener is still called with all three addresses.
        if (xmppViewModel.roomMessage1.value.isNullOrEmpty() || xmppViewModel.roomMessage2.value.isNullOrEmpty() || xmppViewModel.roomMessage3.value.isNullOrEmpty()) {
            val job: Job = lifecycleScope.launch(Dispatchers.Main) {
                xmppViewModel.addRoomListener(jid, pass, arrayListOf(room1, room2, room3))
                Log.e("MAIN", "Out from corutine")
            }
            // Runs once the join coroutine ends, so the click handlers and observers are bound
            // only after addRoomListener returns, and only while the view still exists. Until then
            // the rows do nothing.
            job.invokeOnCompletion {
                Log.e("MAIN", job.toString())
                if (view != null) {
                    roomsSetClickListeners(room1, room2, room3)
                    addRoomListeners()
                }
            }
        } else {
            // Rooms are already joined: only rebind the new view
            roomsSetClickListeners(room1, room2, room3)
            addRoomListeners()
        }



        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }




    private fun roomsSetClickListeners(room1: String, room2: String, room3: String) {
        binding.supportChat.setOnClickListener {
            // The extras go on the host activity's intent, so each tap overwrites the same "room"
            // and "room_name" keys, and they stay there after this fragment is replaced.
            activity?.intent?.putExtra("room", room1)
            val room_name = "Чат службы техподдержки"
            activity?.intent?.putExtra("room_name", room_name)

            loadFragment(ChatFragment())
        }

        //SET listener on clik to serviceChat
        binding.serviceBot.setOnClickListener {
            activity?.intent?.putExtra("room", room2)
            val room_name = "Чат сервисного бота"
            activity?.intent?.putExtra("room_name", room_name)

            loadFragment(ChatFragment())

        }
    //SET listener on clik to providerChat
        binding.providerChat.setOnClickListener {
            activity?.intent?.putExtra("room", room3)
            val room_name = "Чат поставщика услуг"
            activity?.intent?.putExtra("room_name", room_name)

            loadFragment(ChatFragment())

        }

    }

    private fun addRoomListeners() {
        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so
        // rebinding on a new view does not stack them. The loop leaves only the last message's
        // body shown, and an empty list keeps the previous text.
        xmppViewModel.roomMessage1.observe(viewLifecycleOwner) { messages ->
            for(message in messages) {
                binding.supportLastMsg.text = message.body
            }
        }
        xmppViewModel.roomMessage2.observe(viewLifecycleOwner) { messages ->
            for(message in messages) {
                binding.serviceBotLastMsg.text = message.body
            }
        }
        xmppViewModel.roomMessage3.observe(viewLifecycleOwner) { messages ->
            for(message in messages) {
                binding.providerLastMsg.text = message.body
            }
        }
    }








    private fun loadFragment(fragment: Fragment) {
        // When the fragment is detached, activity is null and the whole chain does nothing.
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.frameWindow, fragment)
        // Pressing back pops this transaction and recreates SupportFragment's view, which runs
        // onCreateView again.
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

}
