/* Stand-in for LiteOrm (not served): a list field whose items are stored, loaded and updated with their owner. */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
    Relation value();

    /**
     * Only OneToMany is defined in this stub; LiteOrm's Relation also has OneToOne, ManyToOne and
     * ManyToMany.
     */
    enum Relation {
        OneToMany
    }
}
