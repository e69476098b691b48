/*
 * Small functional helpers built on the nested single-method interfaces. Most of them walk an
 * Iterable once and collect the results into a new ArrayList, leaving the input unchanged. The
 * exceptions are removeMatching and the reverse methods, which modify their argument in place.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Lambda {
	
	public interface Function<TInput, TOutput> {
		TOutput get(TInput arg);
	}

	public interface Predicate<TInput> {
		boolean test(TInput arg);
	}

	public interface Action<TInput> {
		void accept(TInput arg);
	}

	public interface Factory<TOutput> {
		TOutput produce();
	}

	public static <T> List<T> filterNotNull(Iterable<T> in) {
		return filter(in, new Predicate<T>() {
			@Override
			public boolean test(T arg) {
				return arg != null;
			}
		});
	}

	public static <T> int count(Iterable<T> in, Predicate<T> predicate) {
		int result = 0;
		for (T t : in) {
			if (predicate.test(t)) {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * Appends each item's returned collection in input order, so the result length is the sum of
	 * those sizes.
	 */
	public static <TInput, TOutput> List<TOutput> flatMap(Iterable<TInput> in,
			Function<TInput, Collection<TOutput>> func) {
		List<TOutput> result = new ArrayList<>();
		for (TInput item : in) {
			result.addAll(func.get(item));
		}
		return result;
	}

	public static <TInput, TOutput> List<TOutput> map(Iterable<TInput> in,
			Function<TInput, TOutput> func) {
		return map(in, func, false);
	}

	public static <TInput, TOutput> List<TOutput> map(Iterable<TInput> in,
			Function<TInput, TOutput> func, boolean skipNulls) {
		List<TOutput> result = new ArrayList<>();
		for (TInput item : in) {
			TOutput mapped = func.get(item);
			// With skipNulls true, items mapped to null are dropped. The two-argument overload
			// keeps them.
			if (skipNulls && mapped == null) continue;
			result.add(mapped);
		}
		return result;
	}
	
	public static List<Long> toLongList(long[] input) {
		List<Long> result = new ArrayList<Long>();
		for (long l : input) result.add(l);
		return result;
	}

	public static <T> List<T> filter(Iterable<T> in, Predicate<T> predicate) {
		List<T> result = new ArrayList<>();
		for (T item : in) {
			if (predicate.test(item)) result.add(item);
		}
		return result;
	}

	/**
	 * Returns the first match, or null when the Iterable is null or nothing matches.
	 */
	public static <T> T find(Iterable<T> in, Predicate<T> predicate) {
		if (in != null) {
			for (T item : in) {
				if (predicate.test(item)) return item;
			}
		}
		return null;
	}

	/**
	 * Deletes matching elements from the given list itself through its iterator, and the method
	 * always returns null.
	 */
	public static <T> List<WiFiVenue> removeMatching(final List<T> venues, Predicate<T> predicate) {
		Iterator<T> iterator = venues.iterator();
		while (iterator.hasNext()) {
			T venue = iterator.next();
			if (predicate.test(venue)) iterator.remove();
		}
		return null;
	}

	/**
	 * Each chunk is a copy, not a view: 5 items with chunkSize 2 give [0,1], [2,3] and [4].
	 * chunkSize must be positive, otherwise the index never moves past len.
	 */
	public static <TInput> List<List<TInput>> partition(List<TInput> list, int chunkSize) {
		List<List<TInput>> out = new ArrayList<>();
		int len = list.size();
		for (int i = 0; i < len; i += chunkSize) {
			out.add(new ArrayList<TInput>(list.subList(i, Math.min(len, i + chunkSize))));
		}
		return out;
	}

	public static void reverse(byte[] s) {
		if (s == null) return;
		reverse(s, 0, s.length);
	}

	/**
	 * endIndex is exclusive and capped at the array length, and a negative startIndex is raised to
	 * 0. For {1,2,3,4,5} with start 1 and end 4, only indices 1 and 3 swap, giving {1,4,3,2,5}.
	 */
	public static void reverse(byte[] s, int startIndex, int endIndex) {
		if (s == null) return;
		if (startIndex < 0) startIndex = 0;
		for (int i = Math.min(s.length, endIndex) - 1, j = startIndex; i > j; i--, j++) {
			byte temp = s[j];
			s[j] = s[i];
			s[i] = temp;
		}
	}
}
