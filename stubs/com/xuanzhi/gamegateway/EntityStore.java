// Stand-in for the game's gateway server: a small in-memory entity store. flush() keeps an entity;
// query() reads a where clause of conditions "property op ?" (op one of =, <, >, <=, >=) joined by "and".
package com.xuanzhi.gamegateway;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntityStore {
	private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(<=|>=|=|<|>)\\s*\\?\\s*");
	private final List<Object> entities = new ArrayList<Object>();

	public synchronized void flush(Object entity) {
		if (!entities.contains(entity)) {
			entities.add(entity);
		}
	}

	/** The stored entities of the type that meet the where clause, each ? taking the next param; rows from..to counted from 1. */
	public synchronized <T> List<T> query(Class<T> type, String where, Object[] params, String order, int from, int to) throws Exception {
		String[] conditions = where.trim().length() == 0 ? new String[0] : where.split("(?i)\\s+and\\s+");
		if (conditions.length != params.length || order.trim().length() > 0) {
			throw new IllegalArgumentException("can't read the query: " + where + " with " + params.length + " params, order " + order);
		}
		String[] properties = new String[conditions.length];
		String[] ops = new String[conditions.length];
		for (int i = 0; i < conditions.length; i++) {
			Matcher m = CONDITION.matcher(conditions[i]);
			if (!m.matches()) {
				throw new IllegalArgumentException("can't read the condition: " + conditions[i]);
			}
			properties[i] = m.group(1);
			ops[i] = m.group(2);
		}
		List<T> found = new ArrayList<T>();
		for (Object entity : entities) {
			boolean meets = type.isInstance(entity);
			for (int i = 0; meets && i < properties.length; i++) {
				meets = meets(compare(value(entity, properties[i]), params[i]), ops[i]);
			}
			if (meets) {
				found.add(type.cast(entity));
			}
		}
		return new ArrayList<T>(found.subList(Math.min(from - 1, found.size()), Math.min(to, found.size())));
	}

	private static Object value(Object entity, String property) throws Exception {
		String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		return entity.getClass().getMethod(getter).invoke(entity);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object value, Object param) {
		if (value instanceof Number && param instanceof Number) {
			return Double.compare(((Number) value).doubleValue(), ((Number) param).doubleValue());
		}
		return ((Comparable) value).compareTo(param);
	}

	private static boolean meets(int comparison, String op) {
		if (op.equals("=")) return comparison == 0;
		if (op.equals("<")) return comparison < 0;
		if (op.equals(">")) return comparison > 0;
		if (op.equals("<=")) return comparison <= 0;
		return comparison >= 0;
	}
}
