package name.mivitec.clang;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stores nesting levels as a step function over offsets: each key holds the level from that offset
 * up to the next key. Pairs are also kept by their start and end offsets.
 */
public class OpenCloseMap implements Serializable {
	/**
	 * Open-close pair
	 */
	public static interface IOpenClosable extends Serializable {
		Integer getStart();

		Integer getEnd();
	}

	public static class OpenClosableImpl implements IOpenClosable {
		public OpenClosableImpl() {

		}

		public OpenClosableImpl(Integer start, Integer end) {
			this();
			this.start = start;
			this.end = end;
		}

		private Integer start;

		public Integer getStart() {
			return start;
		}

		private Integer end;

		public Integer getEnd() {
			return end;
		}

		@Override
		public String toString() {
			return MessageFormat.format("[{0} - {1}]", start, end);
		}
	}

	private TreeMap<Integer, Integer> map = new TreeMap<Integer, Integer>();

	/**
	 * Kept so clear() restores key 0. Without a key at or below an offset, getLevel fails on an
	 * empty submap.
	 */
	private boolean putZeroItem;

	public OpenCloseMap() {

	}

	public OpenCloseMap(boolean putZeroItem) {
		this();
		this.putZeroItem = putZeroItem;
		if (putZeroItem) {
			putZeroItem();
		}
	}

	private Integer putZeroItem() {
		return map.put(0, 0);
	}

	public void clear() {
		map.clear();
		openCloseMap.clear();

		if (putZeroItem) {
			putZeroItem();
		}
	}

	public void push(IOpenClosable pair) {
		if (pair.getStart() != null) {
			// A pair ending where another starts shares that key, and the later push wins.
			openCloseMap.put(pair.getStart(), pair);
		}
		if (pair.getEnd() != null) {
			openCloseMap.put(pair.getEnd(), pair);
		}

		// add 1 to each map element in [start, end) (or up to the end of the map if not closed)

		SortedMap<Integer, Integer> subMap = map.subMap(pair.getStart(), pair.getEnd() != null
				? pair.getEnd()
				: Integer.MAX_VALUE);
		if (subMap != null) {
			// Bumping keys inside the range lets an outer pair be pushed after its inner pairs.
			// For example, after [12,15) (12→1, 15→0), pushing [10,20) yields 10→1, 12→2, 15→1,
			// 20→0.
			for (Map.Entry<Integer, Integer> entry : subMap.entrySet()) {
				entry.setValue(entry.getValue() + 1);
			}
		}

		// take the level of the closest element preceding start in [0; start)
		// and put it + 1 at start
		subMap = map.subMap(0, pair.getStart());
		int precedingLevel = subMap != null && subMap.size() > 0
				? subMap.get(subMap.lastKey())
				: 0;
		if (pair.getStart() != null) {
			map.put(pair.getStart(), precedingLevel + 1);
		}

		// put the preceding level (found before) at end
		if (pair.getEnd() != null) {
			map.put(pair.getEnd(), precedingLevel);
		}
	}

	private Map<Integer, IOpenClosable> openCloseMap = new HashMap<Integer, IOpenClosable>();

	/**
	 * Returns the value at the greatest key not above offset, for example 2 for offset 13 above,
	 * and 0 when there is no such key.
	 */
	public int getLevel(int offset) {
		SortedMap<Integer, Integer> subMap = map.subMap(0, offset + 1);
		return subMap.size() > 0 ? subMap.get(subMap.lastKey()) : 0;
	}

	/**
	 * Only exact start or end offsets find a pair.
	 */
	public IOpenClosable getOpenClosable(int offset) {
		return openCloseMap.get(offset);
	}
}
