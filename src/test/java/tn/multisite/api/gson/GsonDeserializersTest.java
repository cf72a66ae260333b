/*
 * Checks the Gson deserializers for Date and MutualLikeMessagesData. A JSON number is read as
 * epoch milliseconds. A "yyyy-MM-dd HH:mm:ss" string is read in the default time zone, and a
 * date-only string gives midnight UTC. Anything else gives null. Parsing on four threads at once
 * must give the same dates as on one thread, and mutual-like keys keep their JSON order.
 */
package tn.multisite.api.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import tn.multisite.api.data.MutualLikeMessagesData;

public class GsonDeserializersTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(MutualLikeMessagesData.class, new MutualLikeMessagesDataDeserializer())
            .create();

    @Test
    public void datesParseAsMillisThenFullThenDateOnly() {
        assertEquals(1000L, gson.fromJson("1000", Date.class).getTime());
        Date full = gson.fromJson("\"2020-01-02 03:04:05\"", Date.class);
        // 1577934245000 is 2020-01-02 03:04:05 UTC, and subtracting the default zone's offset at
        // that instant gives the same wall time read as local time.
        assertEquals(1577934245000L - TimeZone.getDefault().getOffset(1577934245000L), full.getTime());
        // 1577923200000 is 2020-01-02 00:00 UTC, with no zone offset applied to the date-only
        // form.
        assertEquals(1577923200000L, gson.fromJson("\"2020-01-02\"", Date.class).getTime());
        assertNull(gson.fromJson("\"yesterday\"", Date.class));
        assertNull(gson.fromJson("{}", Date.class));
    }

    @Test
    public void datesParseAlikeOnSeveralThreadsAtOnce() throws Exception {
        // Four threads append here, hence the synchronized list.
        final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Gives t=0 "2020-01-02 03:04:05", t=1 "2020-02-02", t=2 "2020-03-02 03:04:05" and t=3
            // "2020-04-02", so both string forms are parsed at the same time.
            final String json = t % 2 == 0 ? "\"2020-0" + (t + 1) + "-02 03:04:05\"" : "\"2020-0" + (t + 1) + "-02\"";
            // The expected date is parsed on the test thread before its worker starts. Any of the
            // 500 results per thread that differs from it is recorded as wrong.
            final Date expected = gson.fromJson(json, Date.class);
            threads[t] = new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < 500; i++) {
                        Date date = gson.fromJson(json, Date.class);
                        if (!expected.equals(date)) {
                            wrong.add(json + " gave " + date);
                        }
                    }
                }
            };
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(Collections.<String>emptyList(), wrong);
    }

    @Test
    public void mutualLikeMessagesKeepKeysInOrder() {
        MutualLikeMessagesData data = gson.fromJson("{\"7\":{\"a\":1},\"9\":null}", MutualLikeMessagesData.class);
        // The "9" key counts even though its value is null.
        assertEquals(Arrays.asList("7", "9"), data.getMessagesList());
    }
}
