/*
 * Annotation with no members. Without @Retention it defaults to CLASS retention.
 */
package lombok.experimental;

public @interface n {
}
