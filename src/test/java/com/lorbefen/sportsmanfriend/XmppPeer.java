/*
 * A second XMPP user for chat tests against a local server. The constructor connects, logs in,
 * joins one multi-user room under a nickname, and collects each non-null message body from that
 * room in received. Tests call send, then waitFor until a condition on received or on the app
 * holds, and close the connection when done. Implementing AutoCloseable lets a try-with-resources
 * block handle the closing.
 */
package com.lorbefen.sportsmanfriend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** Another user of the test server in stubs/xmpp, in one room, and the wait for the app's answers. */
class XmppPeer implements AutoCloseable {
    /**
     * Filled on Smack's threads and read on the test thread, hence a thread-safe queue. Nothing
     * here removes from it, so it keeps all bodies in arrival order.
     */
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final XMPPTCPConnection connection;
    private final MultiUserChat muc;

    XmppPeer(String user, String room, String nickname) throws Exception {
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("chat.example").setHost("127.0.0.1")
                .setUsernameAndPassword(user, "secret").setResource("peer").build());
        // Login must come before the join below, and every peer uses the password "secret".
        connection.connect().login();
        muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(room));
        muc.join(Resourcepart.from(nickname));
        muc.addMessageListener(message -> {
            if (message.getBody() != null) received.add(message.getBody());
        });
    }

    void send(String text) throws Exception {
        muc.sendMessage(text);
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    /** Runs the main looper until the condition holds; Smack answers on its own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 20 seconds; for example, a reply after 300 ms is seen
        // after about six rounds, and a condition still false at the deadline fails with "timed
        // out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the main looper lets work the app posted to it take effect before the next
            // check.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
