package components.utilComponent;

import util.GetMethod;

/**
 * A labelled link whose href is formatted with the values the getMethods return for a row.
 */
public class AdvancedAction<T> {

	public String label;

	public String href;

	public GetMethod<T>[] getMethods;
}
