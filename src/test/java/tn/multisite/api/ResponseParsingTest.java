/*
 * Feeds JSON text straight into ServerMsResponseHandler.parseResponse, with no network, and checks
 * both the resulting ServerMsResponse and the action's isSuccess. The handler is an empty
 * anonymous subclass with null collaborators, so only parsing is exercised. The cases cover a
 * success envelope whose data takes the action's own type. They also cover lenient input (numeric
 * gender, null about, an empty data object), error envelopes whose errors come as a map or a list,
 * and a body that is not JSON.
 */
package tn.multisite.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tn.multisite.api.actions.ChangeScreenNameMsAction;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.UnsubscribePushNotificationsMsAction;
import tn.multisite.api.data.PushNotificationSettingMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.profile.Gender;

@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    private static ServerMsResponse parse(ServerMsAction action, String json) {
        ServerMsResponseHandler handler = new ServerMsResponseHandler(action, null, null, null) {
        };
        ServerMsResponse response = handler.parseResponse(json);
        // isSuccess reads the response set on the action, so it must be set before the asserts.
        action.setResponse(response);
        return response;
    }

    @Test
    public void successEnvelopeCarriesTheActionsDataType() {
        GetCurrentUserInfoMsAction action = new GetCurrentUserInfoMsAction();
        // Numbers arrive as strings, with is_paid "1" read as true, and "about" beside user_info
        // becomes the description.
        ServerMsResponse response = parse(action, "{\"status\":1,\"error\":null,\"data\":{\"user_info\":{"
                + "\"oid\":\"5\",\"screenname\":\"Ann\",\"gender\":\"female\",\"is_paid\":\"1\","
                + "\"photo_fullsize\":\"b.jpg\",\"photos\":[{\"fullsize_url\":\"a.jpg\"},{\"fullsize_url\":\"b.jpg\"}]},"
                + "\"about\":\"Hello\"}}");
        assertTrue(action.isSuccess());
        UserMs user = (UserMs) response.getData();
        assertEquals("Ann", user.getScreenname());
        assertEquals(Gender.FEMALE, user.getGender());
        assertTrue(user.isPaid());
        assertEquals("Hello", user.getDescription());
        // photo_fullsize names b.jpg, and the parsed photo list puts b.jpg first even though the
        // JSON lists a.jpg first.
        assertEquals("b.jpg", user.getPhotos().get(0).getFullsizeUrl());
    }

    @Test
    public void numericGenderNullAboutAndMissingLevelsStillParse() {
        GetCurrentUserInfoMsAction action = new GetCurrentUserInfoMsAction();
        // Gender given as the number 2 still reads as FEMALE. A missing error key and a null about
        // do not stop the parse.
        ServerMsResponse response = parse(action, "{\"status\":1,\"data\":{\"user_info\":{"
                + "\"oid\":\"5\",\"screenname\":\"Ann\",\"gender\":2},\"about\":null}}");
        assertTrue(action.isSuccess());
        assertEquals(Gender.FEMALE, ((UserMs) response.getData()).getGender());

        UnsubscribePushNotificationsMsAction settings = new UnsubscribePushNotificationsMsAction(Collections.<PushNotificationSettingMs>emptyList());
        // An empty data object still counts as success.
        parse(settings, "{\"status\":1,\"data\":{}}");
        assertTrue(settings.isSuccess());
    }

    @Test
    public void errorEnvelopeCarriesCodeAndFieldMessages() {
        ChangeScreenNameMsAction action = new ChangeScreenNameMsAction("Ann");
        // status false is read as failure just as status 0 is below.
        ServerMsResponse response = parse(action, "{\"status\":false,\"data\":null,\"error\":{"
                + "\"code\":\"invalid_email_or_mobile\",\"errors\":{\"email\":\"email_exists\",\"users\":[\"1\"]}}}");
        assertFalse(action.isSuccess());
        assertEquals("invalid_email_or_mobile", response.getError().getCode());
        // Errors given as an object become a map of their string values; the "users" array is not
        // in it.
        assertEquals(Collections.singletonMap("email", "email_exists"), response.getError().getErrors().getErrorsMap());
        // When errors is an object, the list form stays null.
        assertNull(response.getError().getErrors().getErrorsList());

        // When errors is an array, it becomes the list instead.
        response = parse(action, "{\"status\":0,\"error\":{\"code\":\"x\",\"errors\":[\"Wrong password\"]}}");
        assertEquals(Arrays.asList("Wrong password"), response.getError().getErrors().getErrorsList());
    }

    @Test
    public void unreadableBodyGivesAFailedEmptyResponse() {
        GetCurrentUserInfoMsAction action = new GetCurrentUserInfoMsAction();
        // A body that is not JSON gives a failed response with null data rather than an exception.
        ServerMsResponse response = parse(action, "<html>Bad gateway</html>");
        assertFalse(action.isSuccess());
        assertNull(response.getData());
    }
}
