/* Stand-in for LiteOrm (not served): marks the key column; AUTO_INCREMENT keys are written back on insert. */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();

    /**
     * Only AUTO_INCREMENT is defined in this stub; LiteOrm also has BY_MYSELF, for keys the caller
     * sets.
     */
    enum AssignType {
        AUTO_INCREMENT
    }
}
