/*
 * Stand-in for the JSON library's property annotation, which the app calls under a shrunk name.
 * name renames the property of the annotated accessor; gl = false leaves it out of the JSON.
 */
package com.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface b_2 {
    String name() default "";

    boolean gl() default true;
}
