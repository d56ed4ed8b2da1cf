/*
 * Wraps values in single quotes to form SQL literal text, either a single value or a list joined
 * by a delimiter.
 */
package com.brivirel.android.event.db;

import java.util.List;

/**
 * Static helper methods to work with SQL strings
 */
abstract class SqlStrings
{

    public static String joinQuoted(CharSequence delimiter, List<?> tokens)
    {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens)
        {
            if (firstTime)
            {
                firstTime = false;
            }
            else
            {
                sb.append(delimiter);
            }
            // Each token is appended through String.valueOf, so [a, b] joined with ", " gives 'a',
            // 'b' and a null token becomes 'null'. An empty list gives an empty string.
            sb.append("'").append(token).append("'");
        }
        return sb.toString();
    }

    public static String quote(Object s)
    {
        return "'" + s + "'";
    }

}
