/*
 * Turns engine-translated strings into class_5250 components. translate wraps the text in one
 * literal, while the styled variants send it through parseColors, which splits the text at & codes
 * into sibling literals carrying an accumulated class_2583 style. translateWith and
 * translateWithEvents then apply further style operators to that result with method_27694.
 */
package de.privario.leivstranslation.client;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.function.UnaryOperator;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/**
 * Erzeugt übersetzte {@link class_5250}-Instanzen aus Translation-Keys.
 *
 * <p>Die Methoden delegieren an {@link LeivTranslationEngine} und bieten zusätzlich
 * Unterstützung für z. B. {@code &}-Farbcodes.</p>
 */
public final class TranslationComponents {
	private TranslationComponents() {
	}

	/**
	 * Erstellt eine {@link class_5250} in der aktuellen Sprache.
	 *
	 * @param key  Translation-Key.
	 * @param args zusätzliche Argumente ({@code %s}-Platzhalter).
	 * @return gemappter Component.
	 */
	public static class_5250 translate(String key, Object... args) {
		return class_2561.method_43470(LeivTranslationEngine.get().translate(key, args));
	}

	/**
	 * Wie {@link #translate(String, Object...)}, interpretiert zusätzlich {@code &}-Farbcodes.
	 */
	public static class_5250 translateStyled(String key, Object... args) {
		return parseColors(LeivTranslationEngine.get().translate(key, args));
	}

	public static class_5250 translateWith(String key, UnaryOperator<class_2583> styler, Object... args) {
		return translateStyled(key, args).method_27694(styler);
	}

	public static class_5250 translateWithEvents(
		String key,
		class_2558 click,
		class_2568 hover,
		Object... args
	) {
		class_5250 base = translateStyled(key, args);
		// Null click or hover values are skipped; click is applied first, then hover, each as its
		// own style operator.
		if (click != null) {
			base = base.method_27694(style -> style.method_10958(click));
		}
		if (hover != null) {
			base = base.method_27694(style -> style.method_10949(hover));
		}
		return base;
	}

	/**
	 * Parst einen String mit {@code &}-Farbcodes in einen {@link class_5250}.
	 */
	public static class_5250 parseColors(String text) {
		if (text == null) {
			// A null text yields an empty component instead of failing.
			return class_2561.method_43473();
		}
		class_5250 result = class_2561.method_43473();
		// Style built up from the codes read so far; field_24360 is the starting style and the one
		// restored by &r.
		class_2583 current = class_2583.field_24360;
		StringBuilder buffer = new StringBuilder();
		int i = 0;
		int len = text.length();
		while (i < len) {
			char c = text.charAt(i);
			// A & at the very end, or one followed by an unknown code such as z, is kept as plain
			// text.
			if (c == '&' && i + 1 < len) {
				char code = text.charAt(i + 1);
				// && emits one literal &.
				if (code == '&') {
					buffer.append('&');
					i += 2;
					continue;
				}
				class_124 formatting = fromCode(code);
				if (formatting != null) {
					// Pending text is flushed with the old style before the style changes.
					// Example: &aHi &lthere&r! gives Hi with style a, there with a plus l, and !
					// with the starting style.
					if (buffer.length() > 0) {
						result.method_10852(
							class_2561.method_43470(buffer.toString()).method_27696(current));
						buffer.setLength(0);
					}
					if (formatting == class_124.field_1070) {
						current = class_2583.field_24360;
					} else if (isColor(formatting)) {
						// Colors go through method_10977 and other codes through method_27706,
						// each applied to the current style.
						current = current.method_10977(formatting);
					} else {
						current = current.method_27706(formatting);
					}
					i += 2;
					continue;
				}
			}
			buffer.append(c);
			i++;
		}
		// Text after the last code is flushed here.
		if (buffer.length() > 0) {
			result.method_10852(class_2561.method_43470(buffer.toString()).method_27696(current));
		}
		return result;
	}

	private static class_124 fromCode(char code) {
		// Lowercased first, so &A and &a match; g to j, p, q and s onward return null.
		return switch (Character.toLowerCase(code)) {
			case '0' -> class_124.field_1074;
			case '1' -> class_124.field_1058;
			case '2' -> class_124.field_1077;
			case '3' -> class_124.field_1062;
			case '4' -> class_124.field_1079;
			case '5' -> class_124.field_1064;
			case '6' -> class_124.field_1065;
			case '7' -> class_124.field_1080;
			case '8' -> class_124.field_1063;
			case '9' -> class_124.field_1078;
			case 'a' -> class_124.field_1060;
			case 'b' -> class_124.field_1075;
			case 'c' -> class_124.field_1061;
			case 'd' -> class_124.field_1076;
			case 'e' -> class_124.field_1054;
			case 'f' -> class_124.field_1068;
			case 'k' -> class_124.field_1051;
			case 'l' -> class_124.field_1067;
			case 'm' -> class_124.field_1055;
			case 'n' -> class_124.field_1073;
			case 'o' -> class_124.field_1056;
			case 'r' -> class_124.field_1070;
			default -> null;
		};
	}

	private static boolean isColor(class_124 formatting) {
		// Decides which of the two style calls in parseColors receives the formatting.
		return formatting.method_543();
	}
}
