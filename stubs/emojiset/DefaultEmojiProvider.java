// Stands in for an emoji set provider of the emoji library (e.g. vanniktech's GoogleEmojiProvider): no extra emoji images.
package emojiset;

public final class DefaultEmojiProvider {
    public DefaultEmojiProvider() {
    }
}
