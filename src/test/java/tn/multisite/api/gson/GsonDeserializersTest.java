package tn.multisite.api.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;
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
        assertEquals(1577934245000L - TimeZone.getDefault().getOffset(1577934245000L), full.getTime());
        assertEquals(1577923200000L, gson.fromJson("\"2020-01-02\"", Date.class).getTime());
        assertNull(gson.fromJson("\"yesterday\"", Date.class));
        assertNull(gson.fromJson("{}", Date.class));
    }

    @Test
    public void mutualLikeMessagesKeepKeysInOrder() {
        MutualLikeMessagesData data = gson.fromJson("{\"7\":{\"a\":1},\"9\":null}", MutualLikeMessagesData.class);
        assertEquals(Arrays.asList("7", "9"), data.getMessagesList());
    }
}
