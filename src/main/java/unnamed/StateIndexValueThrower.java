package unnamed;

public final class StateIndexValueThrower {
    public static void throwStateWithIndexes(String prefix, int firstNumber, Object value, int secondNumber) {
        // Message is prefix, then firstNumber, value and secondNumber, in that order.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(firstNumber).append(value).append(secondNumber);
        throw new IllegalStateException(sb.toString());
    }
}
