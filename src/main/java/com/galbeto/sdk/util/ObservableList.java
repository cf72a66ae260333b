/*
 * A List that keeps its items in a synchronized ArrayList and tells ChangeNotifier observers what
 * was added or removed. Adds go through notifyChange, which re-sorts by the optional comparator
 * before notifying, so a chosen insert position lasts only until that sort. Removals and set call
 * setChanged and notifyObservers directly and never re-sort. Reads go straight to the backing
 * list. addAll skips items already present but single add does not, so duplicates can still arrive
 * one at a time.
 */
package com.galbeto.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ObservableList<T> extends ChangeNotifier<List<T>> implements List<T> {

    /**
     * Backing store. The wrapper locks each single call, but iterating through iterator() or a
     * subList view is not locked.
     */
    private List<T> items;
    /**
     * When set, every add re-sorts the whole list. When null, insertion order is kept.
     */
    private Comparator<T> comparator;

    public ObservableList() {
        initList();
    }

    private void initList() {
        items = Collections.synchronizedList(new ArrayList<T>());
    }

    /**
     * Sorting comes before notification, so observers always see the list already in comparator
     * order.
     */
    private void notifyChange(List<T> addedItems, List<T> removedItems) {
        if (comparator != null) {
            Collections.sort(items, comparator);
        }

        setChanged();
        notifyObservers(this, addedItems, removedItems);
    }

    /**
     * Marks the list changed and notifies with the list alone, carrying no added or removed items.
     */
    public void refresh() {
        setChanged();
        notifyObservers(this);
    }

    @Override
    public boolean add(T value) {
        // ArrayList.add always returns true, so every call notifies and returns true, duplicates
        // included.
        if (items.add(value)) {
            List<T> addedItems = new ArrayList<>();
            addedItems.add(value);
            notifyChange(addedItems, null);
        }

        return true;
    }

    @Override
    public void add(int location, T value) {
        // An index outside 0..size() throws before any notification.
        items.add(location, value);

        List<T> addedItems = new ArrayList<>(1);
        addedItems.add(value);
        notifyChange(addedItems, null);
    }

    @Override
    public boolean addAll(Collection<? extends T> collections) {
        boolean isSomethingChanged = false;
        if (collections != null) {
            // On an empty list the incoming items are added as they are. Otherwise items already
            // present are filtered out first.
            if (!items.isEmpty()) {
                if (!collections.isEmpty()) {
                    ArrayList<T> uniqueCollection = new ArrayList<>();
                    ArrayList<T> filteredCollections = new ArrayList<>();
                    uniqueCollection.addAll(collections);

                    // Each value is checked only against the current list, not against earlier
                    // incoming values. For example, [a, b] plus [b, c, c] adds [c, c].
                    for (int i = 0; i < uniqueCollection.size(); i++) {
                        if (!items.contains(uniqueCollection.get(i))) {
                            filteredCollections.add(uniqueCollection.get(i));
                        }
                    }

                    // If every incoming item is already present, nothing is added or notified and
                    // false is returned.
                    if (!filteredCollections.isEmpty()) {
                        isSomethingChanged = addAllInternal(filteredCollections);
                    }
                }
            } else {
                isSomethingChanged = addAllInternal(collections);
            }
        }

        return isSomethingChanged;
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> collections) {
        boolean isSomethingChanged = false;
        if (collections != null) {
            if (!items.isEmpty()) {
                if (!collections.isEmpty()) {
                    ArrayList<T> uniqueCollection = new ArrayList<>();
                    ArrayList<T> filteredCollections = new ArrayList<>();
                    uniqueCollection.addAll(collections);

                    for (int i = 0; i < uniqueCollection.size(); i++) {
                        if (!items.contains(uniqueCollection.get(i))) {
                            filteredCollections.add(uniqueCollection.get(i));
                        }
                    }

                    if (!filteredCollections.isEmpty()) {
                        // The filtered items go in as one block at location, though a comparator
                        // sort may move them afterwards.
                        isSomethingChanged = insertAllInternal(location, filteredCollections);
                    }
                }
            } else {
                // On an empty list the location is ignored and the items are appended, which
                // matches location 0, the only valid index there.
                isSomethingChanged = addAllInternal(collections);
            }
        }

        return isSomethingChanged;
    }

    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public void clear() {
        List<T> removedItems = null;
        // The snapshot is taken before clearing so observers get the old items. An empty list
        // notifies with null, and setChanged is skipped.
        int size = size();
        if (size > 0) {
            removedItems = new ArrayList<>(size);
            removedItems.addAll(items);
            items.clear();
            setChanged();
        }
        notifyObservers(this, null, removedItems);
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public T get(int location) {
        return items.get(location);
    }

    @Override
    public int indexOf(Object object) {
        return items.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        // Removing through this iterator, or through listIterator, changes items without notifying
        // observers or re-sorting.
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return items.lastIndexOf(object);
    }

    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int location) {
        return items.listIterator(location);
    }

    @Override
    public T remove(int location) {
        // An out-of-range index throws first. A stored null is removed but reported as no change,
        // because removedItem is null.
        T removedItem = items.remove(location);
        List<T> removedItems = null;
        if (removedItem != null) {
            removedItems = new ArrayList<>();
            removedItems.add(removedItem);
            setChanged();
        }
        notifyObservers(this, null, removedItems);

        return removedItem;
    }

    @Override
    public boolean remove(Object object) {
        // Only the first equal element is removed. The item reported is the argument, not the
        // stored instance.
        boolean removed = items.remove(object);
        List<T> removedItems = null;
        if (removed) {
            removedItems = new ArrayList<>();
            removedItems.add((T) object);
            setChanged();
        }
        notifyObservers(this, null, removedItems);

        return removed;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        if (collection == null) {
            return false;
        }

        // The snapshot lets the removed items be recovered afterwards, e.g. [a, b, a, c] minus [a]
        // reports [a, a].
        List<T> before = new ArrayList<>(items);
        boolean removed = items.removeAll(collection);
        List<T> removedItems = null;
        if (removed) {
            removedItems = new ArrayList<>(before);
            removedItems.retainAll(collection);
            setChanged();
        }
        notifyObservers(this, null, removedItems);

        return removed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        if (collection == null) {
            return false;
        }

        // The dropped items are the snapshot minus collection, e.g. [a, b, c] retaining [b]
        // reports [a, c].
        List<T> before = new ArrayList<>(items);
        boolean retained = items.retainAll(collection);
        List<T> removedItems = null;
        if (retained) {
            removedItems = new ArrayList<>(before);
            removedItems.removeAll(collection);
            setChanged();
        }
        notifyObservers(this, null, removedItems);

        return retained;
    }

    @Override
    public T set(int location, T object) {
        // Replacing a stored null reports nothing, because the check looks only at the old value.
        // There is no re-sort.
        T setItem = items.set(location, object);
        List<T> removedItems = null;
        List<T> addedItems = null;
        if (setItem != null) {
            removedItems = new ArrayList<>();
            removedItems.add(setItem);
            addedItems = new ArrayList<>();
            addedItems.add(object);
            setChanged();

        }
        notifyObservers(this, addedItems, removedItems);

        return setItem;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<T> subList(int start, int end) {
        // Changes made through this view skip notification.
        return items.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return items.toArray(array);
    }

    @Override
    public boolean equals(Object object) {
        // Equality follows the backing list, so this equals any List holding the same elements in
        // the same order.
        return items.equals(object);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    /**
     * ArrayList.addAll returns false only for an empty collection, and then nobody is notified.
     * Observers get a copy, not the caller's collection.
     */
    private boolean addAllInternal(Collection<? extends T> collections) {
        List<T> addedItems = new ArrayList<>();
        boolean isSomethingChanged = false;
        if (items.addAll(collections)) {
            addedItems.addAll(collections);
            notifyChange(addedItems, null);
            isSomethingChanged = true;
        }

        return isSomethingChanged;
    }

    private boolean insertAllInternal(int location, Collection<? extends T> collections) {
        List<T> addedItems = new ArrayList<>();
        boolean isSomethingChanged = false;
        if (items.addAll(location, collections)) {
            addedItems.addAll(collections);
            notifyChange(addedItems, null);
            isSomethingChanged = true;
        }

        return isSomethingChanged;
    }
}
