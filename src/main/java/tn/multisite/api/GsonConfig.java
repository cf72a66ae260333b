/*
 * Builds Gson instances that read and write only @Expose fields, write nulls, and use the listed
 * custom deserializers for API data types plus a boolean adapter. getDefault hands out one lazily
 * built shared instance. createGson(Class) builds a fresh instance with the custom deserializer
 * for one given type left out, while every other adapter stays registered.
 */
package tn.multisite.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;

import tn.multisite.api.data.AutoreplySettingsData;
import tn.multisite.api.data.FlirtCastTexts;
import tn.multisite.api.data.LookupAddressData;
import tn.multisite.api.data.MailMessageMs;
import tn.multisite.api.data.MutualLikeMessagesData;
import tn.multisite.api.data.PaymentOrderMs;
import tn.multisite.api.data.PushNotificationSettingsDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserInfoTextsMs;
import tn.multisite.api.data.UserMs;
import tn.multisite.api.data.VisitorsData;
import tn.multisite.api.gson.AutoreplySettingsDataDeserializer;
import tn.multisite.api.gson.BooleanAsIntAdapter;
import tn.multisite.api.gson.DateDeserializer;
import tn.multisite.api.gson.ErrorsDeserializer;
import tn.multisite.api.gson.FlirtcastTextsDeserializer;
import tn.multisite.api.gson.GenderDeserializer;
import tn.multisite.api.gson.LookupAddressDataDeserializer;
import tn.multisite.api.gson.MailFolderDeserializer;
import tn.multisite.api.gson.MailTypeDeserializer;
import tn.multisite.api.gson.MutualLikeMessagesDataDeserializer;
import tn.multisite.api.gson.PaymentOrderDeserializer;
import tn.multisite.api.gson.PropertyDeserializer;
import tn.multisite.api.gson.PushNotificationSettingsDataDeserializer;
import tn.multisite.api.gson.UserDeserializer;
import tn.multisite.api.gson.UserInfoTextsDeserializer;
import tn.multisite.api.gson.VisitorsDeserializer;
import tn.network.core.models.data.Property;
import tn.network.core.models.data.profile.Gender;

public class GsonConfig {

    private static Gson defaultInstance;

    /**
     * Built on first call; the second null check inside the lock lets a thread that waited reuse
     * the instance built before it.
     */
    public static Gson getDefault() {
        if (defaultInstance == null) {
            synchronized (GsonConfig.class) {
                if (defaultInstance == null) {
                    defaultInstance = createGson();
                }
            }
        }
        return defaultInstance;
    }

    public static Gson createGson() {
        // With null as the excluded class, cl.equals(null) is false for every type, so all
        // deserializers are registered.
        return createGson(null);
    }

    public static Gson createGson(Class classToExclude) {
        return createGsonBuilder(classToExclude).create();
    }

    private static GsonBuilder createGsonBuilder(Class classToExclude) {
        GsonBuilder builder = new GsonBuilder();
        // Fields lacking @Expose are ignored both when reading and when writing.
        builder.excludeFieldsWithoutExposeAnnotation();
        // Null fields are written as JSON null instead of being left out.
        builder.serializeNulls();
        DeserializersListCreator deserializersListCreator = new DeserializersListCreator(builder);
        deserializersListCreator.setClassToExclude(classToExclude);
        // These go through the helper so that the one excluded class, if any, is skipped.
        deserializersListCreator.registerTypeAdapter(Date.class, new DateDeserializer());
        deserializersListCreator.registerTypeAdapter(ServerMsResponse.Errors.class, new ErrorsDeserializer());
        deserializersListCreator.registerTypeAdapter(UserMs.class, new UserDeserializer());
        deserializersListCreator.registerTypeAdapter(Gender.class, new GenderDeserializer());
        deserializersListCreator.registerTypeAdapter(MailMessageMs.MailFolder.class, new MailFolderDeserializer());
        deserializersListCreator.registerTypeAdapter(MailMessageMs.MailType.class, new MailTypeDeserializer());
        deserializersListCreator.registerTypeAdapter(VisitorsData.class, new VisitorsDeserializer());
        deserializersListCreator.registerTypeAdapter(PaymentOrderMs.class, new PaymentOrderDeserializer());
        deserializersListCreator.registerTypeAdapter(AutoreplySettingsData.class, new AutoreplySettingsDataDeserializer());
        deserializersListCreator.registerTypeAdapter(PushNotificationSettingsDataMs.class, new PushNotificationSettingsDataDeserializer());
        deserializersListCreator.registerTypeAdapter(UserInfoTextsMs.class, new UserInfoTextsDeserializer());
        deserializersListCreator.registerTypeAdapter(FlirtCastTexts.class, new FlirtcastTextsDeserializer());
        deserializersListCreator.registerTypeAdapter(LookupAddressData.class, new LookupAddressDataDeserializer());
        deserializersListCreator.registerTypeAdapter(Property.class, new PropertyDeserializer());
        deserializersListCreator.registerTypeAdapter(MutualLikeMessagesData.class, new MutualLikeMessagesDataDeserializer());
        // Registered directly on the builder, so the boolean adapters are never excluded, for both
        // the boxed and the primitive type.
        builder.registerTypeAdapter(Boolean.class, new BooleanAsIntAdapter());
        builder.registerTypeAdapter(boolean.class, new BooleanAsIntAdapter());
        return builder;
    }

    /*
     * Helper class for registering type adapters only for non excluded classes
     */
    static class DeserializersListCreator {

        /**
         * Builder that receives every registration not filtered out.
         */
        private GsonBuilder gsonBuilder;
        private Class classToExclude;

        DeserializersListCreator(GsonBuilder builder) {
            gsonBuilder = builder;
        }

        public void setClassToExclude(Class c) {
            classToExclude = c;
        }

        public void registerTypeAdapter(Class cl, JsonDeserializer jd) {
            // Compares Class objects, so only that exact class is skipped, not its subclasses.
            if (!cl.equals(classToExclude)){
                gsonBuilder.registerTypeAdapter(cl, jd);
            }
        }
    }
}
