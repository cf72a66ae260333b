/*
 * Checks how actions' request parameters become a form string. Each action fills a LinkedHashMap
 * through onRequestCreate with a fixed ServerMsSession, and ParamValue.encodeAll joins the pairs
 * in insertion order. A list gives one name[]=value pair per item, and a map gives one
 * name[key]=value pair per entry. Values are form-encoded, and null values produce no pair.
 */
package tn.network.core.okhttp;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.MarkUsersAsViewedMsAction;
import tn.multisite.api.actions.SendFlirtcastMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.quiz.SaveQuizAnswersMsAction;
import tn.multisite.api.data.FlirtCastMs;

public class ParamsEncodingTest {

    private static String encode(ServerMsAction<?> action) {
        Map<String, ParamValue<?>> params = new LinkedHashMap<>();
        action.onRequestCreate(params, new ServerMsSession("dev", "hex", "android", "tok"));
        return ParamValue.encodeAll(params);
    }

    @Test
    public void listsGoAsOnePairPerItem() {
        // None of the session's values appear in this action's output.
        assertEquals("oids[]=7&oids[]=9", encode(new MarkUsersAsViewedMsAction(Arrays.asList("7", "9"))));
    }

    @Test
    public void mapsGoAsOneKeyedPairPerEntry() {
        Map<Integer, Integer> answers = new LinkedHashMap<>();
        answers.put(1, 2);
        answers.put(4, 5);
        // The map's insertion order 1 then 4 carries through to the pairs.
        assertEquals("place=android&quiz_id=3&answers[1]=2&answers[4]=5",
                encode(new SaveQuizAnswersMsAction(3, answers)));
    }

    @Test
    public void plainValuesAreEncodedAndPreEncodedOnesSentAsGiven() {
        String body = encode(new SendFlirtcastMsAction(new FlirtCastMs("s 1", "Hi & bye", "c1", "m1", "a=b")));
        // "&" becomes %26, "=" becomes %3D and spaces become "+". The keys follow the order the
        // action puts them in, not the constructor's argument order.
        assertEquals("subject=Hi+%26+bye&message=a%3Db&subject_id=s+1&message_id=m1&category_id=c1", body);
    }

    @Test
    public void nullValuesAreLeftOut() {
        Map<String, ParamValue<?>> params = new LinkedHashMap<>();
        // A null value yields neither a pair nor a stray "&".
        params.put("app_version", new SingleParamValue<String>(null));
        params.put("device_type", new SingleParamValue<>("android"));
        assertEquals("device_type=android", ParamValue.encodeAll(params));
    }
}
