package com.evnenor.operations;

/**
 * Orders of operations. Comparator index 11: the revert order of an undo, the operation that came
 * later in the operations list (the higher index) first, so changes are taken back in the reverse
 * of the order they were made.
 */
public final class OperationOrder {
    private OperationOrder() {
    }

    public static final class Comparator implements java.util.Comparator<Operation<?>> {
        private final int index;

        public Comparator(int index) {
            this.index = index;
        }

        @Override
        public int compare(Operation<?> first, Operation<?> second) {
            switch (index) {
                case 11:
                    return Integer.compare(second.getIndex(), first.getIndex());
                default:
                    throw new IllegalStateException("no operation order of index " + index);
            }
        }
    }
}
