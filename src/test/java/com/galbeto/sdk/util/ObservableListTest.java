/*
 * Checks that ObservableList tells its observers which items each bulk removal took out. It also
 * checks that removeAll and retainAll never write to the collection passed to them. Every callback
 * appends its removed list to removals, so the expected [[ann], [bob], [carl]] means one call per
 * operation. Each call carries only the items that left.
 */
package com.galbeto.sdk.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ObservableListTest {

    private final List<List<String>> removals = new ArrayList<>();

    private ObservableList<String> list(String... values) {
        // The observer is added after the initial addAll, so filling the list records nothing.
        ObservableList<String> list = new ObservableList<>();
        list.addAll(Arrays.asList(values));
        list.addObserver(new ChangeNotifier.Observer<List<String>>() {
            @Override
            public void onChanged(List<String> source, List<String> added, List<String> removed) {
                removals.add(removed);
            }
        });
        return list;
    }

    @Test
    public void removeAllAndRetainAllTellTheObserversWhatLeftAndLeaveTheArgumentAlone() {
        ObservableList<String> list = list("ann", "bob", "carl", "dan");
        List<String> gone = new ArrayList<>(Arrays.asList("ann", "eve"));
        // "eve" is not in the list, so only "ann" is removed, yet the call still returns true.
        assertTrue(list.removeAll(gone));
        // An unmodifiable argument would throw if removeAll tried to change it.
        assertTrue(list.removeAll(Collections.unmodifiableList(Arrays.asList("bob", "eve"))));
        // With "ann" and "bob" already gone, keeping only "dan" removes just "carl".
        assertTrue(list.retainAll(Collections.singletonList("dan")));

        assertEquals(Arrays.asList("ann", "eve"), gone);
        assertEquals(Collections.singletonList("dan"), list);
        assertEquals(Arrays.asList(Collections.singletonList("ann"), Collections.singletonList("bob"),
                Collections.singletonList("carl")), removals);
    }
}
