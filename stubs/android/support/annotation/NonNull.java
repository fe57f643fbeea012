package android.support.annotation;

/**
 * A plain stand-in for the support library's NonNull annotation: marks a value that is never null.
 */
public @interface NonNull {
}
