/*
 * Turns amounts into two-decimal text and checks whether text parses as a number. Each formatter
 * first rounds to whole cents, then splits the result into a whole part and a two-digit cent part.
 */
package com.melreza.budget.utils;

import android.text.Html;

public class NumberFormat {

    public static CharSequence formatSpecialPrice(double f, String end) {
        return formatSpecialPrice(f, "￥", end);
    }

    /**
     * For 12.5 with start ￥ and end /m: t = 1250 and r = 50, which gives ￥ in small type, then
     * 12., then 50/m in small type, all rendered by Html.fromHtml.
     */
    public static CharSequence formatSpecialPrice(double f, String start, String end) {
        double priceWitchFloat = f;
        long t = Math.round(priceWitchFloat * 100);
        StringBuilder sb = new StringBuilder();
        long r = t % 100;

        if (start != null) {
            sb.append("<small>")
                    .append(start)
                    .append("</small>");
        }

        sb.append(t / 100)
                .append(".");
        sb.append("<small>");
        // Pads one-digit cents, so 5.07 shows 07 rather than 7.
        if (r < 10) {
            sb.append("0").append(r);
        } else {
            sb.append(r);
        }

        if (end != null) {
            sb.append(end);
        }

        sb.append("</small>");
        return Html.fromHtml(sb.toString());

    }

    public static String doubleToString(double f) {
        // 3.5 becomes 350, which is written as 3 and 50, giving 3.50.
        long t = Math.round(f * 100);

        StringBuilder sb = new StringBuilder();
        sb.append(t / 100).append(".");
        long num = t % 100;
        if (num < 10) {
            sb.append("0");
        }
        sb.append(num);
        return sb.toString();
    }

    public static String doubleToString(double f, String end) {
        long t = Math.round(f * 100);
        StringBuilder sb = new StringBuilder();
        sb.append(t / 100).append(".");
        long num = t % 100;
        if (num < 10) {
            sb.append("0");
        }
        sb.append(num).append(end);
        return sb.toString();
    }

    /**
     * Whether the text reads as a number: empty text and a lone "." do not.
     */
    public static boolean isNumber(CharSequence text) {
        try {
            // Anything Double.parseDouble accepts passes, including surrounding spaces and
            // exponent forms such as 1e3.
            Double.parseDouble(text.toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
