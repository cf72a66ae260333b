/*
 * Exercises MsServerManager against a DatingApiServer that starts on a local port before each test
 * and stops after it. Actions go out through request, answers come back to a registered Listener,
 * and send polls the main looper until that listener has the action. The manager carries server
 * state from one call to the next within a test, such as the init token and the session cookie, so
 * the steps of a test must run in order. Other tests call buildRequest directly to check scheme,
 * path, method, query and form body. One hands MsResponseHandler a hand-made 204 answer.
 */
package tn.multisite.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DatingApiServer;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.InitMsAction;
import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.LookupAddressMsAction;
import tn.multisite.api.actions.RegistrationMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.likes.GetProfileLikes;
import tn.multisite.api.data.RegistrationDataMs;
import tn.network.core.models.data.profile.Gender;
import tn.network.core.util.Debug;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsServerManagerTest {

    private final DatingApiServer server = new DatingApiServer();
    private final Listener listener = new Listener();
    private MsServerManager manager;

    @Before
    public void setUp() throws Exception {
        server.start();
        manager = new MsServerManager(RuntimeEnvironment.getApplication());
        // Points the manager at the local server's URL, so every request built afterwards goes
        // there.
        manager.setIpAddress(server.getHostUrl());
        // send relies on the manager calling onMsServerAction on this listener for each finished
        // action.
        manager.register(listener);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registeredMemberLogsInWithItsPasswordOnly() throws Exception {
        // The token from the init answer is kept by the manager and appended as the last form
        // field of later logins, which the next assert checks.
        InitMsAction init = send(new InitMsAction("1.0", null, null));
        String token = init.getResponse().getData().getToken();
        assertTrue(form(manager.buildRequest(new LoginMsAction("anna@example.com", "secret1", null, null))).endsWith("&token=" + token));

        RegistrationDataMs data = new RegistrationDataMs();
        data.setEmailOrPhone("anna@example.com");
        data.setPassword("secret1");
        data.setBirthdayTime(631152000000L);
        data.setGender(Gender.FEMALE);
        data.setTargetGender(Gender.MALE);
        RegistrationMsAction registration = send(new RegistrationMsAction(data, true, false, null));
        assertTrue(registration.isSuccess());
        // The registration answer echoes back the password it stored.
        assertEquals("secret1", registration.getResponse().getData().getPassword());

        LoginMsAction login = send(new LoginMsAction("anna@example.com", "secret1", null, null));
        assertTrue(login.isSuccess());
        assertEquals("anna@example.com", login.getResponse().getData().getEmail());
        // The session cookie makes the next calls those of the logged in member.
        GetCurrentUserInfoMsAction me = send(new GetCurrentUserInfoMsAction());
        assertEquals(Gender.FEMALE, me.getResponse().getData().getGender());

        // A wrong password comes back as a normal answer carrying an error code, with no
        // exception. A transport failure, as in the next test, sets an exception instead.
        LoginMsAction wrong = send(new LoginMsAction("anna@example.com", "secret2", null, null));
        assertFalse(wrong.isSuccess());
        assertNull(wrong.getException());
        assertEquals("wrong_password", wrong.getResponse().getError().getCode());
    }

    @Test
    public void failedCallReachesTheListenerWithItsException() throws Exception {
        // Binding port 0 and closing the socket gives a port that nothing listens on, so the
        // request fails to connect and the action carries that exception.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        manager.setIpAddress("http://127.0.0.1:" + socket.getLocalPort());
        GetCurrentUserInfoMsAction action = send(new GetCurrentUserInfoMsAction());
        assertFalse(action.isSuccess());
        assertNotNull(action.getException());
    }

    @Test
    public void noContentAnswerStillReachesTheListener() throws Exception {
        GetCurrentUserInfoMsAction action = new GetCurrentUserInfoMsAction();
        Request request = manager.buildRequest(action);
        // An empty 204 body must not stop delivery: the handler still hands the action to the
        // listener and sets no exception.
        Response noContent = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(204)
                .message("No Content").body(ResponseBody.create(null, "")).build();
        new MsResponseHandler(action, new Debug(false), null, new Handler(Looper.getMainLooper()), manager).onResponse(null, noContent);
        // The handler posts to the main looper, which Robolectric holds until idle is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.received.contains(action));
        assertNull(action.getException());
    }

    @Test
    public void requestsFollowTheActionsUrlMethodAndParams() throws Exception {
        // The address has no scheme. Reading actions come back as http and login as https, so the
        // scheme is chosen per action.
        manager.setIpAddress("127.0.0.1:8080");
        Request info = manager.buildRequest(new GetUserInfoMsAction(Arrays.asList("7", "9")));
        assertEquals("GET", info.method());
        assertEquals("http", info.url().scheme());
        assertEquals("/mobapp.php", info.url().encodedPath());
        assertEquals("get_user_info", info.url().queryParameter("action"));
        // A list parameter becomes the repeated query key "oid[]", one value per id.
        assertEquals(Arrays.asList("7", "9"), info.url().queryParameterValues("oid[]"));

        Request login = manager.buildRequest(new LoginMsAction("a@b.com", "p w", null, null));
        assertEquals("POST", login.method());
        assertEquals("https", login.url().scheme());
        String form = form(login);
        // Form encoding turns "@" into %40 and the space into "+". login and pass lead the body,
        // and a login carries no app_version.
        assertTrue(form, form.startsWith("login=a%40b.com&pass=p+w&"));
        assertFalse(form, form.contains("app_version"));

        Request lookup = manager.buildRequest(new LookupAddressMsAction("DE", "Ma"));
        assertEquals("/lookup_address.php", lookup.url().encodedPath());
        // The lookup action sends its country and address as one JSON object in the addr query
        // parameter.
        assertEquals("{\"country\":\"DE\",\"address\":\"Ma\"}", lookup.url().queryParameter("addr"));

        Request likes = manager.buildRequest(new GetProfileLikes(null, 2, false));
        assertEquals("get_profile_likes", likes.url().queryParameter("action"));
        // A null first argument leaves the "param" query parameter out entirely.
        assertNull(likes.url().queryParameter("param"));
    }

    /**
     * Works only on requests with a body, such as POST forms; a GET request's body is null here.
     */
    private static String form(Request request) throws IOException {
        Buffer body = new Buffer();
        request.body().writeTo(body);
        return body.readUtf8();
    }

    /**
     * Requests the action, then for up to 10 seconds idles the main looper every 10 ms so answers
     * posted there get delivered. It returns once the listener holds the action and asserts that
     * every delivery so far came on the main thread. fail throws, so the final return null is
     * never reached.
     */
    private <A extends ServerMsAction> A send(A action) throws InterruptedException {
        manager.request(action);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (listener.received.contains(action)) {
                assertTrue(listener.onMainThread);
                return action;
            }
            Thread.sleep(10);
        }
        fail("no answer for " + action.getUrl());
        return null;
    }

    public static class Listener {

        final List<ServerMsAction> received = new ArrayList<>();
        /**
         * Starts true and is ANDed on each delivery, so one delivery off the main thread keeps it
         * false for the rest of the test.
         */
        boolean onMainThread = true;

        public void onMsServerAction(ServerMsAction action) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            received.add(action);
        }
    }
}
