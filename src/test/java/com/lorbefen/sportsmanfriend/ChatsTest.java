/*
 * Drives the chat screens with Robolectric against a running XMPP server, using a helper peer
 * account that posts into rooms and records what it receives. Before each test the signed-in
 * account's credentials are stored, as the sign-in screen would store them. Every message text
 * carries the test's nonce, so messages left in the rooms by earlier runs can't satisfy a check.
 * Conditions that depend on network delivery are passed to waitFor instead of being asserted at
 * once.
 */
package com.lorbefen.sportsmanfriend;

import static com.lorbefen.sportsmanfriend.XmppPeer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lorbefen.sportsmanfriend.repository.XMPPRepository;
import com.lorbefen.sportsmanfriend.view.fragments.ChatFragment;
import com.lorbefen.sportsmanfriend.view.fragments.SupportFragment;

import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 9, 10, 16 and 17 against the XMPP server that stubs/xmpp/server.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest extends AppTestBase {
    private static final String SUPPORT_ROOM = "room1@conference.im.example";
    /**
     * JUnit builds a new instance for each test, so every test gets its own nanoTime value.
     */
    private final String nonce = Long.toString(System.nanoTime());

    @Before
    public void signIn() {
        SharedPreferencesHelperClass.setStringVar(RuntimeEnvironment.getApplication(), "userLogin", "alice");
        SharedPreferencesHelperClass.setStringVar(RuntimeEnvironment.getApplication(), "userPassword", "secret");
    }

    private void openSupportChats() {
        start();
        select(R.id.chats);
    }

    /**
     * Returns an empty list when no chat screen is shown, because the container is then not found.
     * Every child is taken to be a message TextView.
     */
    private List<TextView> messages() {
        LinearLayout container = activity().findViewById(R.id.messageContainer);
        List<TextView> messages = new ArrayList<>();
        for (int i = 0; container != null && i < container.getChildCount(); i++)
            messages.add((TextView) container.getChildAt(i));
        return messages;
    }

    private TextView lastMessage() {
        List<TextView> messages = messages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * The chat screen aligns the user's own messages to the right and other people's messages to
     * the left.
     */
    private boolean isOwn(TextView message) {
        return ((LinearLayout.LayoutParams) message.getLayoutParams()).gravity == Gravity.RIGHT;
    }

    /**
     * Seeds each of the three rooms with one message before the app starts, so their last messages
     * have to come from history. It then checks that a later message updates the list while it is
     * shown.
     */
    @Test
    public void supportChatsShowEachRoomsLastMessageAndOpenItsChat() throws Exception {
        String[] rooms = {SUPPORT_ROOM, "room2@conference.im.example", "order001@conference.messaging.example"};
        for (String room : rooms)
            try (XmppPeer bob = new XmppPeer("bob", room, "bob")) {
                bob.send(room + " " + nonce);
            }
        openSupportChats();
        // Leaving before the rooms are joined, and coming back.
        select(R.id.more);
        select(R.id.chats);
        // The support screen shows the signed-in login as a toast.
        assertEquals("alice@im.example", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(R.id.providerLastMsg).equals(rooms[2] + " " + nonce));
        // Once the third room's message is shown, the other two rooms are expected to be shown
        // already.
        assertEquals(rooms[0] + " " + nonce, text(R.id.supportLastMsg));
        assertEquals(rooms[1] + " " + nonce, text(R.id.serviceBotLastMsg));
        try (XmppPeer bob = new XmppPeer("bob", rooms[0], "bob")) {
            bob.send("later " + nonce);
        }
        waitFor(() -> text(R.id.supportLastMsg).equals("later " + nonce));

        click(R.id.serviceBot);
        assertTrue(shown() instanceof ChatFragment);
        // The chosen room reaches the chat screen through an extra on the activity's intent.
        assertEquals(rooms[1], activity().getIntent().getStringExtra("room"));
        // Back before the chat has logged in.
        click(R.id.btnBack);
        // Leaving the chat shuts down its text-to-speech, and the list comes back with the last
        // messages it had.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        assertEquals(rooms[2] + " " + nonce, text(R.id.providerLastMsg));
        assertEquals("later " + nonce, text(R.id.supportLastMsg));
    }

    /**
     * A message sent earlier from the signed-in account must come back from the room's archive,
     * aligned as the user's own, while the peer's messages are aligned left. Sending clears the
     * field at once, and the sent text then shows up as the user's own.
     */
    @Test
    public void chatShowsTheArchiveSendsAndReceives() throws Exception {
        try (XmppPeer ownEarlier = new XmppPeer("alice", SUPPORT_ROOM, "alice@ej.service.example")) {
            ownEarlier.send("mine " + nonce);
        }
        try (XmppPeer bob = new XmppPeer("bob", SUPPORT_ROOM, "bob")) {
            bob.send("hello " + nonce);
            openSupportChats();
            waitFor(() -> text(R.id.supportLastMsg).equals("hello " + nonce));
            click(R.id.supportChat);
            waitFor(() -> lastMessage() != null && lastMessage().getText().toString().equals("hello " + nonce));
            List<TextView> archive = messages();
            // The peer's greeting was sent after the user's earlier message, so that message is
            // second to last.
            TextView mine = archive.get(archive.size() - 2);
            assertEquals("mine " + nonce, mine.getText().toString());
            assertTrue(isOwn(mine));
            assertFalse(isOwn(lastMessage()));

            EditText field = activity().findViewById(R.id.messageEditText);
            field.setText("sent " + nonce);
            click(R.id.sendBtn);
            assertEquals("", field.getText().toString());
            waitFor(() -> bob.received.contains("sent " + nonce));
            waitFor(() -> lastMessage().getText().toString().equals("sent " + nonce));
            assertTrue(isOwn(lastMessage()));

            bob.send("reply " + nonce);
            waitFor(() -> lastMessage().getText().toString().equals("reply " + nonce));
            assertFalse(isOwn(lastMessage()));
        }
        click(R.id.btnBack);
        assertTrue(shown() instanceof SupportFragment);
    }

    /**
     * XMPPTestClass on its own logs in, joins the room and gets a message through to the peer.
     */
    @Test
    public void xmppTestClassLogsInJoinsAndSends() throws Exception {
        try (XmppPeer bob = new XmppPeer("bob", SUPPORT_ROOM, "bob")) {
            XMPPTestClass client = new XMPPTestClass();
            client.login("alice@chat.example", "secret", SUPPORT_ROOM);
            client.sendMessage("test class " + nonce);
            waitFor(() -> bob.received.contains("test class " + nonce));
        }
    }

    /**
     * After removeAllListener is called for a room, new messages in that room must stop reaching
     * the repository's LiveData.
     */
    @Test
    public void removeAllListenerStopsPublishingARoomsMessages() throws Exception {
        try (XmppPeer bob = new XmppPeer("bob", SUPPORT_ROOM, "bob")) {
            XMPPRepository repository = new XMPPRepository();
            repository.login("alice@chat.example", "secret");
            repository.messageListener(SUPPORT_ROOM, 20, 0);
            List<String> published = new ArrayList<>();
            // Records the body of the newest message in each list the LiveData publishes.
            Observer<ArrayList<Message>> observer = list -> {
                if (!list.isEmpty()) published.add(list.get(list.size() - 1).getBody());
            };
            repository.getMessagesLiveData().observeForever(observer);
            bob.send("before " + nonce);
            waitFor(() -> published.contains("before " + nonce));

            ArrayList<String> rooms = new ArrayList<>();
            rooms.add(SUPPORT_ROOM);
            repository.removeAllListener(rooms);
            bob.send("after " + nonce);
            // The room sends it to every occupant at once: once bob has it back, alice has it too.
            waitFor(() -> bob.received.contains("after " + nonce));
            // The pause and the idling of the main looper give any late post of the message time
            // to run before the check.
            Thread.sleep(500);
            idle();
            assertFalse(published.contains("after " + nonce));
        }
    }
}
