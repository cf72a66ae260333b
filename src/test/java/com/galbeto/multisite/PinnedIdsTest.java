/*
 * Reads every public static int on the listed holder classes and picks the R class for its
 * resource type from the id's type byte. The R field with the same name must then hold the same
 * number.
 */
package com.galbeto.multisite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** The numbers that the first commit's holder classes give must be the ids aapt gives the same resources. */
public class PinnedIdsTest {

    @Test
    public void holderNumbersEqualTheGeneratedIds() throws Exception {
        Class<?>[] holders = {LayoutIds.class, IntegerResIds.class, com.galbeto.sdk.DimensionIds.class,
                FeatureFlagIds.class, com.galbeto.sdk.FeatureFlagIds.class, CountLabelIds.class, MenuIds.class,
                AnimationIds.class, com.galbeto.sdk.ArrayResourceIds.class};
        // Indexed by what typeIndex returns, not by the order of the holders.
        String[] types = {"layout", "anim", "integer", "bool", "array", "plurals", "menu"};
        int checked = 0;
        for (Class<?> holder : holders) {
            for (Field field : holder.getFields()) {
                // getInt(null) reads a static integer field. An instance field or a non-integer
                // type throws and fails the test.
                int value = field.getInt(null);
                Class<?> r = Class.forName("com.galbeto.multisite.R$" + types[typeIndex(value)]);
                try {
                    assertEquals(holder.getSimpleName() + "." + field.getName(), value,
                            r.getField(field.getName()).getInt(null));
                    checked++;
                } catch (NoSuchFieldException notYetWritten) {
                    // a resource that no file has yet is not pinned
                }
            }
        }
        // Keeps the test from passing when no holder field matched any R field.
        assertTrue(checked > 0);
    }

    private static int typeIndex(int id) {
        // Takes bits 16 to 23, the type byte. For example, 0x00050000 masks to 0x05 and gives
        // index 1, R$anim. Any byte not listed falls through to "menu".
        switch ((id >> 16) & 0xff) {
            case 0x03: return 0;
            case 0x05: return 1;
            case 0x09: return 2;
            case 0x0c: return 3;
            case 0x0e: return 4;
            case 0x10: return 5;
            default: return 6;
        }
    }
}
