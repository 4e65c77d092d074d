/*
 * Makes a model that is also a java.util.List by forwarding every List method to a private
 * ArrayList that it owns. Subclasses add only constructors, so every typed array in the models
 * behaves as this list does.
 */
package com.bradanor.velocityweather.Core.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * A model that is a list of models, as parsed from an API response's data array.
 */
public class APIList<T> extends APIModel implements List<T> {
    private final List<T> mItems;

    public APIList() {
        this(new ArrayList<>());
    }

    public APIList(List<T> items) {
        // The items are copied, so later changes to the caller's list do not show here, and a null
        // list gives an empty one.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override public int size() { return mItems.size(); }
    @Override public boolean isEmpty() { return mItems.isEmpty(); }
    @Override public boolean contains(Object o) { return mItems.contains(o); }
    @Override public java.util.Iterator<T> iterator() { return mItems.iterator(); }
    @Override public Object[] toArray() { return mItems.toArray(); }
    @Override public <E> E[] toArray(E[] a) { return mItems.toArray(a); }
    @Override public boolean add(T item) { return mItems.add(item); }
    @Override public boolean remove(Object o) { return mItems.remove(o); }
    @Override public boolean containsAll(java.util.Collection<?> c) { return mItems.containsAll(c); }
    @Override public boolean addAll(java.util.Collection<? extends T> c) { return mItems.addAll(c); }
    @Override public boolean addAll(int index, java.util.Collection<? extends T> c) { return mItems.addAll(index, c); }
    @Override public boolean removeAll(java.util.Collection<?> c) { return mItems.removeAll(c); }
    @Override public boolean retainAll(java.util.Collection<?> c) { return mItems.retainAll(c); }
    @Override public void clear() { mItems.clear(); }
    @Override public T get(int index) { return mItems.get(index); }
    @Override public T set(int index, T item) { return mItems.set(index, item); }
    @Override public void add(int index, T item) { mItems.add(index, item); }
    @Override public T remove(int index) { return mItems.remove(index); }
    @Override public int indexOf(Object o) { return mItems.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return mItems.lastIndexOf(o); }
    @Override public java.util.ListIterator<T> listIterator() { return mItems.listIterator(); }
    @Override public java.util.ListIterator<T> listIterator(int index) { return mItems.listIterator(index); }
    /**
     * The result is a view of the backing list, not a copy, so changes made through it change this
     * list.
     */
    @Override public List<T> subList(int from, int to) { return mItems.subList(from, to); }
    /**
     * Only the items are compared, and only against another APIList, so two different subclasses
     * holding equal items are equal, while a plain List never is.
     */
    @Override public boolean equals(Object o) { return o instanceof APIList && mItems.equals(((APIList<?>) o).mItems); }
    @Override public int hashCode() { return mItems.hashCode(); }
}
