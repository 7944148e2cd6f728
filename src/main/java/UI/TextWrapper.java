package UI;

import android.graphics.Paint;

public class TextWrapper {

	static final Paint measurePaint = new Paint();

	// Text wrapping algorithm
	public static Object[] wrapText(String text, Paint p, float wordSpace, float regionW) {
		// Returns {fitted text, leftover width}. With width 100, space 5 and words 40, 30, 50, it
		// stops at the third word and returns "w1 w2 " with 25 left (100-40-5-30). If the first
		// word alone does not fit, the text is empty.
		String[] words = text.split("\\s");
		String wrapped = "";

		// we will try and pack as much as possible into a single line
		// the remaining space on the line is calculated here
		float lineRemainderW = regionW;

		for (String word: words) {
			float wW = p.measureText(word);
			lineRemainderW -= wW;
			if (lineRemainderW <= 0) {
				return new Object[] {wrapped, lineRemainderW + wW + wordSpace};
			}
			wrapped += word + " ";
			lineRemainderW -= wordSpace;
		}

		// When the whole text fits, the original text is returned with Float.MIN_VALUE as the
		// leftover, which callers read as "do not stretch".
		if (p.measureText(text) <= regionW) {
			wrapped = text;
			lineRemainderW = Float.MIN_VALUE;
		}

		return new Object[] {wrapped, lineRemainderW};
	}
}
