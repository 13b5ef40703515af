/*
 * Parses integers from loosely formatted text.
 */
package belvoza.util;


public class Numeros {

    /**
     * Skips one leading '{' and spaces, takes an optional '-', then reads digits up to the first
     * non-digit: "{ -42}" gives -42, and null or empty input gives Integer.MIN_VALUE.
     */
    public static int parseInt(String s) {
	int total, sign;
	if (s!=null&&!s.equals("")) {
	    total = 0;
	    sign = 1;
	    int i = 0;
	    char c;
	    if (s.charAt(0)=='{') i++;
	    while (i<s.length()&&s.charAt(i)==' ') i++;
	    if (i<s.length()&&s.charAt(i)=='-') {
		sign = -1;
		i++;
	    }
	    while (i<s.length()) {
		c = s.charAt(i);
		if (c >= '0' && c <= '9') {
		    total = 10*total+(c-'0');
		    i++;
		} else break;
	    }
	    return sign*total;
	}
	return Integer.MIN_VALUE;
    }


}
