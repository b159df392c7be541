/*
 * Container annotation for fields that holds XMerge entries. Unlike XChanges and XInfo it has
 * RUNTIME retention, so reflection can read it.
 */
package dev.eldetro.hm.base.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.ApiStatus;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ApiStatus.Internal
public @interface XMerges {
	XMerge[] value();
}
