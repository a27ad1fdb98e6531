/*
 * Orders strings by their integer value, so "9" sorts before "10", which plain string order would
 * reverse; StreamOptions uses it to sort channel profile keys.
 */
package com.ralvevia.dmngappsdklibrary.config;

import java.util.Comparator;

class NumericStringComparator implements Comparator {
    final StreamOptions options;

    NumericStringComparator(StreamOptions options) {
        this.options = options;
    }

    // Non-numeric values compare as equal.
    public int compareNumeric(String op1, String op2) {
        int result = 0;

        try {
            int value1 = Integer.valueOf(op1);
            int value2 = Integer.valueOf(op2);

            result = Integer.compare(value1, value2);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    @Override
    public int compare(Object ob1, Object ob2) {
        String ch1 = (String) ob1;
        String ch2 = (String) ob2;

        return compareNumeric(ch1, ch2);
    }
}
