/*
 * Runtime-retained type annotation holding mainTableName, tempTableName, a CSV file name, a
 * primary key column and a Language, which defaults to LANGUAGE_NULL.
 */
package app.core;

import app.typeface.Language;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CsvTable {
    String mainTableName();

    String CSVFileName();

    String primaryKeyDBColumn();

    String tempTableName();

    Language language() default Language.LANGUAGE_NULL;

}
