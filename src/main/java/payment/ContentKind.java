/*
 * Two-value enum telling payload content apart from image content.
 */
package payment;

public enum ContentKind {
    PAYLOAD,
    IMAGE
}
