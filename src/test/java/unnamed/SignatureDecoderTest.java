/*
 * Checks that SignatureDecoder runs functions defined in a given JavaScript source and returns
 * their results as Java values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignatureDecoderTest {

	private static final String SCRIPT = "function findSignatureCode(html) { return html.match(/swap\\d/g); }\n"
			+ "function decryptSignature(sig) { return sig.split('').reverse().join('') + code; }\n";

	@Test
	public void findsCodeAndDecryptsWithTheScript() {
		assertArrayEquals(new String[] {"swap1", "swap2"},
				SignatureDecoder.findSignatureCode("<p>swap1 and swap2</p>", SCRIPT));
		// 'abc' reversed is 'cba'; code is declared after the function, so the whole script runs
		// before the call, giving 'cba!'.
		assertEquals("cba!", SignatureDecoder.decryptSignature("abc", SCRIPT + "var code = '!';"));
	}

	@Test
	public void findSignatureCodeGivesEWhenTheScriptFails() {
		// html.x is undefined, so reading .y throws inside the script; the decoder is expected to
		// answer with the single string e.
		assertArrayEquals(new String[] {"e"},
				SignatureDecoder.findSignatureCode("<p></p>", "function findSignatureCode(html) { return html.x.y; }"));
	}
}
