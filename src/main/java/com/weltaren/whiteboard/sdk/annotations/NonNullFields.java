package com.weltaren.whiteboard.sdk.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * Package-level annotation declaring {@link Nonnull} as the default for the package's fields.
 */
@Nonnull
@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@TypeQualifierDefault(ElementType.FIELD)

public @interface NonNullFields {
}
