/*
 * Tests the request layer: ConnectionManager's connecting, parking and reconnecting, and
 * RequestHelper's send helpers, all against TradeServer. Every reply lands on one main-looper
 * Handler, which copies each Message into replies, so tests read results by arrival order after
 * idle(). setUp resets the server, disconnects and clears the registered server list, so
 * connection state cannot carry over between tests.
 */
package com.wellebex.winner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.sdk.comm.api.connection.DataCallback;
import com.wellebex.sdk.comm.impl.config.NetworkSettings;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.model.TradeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

	private final List<Message> replies = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) keeps a copy because the looper recycles the original once
			// handleMessage returns. Storing msg itself would leave its fields cleared.
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() {
		TradeServer.reset();
		ConnectionManager.disconnect();
		// Clearing the shared server list matters because connect registers servers only once.
		// Without this, the count asserts would see servers left from the previous test.
		NetworkSettings.getInstance().getServers().clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectRegistersTheServersOnceAndReturnsTheResult() {
		assertTrue(ConnectionManager.connect("localhost:9101,localhost:9102", 1));
		assertEquals(2, NetworkSettings.getInstance().getServers().size());
		// A second connect with another address leaves the count at 2, so servers are added only
		// on the first call.
		assertTrue(ConnectionManager.connect("localhost:9999", 1));
		assertEquals(2, NetworkSettings.getInstance().getServers().size());
		// an empty string does not connect and gives the last result at once
		assertTrue(ConnectionManager.connect("", 1));
		assertNotEquals(null, ConnectionManager.getSessionId());
	}

	@Test
	public void authenticatedRequestIsParkedUntilConnectedThenCarriesTheSession() {
		// sendInit returns 0 and nothing reaches the handler until the looper runs.
		assertEquals(0, RequestHelper.sendInit(handler, true));
		assertTrue(replies.isEmpty());
		idle();
		assertEquals(1, replies.size());

		// Builds a session by hand for the account, with a session number the server opened and
		// trade type 1, and registers it so that authenticated requests have a session to carry.
		Session session = new Session();
		Map<String, String> info = new HashMap<>();
		info.put("fund_account", "10001001");
		info.put("SessionNo", TradeServer.getInstance().openSession("10001001"));
		session.setInfo(info);
		TradeType type = new TradeType();
		type.setType(1);
		session.setTradeType(type);
		AppContext.getInstance().getTradeManager().addSession(session);

		int id = RequestHelper.sendAuthenticated(new TradePacket(103, 415), handler);
		idle();
		// replies[1] answers this request, because replies[0] was the init reply.
		NetworkEvent event = (NetworkEvent) replies.get(1).obj;
		assertEquals(id, event.getRequestId());
		assertEquals("0", event.getErrorNo());
		assertEquals("张三", new TradePacket(event.getMessageBody()).getValue("client_name"));

		// a reconnect with a session sends its own request, and still the parked one
		ConnectionManager.resetConnection();
		// After resetConnection, the next authenticated send goes through the reconnect. Its
		// answer arrives as replies[2] with the same client data.
		RequestHelper.sendAuthenticated(new TradePacket(103, 415), handler);
		idle();
		assertEquals("张三", new TradePacket(((NetworkEvent) replies.get(2).obj).getMessageBody()).getValue("client_name"));
	}

	@Test
	public void emptyServerListWarnsAndALaterRequestOpensTheConnection() {
		AppContext.getInstance().getConfig().setValue("trade_server_list", "");
		// With an empty server list, the request produces a toast and no reply ever reaches the
		// handler.
		ConnectionManager.sendRequest(new TradePacket(103, 415), handler, false);
		idle();
		assertEquals("交易服务器地址有误！", ShadowToast.getTextOfLatestToast());
		assertTrue(replies.isEmpty());

		AppContext.getInstance().getConfig().setValue("trade_server_list", "localhost:9101");
		// Once the config holds an address, the same call opens the connection and a reply
		// arrives.
		ConnectionManager.sendRequest(new TradePacket(103, 415), handler, false);
		idle();
		assertEquals(1, replies.size());
	}

	@Test
	public void failedConnectionDropsTheParkedRequest() {
		ConnectionManager.sendRequest(new TradePacket(103, 415), handler, false);
		// Calling onConnectFailed directly stands for a failed connect. The request parked by the
		// send above is dropped without a reply.
		new ConnectionCallback().onConnectFailed();
		idle();
		assertTrue(replies.isEmpty());
		// later requests go out directly
		assertNotEquals(0, ConnectionManager.sendRequest(new TradePacket(103, 415), handler, false));
		idle();
		assertEquals("-2", ((NetworkEvent) replies.get(0).obj).getErrorNo());
	}

	@Test
	public void directSendReachesTheServerAndReturnsThePacketId() {
		// without servers the direct connection cannot open
		int failed = RequestHelper.sendQueryRequest("A", handler);
		idle();
		assertEquals(-1, ((NetworkEvent) replies.get(0).obj).getReturnCode());
		ConnectionManager.disconnect();

		assertTrue(ConnectionManager.connect("localhost:9101", 1));
		int id = RequestHelper.sendQueryRequest("A", handler);
		// The two sends get different ids, so a failed send's id is not handed out again.
		assertNotEquals(failed, id);
		idle();
		NetworkEvent event = (NetworkEvent) replies.get(1).obj;
		assertEquals(id, event.getRequestId());
		assertEquals(0, event.getReturnCode());
	}

	@Test
	public void connectionLoginChecksTheAccountsPassword() {
		assertTrue(ConnectionManager.connect("localhost:9101", 1));
		// Both logins are sent before idle, and the replies arrive in send order: the wrong
		// password first, then the right one.
		RequestHelper.sendLogin("8", "10001001", "000000", "", handler);
		RequestHelper.sendLogin("8", "10001001", "123456", "", handler);
		idle();
		NetworkEvent wrong = (NetworkEvent) replies.get(0).obj;
		assertEquals("-1", wrong.getErrorNo());
		assertEquals("账号或密码错误", wrong.getErrorInfo());
		assertEquals("0", ((NetworkEvent) replies.get(1).obj).getErrorNo());
	}

	@Test
	public void subscriptionPushesTheSubjectsDataToThePushHandler() {
		assertTrue(ConnectionManager.connect("localhost:9101", 1));
		final List<String> subjects = new ArrayList<>();
		DataCallback callback = new DataCallback() {
			@Override
			public void onData(String subject, byte[] data) {
				subjects.add(subject);
			}
		};
		// startPush registers the same handler for pushes before subscribing. The pushed packet
		// arrives there with a byte[] obj, and the loop keeps the last such message.
		ConnectionManager.startPush(handler);
		ConnectionManager.sendSubscribe(callback, "600000", handler);
		idle();
		assertEquals("600000", subjects.get(0));
		Message push = null;
		for (Message msg : replies) {
			if (msg.obj instanceof byte[]) {
				push = msg;
			}
		}
		assertEquals("浦发银行", new TradePacket((byte[]) push.obj).getValue("stock_name"));

		replies.clear();
		// Cancelling and then subscribing again calls the callback a second time, so a cancelled
		// subject can be subscribed anew.
		ConnectionManager.sendCancel(callback, "600000", handler);
		ConnectionManager.sendSubscribe(callback, "600000", handler);
		idle();
		assertEquals(2, subjects.size());
	}
}
