/*
 * Static checks on user-entered strings: name characters and length, digits only, an 11-digit
 * phone number, and non-blank text without a pair of square brackets.
 */
package britenex.buddha.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
	
	
	// 用户名正则，可以中文_字母_数字_下划线，1到20位
	public static boolean isValidName(String input){
		Pattern NAME_PATTERN = null;
		
		if (NAME_PATTERN == null) {
			NAME_PATTERN =
					Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{" + 1 + "," + 20 + "}");
		}
		
		// Pattern.matches needs the whole input to match, so "abc!" fails and a 21-character name
		// fails. A null input throws rather than returning false.
		if ( Pattern.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{" + 1 + "," + 20 + "}", input)) {
			return true;
		}
		return false;
	
	}
	
	public static boolean isNumeric(String input)
	{
		if (TextUtils.isEmpty(input)) return false;
		// The empty string was already rejected above, so in practice this accepts one or more
		// ASCII digits.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(input);
		if( !isNum.matches() )
		{
			return false;
		}
		return true;
	}
	
	public static boolean isPhoneNumber(String input){
		if (TextUtils.isEmpty(input)) return false;
		String str = "^\\d{11}$";
		Pattern pattern = Pattern.compile(str);
		Matcher isPhone = pattern.matcher(input);
		if(!isPhone.matches()){
			return false;
		}else
			return true;
	}
	
	public static boolean isNotBlankWithoutBrackets(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		if (str.trim().length() <= 0) {
			return false;
		}
		// Text is rejected only when both brackets appear anywhere in it: "[a" passes, while
		// "a]b[" fails.
		if (str.contains("[") && str.contains("]")) {
			return false;
		}
		return true;
	}
	
}
