package app.tags;

/**
 * Marks the ApiTask request that saves the edited profile.
 */
public final class SaveTag {
}
