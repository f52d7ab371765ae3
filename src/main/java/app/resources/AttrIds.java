/*
 * Holds a shared array of three attribute resource ids.
 */
package app.resources;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {
	public static final int[] attrIds = new int[] {
		2130968725,
		2130968845,
		2130969519,
	};
}
