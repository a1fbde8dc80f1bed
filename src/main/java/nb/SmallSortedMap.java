/*
 * Stores the first maxSize keys in sorted order in an array-backed list and sends larger keys to a
 * TreeMap overflow, so lookups binary-search the list before checking the overflow. Inserting into
 * a full list pushes its largest entry into the overflow. Removing from the list pulls the
 * smallest overflow entry back, which keeps every list key below every overflow key. Each mutator
 * here calls checkMutable first, and makeImmutable sets the flag and wraps both overflow maps.
 */
package nb;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to maxSize entries in a sorted list; further entries go to a TreeMap overflow.
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {
	
	/**
	 * Limit on list entries, and the initial capacity of the ArrayList once it is allocated.
	 */
	public final int maxSize;
	/**
	 * Starts as the shared empty list and becomes an ArrayList on the first insert.
	 */
	public List<SortedMapEntry> entries;
	public Map<K, V> overflow;
	/**
	 * Reverse view of the overflow TreeMap, replaced whenever ensureOverflowMap creates a new
	 * TreeMap.
	 */
	public Map<K, V> descendingOverflow;
	public boolean isImmutable;
	/**
	 * Created on the first entrySet call and reused after that.
	 */
	public volatile SortedMapEntrySet entrySetCache;
	public static final int ZERO = 0;

	public SmallSortedMap(int maxSize, SmallSortedMapFactory ignored) {
		this.maxSize = maxSize;
		entries = Collections.emptyList();
		overflow = Collections.emptyMap();
		descendingOverflow = Collections.emptyMap();
	}

	public void makeImmutable() {
		if (!isImmutable) {
			// Empty maps become the shared empty map, and non-empty ones are wrapped so that
			// writes through them fail.
			overflow = overflow.isEmpty() ? Collections.emptyMap()
					: Collections.unmodifiableMap(overflow);
			descendingOverflow = descendingOverflow.isEmpty() ? Collections.emptyMap()
					: Collections.unmodifiableMap(descendingOverflow);
			isImmutable = true;
		}
	}

	public void clear() {
		checkMutable();
		if (!entries.isEmpty()) {
			entries.clear();
		}
		if (!overflow.isEmpty()) {
			overflow.clear();
		}
	}

	public final int entryCount() {
		return entries.size();
	}

	/**
	 * Returns the key's index in entries, or -(insertionPoint + 1) when absent. The last key is
	 * compared first, so appending a larger key costs one comparison: with keys 10, 20, 30 and key
	 * 40, it returns -(2 + 2) = -4, meaning insertion point 3. An empty list returns -1.
	 */
	public final int indexOfKey(K key) {
		int lo = 0;
		int hi = entries.size() - 1;
		if (hi >= 0) {
			int comp = key.compareTo((K) entries.get(hi).key);
			if (comp > 0) {
				return -(hi + 2);
			}
			if (comp == 0) {
				return hi;
			}
		}
		while (lo <= hi) {
			int mid = (lo + hi) / 2;
			int comp = key.compareTo((K) entries.get(mid).key);
			if (comp < 0) {
				hi = mid - 1;
			} else if (comp > 0) {
				lo = mid + 1;
			} else {
				return mid;
			}
		}
		// Example: with keys 10, 20, 30, key 15 ends with lo = 1 and returns -2.
		return -(lo + 1);
	}

	public final V putEntry(K key, V value) {
		checkMutable();
		int i = indexOfKey(key);
		// For an existing key, the value is replaced in place and the old value is returned.
		if (i >= 0) {
			SortedMapEntry entry = entries.get(i);
			entry.map.checkMutable();
			Object oldValue = entry.value;
			entry.value = value;
			return (V) oldValue;
		}
		checkMutable();
		// The first insert swaps the shared empty list for an ArrayList sized to maxSize.
		if (entries.isEmpty() && !(entries instanceof ArrayList)) {
			entries = new ArrayList(maxSize);
		}
		int insertionPoint = -(i + 1);
		// Keys whose slot is at or past maxSize go straight to the overflow. For example, with
		// maxSize 2 and keys 10, 20, putting 30 gives insertion point 2.
		if (insertionPoint >= maxSize) {
			return ensureOverflowMap().put(key, value);
		}
		// A full list evicts its last, largest entry to the overflow before inserting, so the list
		// never grows past maxSize.
		if (entries.size() == maxSize) {
			SortedMapEntry last = entries
					.remove(maxSize - 1);
			((SortedMap) ensureOverflowMap()).put(last.key,
					last.value);
		}
		entries.add(insertionPoint, new SortedMapEntry(this, key, value));
		return null;
	}

	public boolean containsKey(Object key) {
		// A key that is not Comparable throws ClassCastException here.
		Comparable comparable = (Comparable) key;
		return indexOfKey((K) comparable) >= 0 || overflow.containsKey(comparable);
	}

	public final Map.Entry<K, V> getEntryAt(int index) {
		return (Map.Entry) entries.get(index);
	}

	public V get(Object key) {
		Comparable comparable = (Comparable) key;
		int i = indexOfKey((K) comparable);
		if (i >= 0) {
			return (V) entries.get(i).value;
		}
		return overflow.get(comparable);
	}

	/**
	 * Counts both the list and the overflow.
	 */
	public int size() {
		return entries.size() + overflow.size();
	}

	public Object put(Object key, Object value) {
		return putEntry((K) key, (V) value);
	}

	public V remove(Object key) {
		checkMutable();
		Comparable comparable = (Comparable) key;
		int i = indexOfKey((K) comparable);
		if (i >= 0) {
			return removeEntryAt(i);
		}
		if (overflow.isEmpty()) {
			return null;
		}
		return overflow.remove(comparable);
	}

	/**
	 * After the removal, the smallest overflow entry is appended to the list. This keeps the list
	 * sorted, since overflow keys exceed all list keys.
	 */
	public final V removeEntryAt(int index) {
		checkMutable();
		Object v = entries.remove(index).value;
		if (!overflow.isEmpty()) {
			Iterator<Map.Entry<K, V>> iterator = ensureOverflowMap()
					.entrySet().iterator();
			entries.add(new SortedMapEntry(this, iterator
					.next()));
			iterator.remove();
		}
		return (V) v;
	}

	public Set<Map.Entry<K, V>> entrySet() {
		if (entrySetCache == null) {
			entrySetCache = new SortedMapEntrySet(this, null);
		}
		return entrySetCache;
	}

	public final void checkMutable() {
		if (isImmutable) {
			throw new UnsupportedOperationException();
		}
	}

	public final SortedMap<K, V> ensureOverflowMap() {
		checkMutable();
		// The empty placeholder is replaced by a TreeMap, and descendingOverflow is reset to that
		// TreeMap's view. Because checkMutable runs first, overflow is never an unmodifiable
		// wrapper here, so the cast holds.
		if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
			TreeMap<K, V> treeMap = new TreeMap<>();
			overflow = treeMap;
			descendingOverflow = treeMap.descendingMap();
		}
		return (SortedMap) overflow;
	}

	public final Iterable<Map.Entry<K, V>> getOverflowIterable() {
		// With no overflow, returns a shared empty iterable.
		return overflow.isEmpty() ? (Iterable<Map.Entry<K, V>>) (Iterable) EmptyEntries.EMPTY_ITERABLE
				: overflow.entrySet();
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Maps of other types fall back to AbstractMap's entry-by-entry comparison.
		if (!(o instanceof SmallSortedMap)) {
			return super.equals(o);
		}
		SmallSortedMap smallSortedMap = (SmallSortedMap) o;
		int size = size();
		if (size != smallSortedMap.size()) {
			return false;
		}
		int entryCount = entryCount();
		// When the list sizes differ, the entry sets are compared. When they match, both lists are
		// sorted, so entries can be compared by position and then the overflow maps compared.
		if (entryCount != smallSortedMap.entryCount()) {
			return entrySet().equals(smallSortedMap.entrySet());
		}
		for (int i = 0; i < entryCount; i++) {
			if (!getEntryAt(i).equals(smallSortedMap.getEntryAt(i))) {
				return false;
			}
		}
		if (entryCount != size) {
			return overflow.equals(smallSortedMap.overflow);
		}
		return true;
	}

	public int hashCode() {
		int h = 0;
		int l = entryCount();
		for (int i = 0; i < l; i++) {
			h += entries.get(i).hashCode();
		}
		// Adds the overflow map's hash, which is the sum of its entry hashes, only when the
		// overflow has entries.
		return overflow.size() > 0 ? h + overflow.hashCode() : h;
	}

}
