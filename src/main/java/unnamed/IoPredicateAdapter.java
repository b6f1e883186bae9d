/*
 * Implements IOPredicate with a class that declares no members of its own.
 */
package unnamed;

import org.apache.commons.io.function.IOPredicate;

public final class IoPredicateAdapter implements IOPredicate {}
