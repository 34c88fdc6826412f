package components.style;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The four corner radii, written as a Chart.js borderRadius object.
 */
@Data
@AllArgsConstructor
public class RoundedCorner {

	private int topLeft;
	private int topRight;
	private int bottomLeft;
	private int bottomRight;
}
