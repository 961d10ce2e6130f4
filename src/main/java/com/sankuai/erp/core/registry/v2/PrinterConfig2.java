/*
 * Field annotation for printer behaviour and raster settings; only the instruction-set class is
 * required, and the rest fall back to the defaults below.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrinterConfig2 {
    /**
     * A raw Class with no bound and no default, so the compiler accepts any class and every use
     * must name one. Each catalogue entry names a class from the parser.instruction package.
     */
    Class instructionSet();

    boolean cutPaperEnabled() default true;

    boolean statusCheckEnabled() default true;

    boolean retryEnabled() default true;

    boolean debugEnabled() default false;

    int copies() default 1;

    int density() default 4;

    /**
     * Only commEscAll sets this explicitly (to 32, the same as the default); every other entry
     * also reads 32.
     */
    int chunkSize() default 32;

    int horizontalDpi() default 203;

    int verticalDpi() default 203;

    /**
     * commEscAll overrides this to 32; every other entry reads 1984, either from this default or
     * from an explicit value equal to it.
     */
    int pixelWidth() default 1984;

    boolean invertEnabled() default false;

    int leftMargin() default 0;

    boolean compressionEnabled() default false;

    float scale() default 1.0F;

    /**
     * Separate from RetryConfig.retryCount: the annotation does not link them, and the catalogue
     * sets them to 5 and 10 respectively for most entries.
     */
    int maxRetries() default 5;

    /**
     * No catalogue entry sets this or cashBoxEnabled, so every entry reads true for both.
     */
    boolean statusQueryEnabled() default true;

    boolean cashBoxEnabled() default true;
}
